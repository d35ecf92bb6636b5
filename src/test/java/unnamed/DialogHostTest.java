/*
 * Renders FlowHelpers.permissionRationale for one dialog state at a time in a bare
 * ComponentActivity, then checks the texts shown and what reaches its two callbacks. The answer
 * callback's values and "dismissed" from the dismiss callback go into one list in call order. Each
 * click is therefore expected to give an answer followed by a dismissal. The download states are
 * checked through the progress bar's mode and the latest toast.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppScreensTest.find;
import static unnamed.AppScreensTest.texts;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHostTest {

    private final List<Object> results = new ArrayList<>();

    private View host(DialogState state, DialogParams params) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ContentSetter.setContent(activity, (Function2<UiComposer, Integer, Object>) (composer, changed) -> {
            FlowHelpers.permissionRationale(state, null, params, results::add, () -> results.add("dismissed"), composer, 0);
            return Unit.INSTANCE;
        });
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void permissionDialogsShowTheirTextsAndAnswerThroughTheCallback() {
        // The two PermissionState flags pick the dialog. This pair gives the rationale with the
        // params' title and text; the reversed pair gives the settings dialog, with its own texts
        // when params is null.
        View rationale = host(new PermissionState(true, false), new DialogParams("Stay informed", "Allow notifications"));
        assertEquals(List.of("Stay informed", "Allow notifications", "Allow", "Not now"), texts(rationale));
        // The first button answers true, and the dismiss callback follows.
        find(rationale, Button.class, 0).performClick();
        assertEquals(List.of(true, "dismissed"), results);

        View settings = host(new PermissionState(false, true), null);
        assertEquals(List.of("Notifications are off", "Turn on notifications for this app in its settings.", "Open settings", "Not now"), texts(settings));
        // The second button, "Not now", answers false. results still holds the two entries from
        // the first dialog because the list lives as long as the test instance.
        find(settings, Button.class, 1).performClick();
        assertEquals(List.of(true, "dismissed", false, "dismissed"), results);
    }

    @Test
    public void choiceDialogGivesTheChosenIndex() {
        View choice = host(new ChoiceState("Upload from", List.of("Camera", "Files")), null);
        assertEquals(List.of("Upload from", "Camera", "Files"), texts(choice));
        // The chosen option's index comes through the answer callback: 1 for "Files".
        find(choice, Button.class, 1).performClick();
        assertEquals(List.of(1, "dismissed"), results);
    }

    @Test
    public void downloadShowsProgressThenTheErrorToast() {
        // A Progress state with a value of 10 still shows an indeterminate bar.
        assertTrue(find(host(new DownloadState.Progress(10), null), ProgressBar.class, 0).isIndeterminate());
        host(new DownloadState.Failed(new IOException("gone")), null);
        assertEquals("The file could not be downloaded", ShadowToast.getTextOfLatestToast());
    }
}
