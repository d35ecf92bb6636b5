/*
 * Collects screen effects from a flow and carries out each one against the web view, the host
 * activity, a Context or the supplied callbacks, choosing the action by the effect's concrete
 * type. Most branches finish at once and return Unit. The web-view action branch switches to the
 * main dispatcher and may suspend, handing the suspension marker back to the flow. Opening a link
 * or a PDF catches the case of no handling app and shows a short toast instead. An effect of any
 * other type goes to ControlFlow.unreachable.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SideEffectHandler implements FlowCollector {
   public final Function0 webViewProvider;
   public final UnaryFunction eventCallback;
   public final Function0 backPressHandler;
   public final HostActivity activity;
   public final UnaryFunction resultCallback;
   public final Telemetry installer;
   public final UnaryFunction statusCallback;
   public final Context context;

   public SideEffectHandler(Function0 webViewProvider, UnaryFunction eventCallback, Function0 backPressHandler, HostActivity activity, UnaryFunction resultCallback, Telemetry installer, UnaryFunction statusCallback, Context context) {
      this.webViewProvider = webViewProvider;
      this.eventCallback = eventCallback;
      this.backPressHandler = backPressHandler;
      this.activity = activity;
      this.resultCallback = resultCallback;
      this.installer = installer;
      this.statusCallback = statusCallback;
      this.context = context;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      ScreenEffect effect = (ScreenEffect)value;
      if (effect instanceof LoadUrlEffect) {
         // The provider may return null when no web view exists, and in that case the URL is
         // dropped.
         WebView webView = (WebView)this.webViewProvider.invoke();
         if (webView != null) {
            webView.loadUrl(((LoadUrlEffect)effect).url);
         }
      } else if (effect instanceof EventEffect) {
         this.eventCallback.invoke(effect);
      } else if (effect instanceof CloseEffect) {
         Object view = this.webViewProvider.invoke();
         ManagedWebView managedView;
         if (view instanceof ManagedWebView) {
            managedView = (ManagedWebView)view;
         } else {
            managedView = null;
         }

         // The flag is set before backPressHandler runs, so it is already true during that call;
         // other view types only get the back press.
         if (managedView != null) {
            managedView.closeRequested = true;
         }

         this.backPressHandler.invoke();
      } else if (effect instanceof InstallApkEffect) {
         Uri apkUri = ((InstallApkEffect)effect).apkUri;
         Intent intent = new Intent("android.intent.action.VIEW", apkUri);
         // setDataAndType then replaces the data given to the constructor with the same URI plus
         // the package MIME type.
         intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
         intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
         // Starts the installer in a fresh task that clears the old one, and the read grant lets
         // it open the content URI.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this.activity.startActivity(intent);
         // The host activity finishes right after handing off to the installer.
         this.activity.finish();
      } else if (effect instanceof ResultEffect) {
         this.resultCallback.invoke(((ResultEffect)effect).result);
      } else if (effect instanceof PermissionRequestEffect) {
         // When permission is already granted, success goes straight to statusCallback; otherwise
         // only the request is launched, and no status is reported here.
         if (this.installer.getStatus() instanceof GrantedStatus) {
            this.statusCallback.invoke(new PermissionResult(true));
         } else {
            this.installer.launchRequest();
         }
      } else if (effect instanceof OpenPdfEffect) {
         Uri pdfUri = ((OpenPdfEffect)effect).pdfUri;
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setDataAndType(pdfUri, "application/pdf");
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

         try {
            this.context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            // With no PDF viewer installed, a short toast is shown instead of the
            // ActivityNotFoundException propagating.
            Toast.makeText(this.context, "No app found to open PDF file.", Toast.LENGTH_SHORT).show();
         }
      } else if (effect instanceof WebViewActionEffect) {
         CoroutineDispatcher dispatcher = DispatcherProvider.dispatcher;
         // Runs FlowHandler on the main dispatcher because WebView calls must happen on the main
         // thread; the continuation lets this emit suspend.
         Object result = CoroutineBuilders.withContext(MainDispatcherHolder.dispatcher, new FlowHandler(this.webViewProvider, this.statusCallback, null, 18), continuation);
         // If withContext suspended, the marker is returned so that the caller resumes later,
         // instead of getting Unit now.
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
      } else {
         if (!(effect instanceof OpenLinkEffect)) {
            // ExitEffect is a singleton, so it is matched by equality; finishAndRemoveTask also
            // removes the task from the recents list.
            if (Intrinsics.areEqual(effect, ExitEffect.INSTANCE)) {
               this.activity.finishAndRemoveTask();
            } else {
               ControlFlow.unreachable();
               return null;
            }

            return Unit.INSTANCE;
         }

         String url = ((OpenLinkEffect)effect).url;
         // Uri.parse does not validate its input, so a malformed URL only shows up as no matching
         // activity.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

         try {
            this.context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "No browser found to open link.", Toast.LENGTH_SHORT).show();
         }
      }

      return Unit.INSTANCE;
   }
}
