/*
 * Gathers unrelated static helpers. They cover channel construction from capacity and overflow
 * settings, a composable that shows a permission, choice or download dialog picked by the state's
 * type, and multi-value maps on MutableScatterMap where a key holds one value or a set. A shared
 * wake lock is held while a started service handles a flagged intent, and the rest are small
 * numeric, text-layout, view and JSON utilities. The wake-lock methods share the static wakeLock
 * and work as a pair: startWakefulService takes a hold once per newly flagged intent, and
 * completeWakefulIntent releases it once and clears the flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Layout;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.core.content.FileProvider;

import com.productwv.index98.app.R;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public abstract class FlowHelpers
{
    /**
     * Created on first use by startWakefulService, and read or changed in the shown methods only
     * while wakeLockMonitor is held.
     */
    public static WakeLockWrapper wakeLock;
    public static final ComposableLambdaHolder firstContent;
    public static final ComposableLambdaHolder secondContent;
    public static final Object wakeLockMonitor;

    static {
        final ComposableBody firstBody = new ComposableBody(3);
        firstContent = new ComposableLambdaHolder(1210687696, false, firstBody);
        final ComposableBody secondBody = new ComposableBody(4);
        secondContent = new ComposableLambdaHolder(-30001959, false, secondBody);
        wakeLockMonitor = new Object();
    }

    public abstract long getTimestamp();

    public abstract void emit(Object obj);

    // Bit 0 of defaults selects the default capacity, bit 1 the default overflow policy.
    // Capacity -2 means buffered, -1 conflated and 0 rendezvous.
    public static BufferedQueue createChannel(int capacity, final int defaults, OverflowPolicy onBufferOverflow) {
        // The default capacity is 0, so with both default bits set the result is a rendezvous
        // BufferedQueue(0).
        if ((defaults & 1) != 0) {
            capacity = 0;
        }
        final OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        if ((defaults & 2) != 0) {
            onBufferOverflow = suspend;
        }
        // Buffered with SUSPEND uses the factory's default capacity; any other overflow policy
        // gets a one-slot OverflowingQueue.
        if (capacity == -2) {
            if (onBufferOverflow == suspend) {
                final Object sentinel = BufferedQueue.SENTINEL;
                ChannelSpec.FACTORY.getClass();
                final int defaultCapacity = ChannelSpecFactory.DEFAULT_CAPACITY;
                return new BufferedQueue(defaultCapacity);
            }
            return new OverflowingQueue(1, onBufferOverflow);
        }
        // Conflated becomes a one-slot queue that drops the oldest element. An explicit
        // non-suspend policy goes to Checks.checkArgument instead, and null is returned if that
        // call returns.
        if (capacity == -1) {
            if (onBufferOverflow == suspend) {
                final OverflowPolicy dropOldest = OverflowPolicy.DROP_OLDEST;
                return new OverflowingQueue(1, dropOldest);
            }
            Checks.checkArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        if (capacity == 0) {
            if (onBufferOverflow == suspend) {
                return new BufferedQueue(0);
            }
            // Rendezvous with any other policy becomes a one-slot OverflowingQueue.
            return new OverflowingQueue(1, onBufferOverflow);
        }
        // Integer.MAX_VALUE gives an unbounded BufferedQueue and ignores onBufferOverflow
        // entirely.
        if (capacity == Integer.MAX_VALUE) {
            return new BufferedQueue(Integer.MAX_VALUE);
        }
        // Any other capacity, for example 5, gives BufferedQueue(5) with SUSPEND and
        // OverflowingQueue(5, DROP_OLDEST) with DROP_OLDEST.
        if (onBufferOverflow == suspend) {
            return new BufferedQueue(capacity);
        }
        return new OverflowingQueue(capacity, onBufferOverflow);
    }

    /**
     * Wraps a one-element immutable set, so the resulting ValueSet holds exactly s.
     */
    public static final ValueSet singletonSet(final String s) {
        return new ValueSet(Objects.requireNonNull(Collections.singleton(s)));
    }

    /**
     * Composable that renders the dialog matching the runtime type of state. callback and action
     * are wrapped into remembered DialogCallbacks, and changed carries the caller's change bits
     * for each parameter.
     */
    public static final void permissionRationale(final DialogState state, final DialogPayload payload, final DialogParams params, final ResultCallback callback, final SimpleAction action, final UiComposer composer, final int changed) {
        try {
            callback.getClass();
            action.getClass();
            composer.startRestartGroup(511769138);
            int dirty;
            // Each parameter has a three-bit slot in dirty: state at bits 1 to 3, payload at 4 to
            // 6, and so on. If the caller left a slot's low two bits at zero, the composer is
            // asked, and the slot gets its higher bit when the value changed or its lower bit when
            // it did not.
            if ((changed & 6) == 0) {
                dirty = (composer.changed(state) ? 4 : 2) | changed;
            }
            else {
                dirty = changed;
            }
            if ((changed & 0x30) == 0) {
                // Bit 0x40 in changed makes payload use an instance comparison instead of
                // changed().
                dirty |= ((changed & 0x40) == 0 ? composer.changed(payload) : composer.changedInstance(payload)) ? 32 : 16;
            }
            if ((changed & 0x180) == 0) {
                dirty |= composer.changedInstance(params) ? 256 : 128;
            }
            if ((changed & 0xc00) == 0) {
                dirty |= composer.changedInstance(null) ? 2048 : 1024;
            }
            if ((changed & 0x6000) == 0) {
                dirty |= composer.changedInstance(callback) ? 16384 : 8192;
            }
            if ((changed & 0x30000) == 0) {
                dirty |= composer.changedInstance(action) ? 131072 : 65536;
            }
            // The body is skipped when none of the inputs changed.
            if (composer.shouldExecute(dirty & 1, (dirty & 0x12493) != 74898)) {
                // Read from the composition local on every execution and used only by the download
                // error toast.
                final Context context = (Context) composer.consume(UiLocals.CONTEXT);
                // rememberedValue returns this marker when nothing is stored yet, so each remember
                // block below computes its value on first composition.
                final EmptySlot empty = ComposerState.EMPTY;
                // Every branch opens and closes its own replace groups, and the start and end
                // calls must stay balanced or the composer's group structure goes out of step.
                if (state instanceof InjectedDialogState) {
                    composer.startReplaceGroup(-1019141740);
                    if (payload != null) {
                        composer.startReplaceGroup(-1019102649);
                        final DiScope scope = DiScopes.current(composer);
                        final boolean invalid = composer.changed(null) | composer.changed(scope);
                        Object service = composer.rememberedValue();
                        // The DialogService is looked up again only when the DI scope changes or
                        // nothing has been remembered yet.
                        if (invalid || service == empty) {
                            service = scope.get(KotlinReflection.classOf(DialogService.class), null, null);
                            composer.updateRememberedValue(service);
                        }
                        throw KotlinSupport.castError(service);
                    }
                    composer.startReplaceGroup(-1018786480);
                    composer.endGroup(false);
                    composer.endGroup(false);
                }
                else if (state instanceof DownloadState) {
                    composer.startReplaceGroup(-1018699525);
                    // A running download shows a progress indicator; otherwise a short error toast
                    // is shown during this composition pass.
                    if (((DownloadState) state).inProgress) {
                        composer.startReplaceGroup(-1018650452);
                        ProgressIndicator.show(0, composer);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startReplaceGroup(-1018551965);
                        composer.endGroup(false);
                        Toast.makeText(context, R.string.default_error_file_download, Toast.LENGTH_SHORT).show();
                    }
                    composer.endGroup(false);
                }
                else if (state instanceof ChoiceState) {
                    composer.startReplaceGroup(-1018236261);
                    final ChoiceState choice = (ChoiceState) state;
                    // True when the callback slot reads 0x4000 or the action slot reads 0x20000,
                    // meaning either was marked changed; only then is the remembered
                    // DialogCallbacks rebuilt.
                    final boolean invalid = (dirty & 0xe000) == 16384 | (dirty & 0x70000) == 131072;
                    Object onChoice = composer.rememberedValue();
                    if (invalid || onChoice == empty) {
                        onChoice = new DialogCallbacks(action, callback);
                        composer.updateRememberedValue(onChoice);
                    }
                    // dirty & 0xe passes the change bits of state on as the dialog's
                    // first-parameter bits.
                    ChoiceDialog.show(choice, (ResultCallback) onChoice, composer, dirty & 0xe);
                    composer.endGroup(false);
                }
                else {
                    if (state instanceof NotificationPrePermissionState) {
                        composer.startReplaceGroup(-1017780158);
                        composer.startReplaceGroup(-1017750182);
                        composer.endGroup(false);
                        throw new AppException("NotificationPrePermission dialog is null", 13);
                    }
                    if (!(state instanceof PermissionState)) {
                        composer.startReplaceGroup(-2111084645);
                        composer.endGroup(false);
                        WhenErrors.noBranchMatched();
                        return;
                    }
                    composer.startReplaceGroup(-1017084146);
                    final PermissionState permission = (PermissionState) state;
                    // showRationale selects the rationale dialog, which is also told whether the
                    // permission is permanently denied; otherwise the settings dialog is shown.
                    if (permission.showRationale) {
                        composer.startReplaceGroup(-1017044280);
                        final boolean permanentlyDenied = permission.permanentlyDenied;
                        final boolean invalid = (dirty & 0xe000) == 16384 | (dirty & 0x70000) == 131072;
                        Object onResult = composer.rememberedValue();
                        if (invalid || onResult == empty) {
                            onResult = new DialogCallbacks(callback, action, 1);
                            composer.updateRememberedValue(onResult);
                        }
                        // dirty >> 6 & 0xe moves the change bits of params into the callee's first
                        // slot.
                        PermissionDialogs.showRationale(params, permanentlyDenied, (ResultCallback) onResult, composer, dirty >> 6 & 0xe);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startReplaceGroup(-1016464611);
                        final boolean invalid = (dirty & 0xe000) == 16384 | (dirty & 0x70000) == 131072;
                        Object onResult = composer.rememberedValue();
                        if (invalid || onResult == empty) {
                            onResult = new DialogCallbacks(callback, action, 2);
                            composer.updateRememberedValue(onResult);
                        }
                        PermissionDialogs.showSettings((ResultCallback) onResult, composer, 0);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
            }
            else {
                composer.skipToGroupEnd();
            }
            // A non-null scope means this call can be run again on its own; the DialogRestarter
            // captures the same arguments and the original changed bits for that.
            final RestartScope restartScope = composer.endRestartGroup();
            if (restartScope != null) {
                restartScope.updateBlock = new DialogRestarter(state, payload, params, callback, action, changed, 0);
            }
        }
        catch (final Throwable thrown) {
            // Any throwable, checked or not, leaves the method unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each long packs two float bit patterns, the first value in the high 32 bits and the second
     * in the low 32 bits. The result is (x, y, x + n2 high, y + n2 low), so (10, 20) with (30, 40)
     * gives bounds 10, 20, 40, 60.
     */
    public static final Bounds rectFromPackedOffsets(final long n, final long n2) {
        return new Bounds(Float.intBitsToFloat((int)(n >> 32)), Float.intBitsToFloat((int)(0xFFFFFFFF & n)), Float.intBitsToFloat((int)(n >> 32)) + Float.intBitsToFloat((int)(n2 >> 32)), Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) + Float.intBitsToFloat((int)(n2 & 0xFFFFFFFFL)));
    }

    /**
     * Walks the child chain of the entry's node and returns the first node whose kindSet shares a
     * bit with n. It returns null straight away when the first child's aggregateChildKindSet has
     * none of those bits, and the walk also ends with null at the first node whose kindSet has bit
     * 0x2 set. entry must be a NodeEntry or the cast fails.
     */
    public static final NodeEntry findNodeWithMask(final DelegatableEntry entry, final int n) {
        final NodeEntry node = ((NodeEntry)entry).node;
        final NodeEntry child = node.child;
        if (child != null && (child.aggregateChildKindSet & n) != 0x0) {
            for (NodeEntry current = child; current != null; current = current.child) {
                final int kindSet = current.kindSet;
                if ((kindSet & 0x2) != 0x0) {
                    break;
                }
                if ((kindSet & n) != 0x0) {
                    return current;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A key holds either one value or a MutableScatterSet of values. Storing the same instance again
     * keeps it single, and a second distinct instance turns the entry into a bag holding both.
     */
    public static final void putOrMergeValue(final MutableScatterMap table, final Object key, Object value) {
        final int index = table.findInsertIndex(key);
        final boolean absent = index < 0;
        final Object existing;
        if (absent) {
            existing = null;
        }
        else {
            existing = table.values[index];
        }
        // Identity, not equals, decides whether value is new, so an equal but distinct object
        // still turns the entry into a set. For example, k holding a becomes {a, b} after putting
        // b, and putting c then adds to that same set in place.
        if (existing != null) {
            if (existing instanceof MutableScatterSet) {
                ((MutableScatterSet)existing).add(value);
                value = existing;
            }
            else if (existing != value) {
                final MutableScatterSet bag = new MutableScatterSet();
                bag.add(existing);
                bag.add(value);
                value = bag;
            }
            else {
                value = existing;
            }
        }
        // A negative index holds the complement of the free slot.
        if (absent) {
            final int slot = ~index;
            table.keys[slot] = key;
            table.values[slot] = value;
            return;
        }
        table.values[index] = value;
    }

    /**
     * Returns a chooser over any openable file type that also offers image capture as an extra
     * initial option. The capture target is a fresh IMG_ file named with the current time under
     * filesDir/camTemp, exposed through FileProvider with the package name plus .fileProvider as
     * authority. Its URI is given to function1 before the intent is returned, so the caller knows
     * where a captured photo will be written.
     */
    public static final Intent buildImageCaptureChooser(final Context context, final ResultCallback function1) {
        final Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        final String fileName = KotlinSupport.concat("IMG_", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), ".jpg");
        final File file = new File(context.getFilesDir(), "camTemp");
        if (!file.exists()) {
            file.mkdir();
        }
        final File file2 = new File(file, fileName);
        // A file left over with the same name, which only has second resolution, is deleted before
        // the URI is made.
        if (file2.exists()) {
            file2.delete();
        }
        final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file2);
        uri.getClass();
        captureIntent.putExtra("output", (Parcelable)uri);
        function1.invoke(uri);
        final Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        final Intent intent2 = new Intent("android.intent.action.CHOOSER");
        intent2.putExtra("android.intent.extra.INTENT", (Parcelable)intent);
        intent2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])new Intent[] { captureIntent });
        return intent2;
    }

    /**
     * Releases the shared wake lock for an intent flagged by startWakefulService and clears the
     * flag first, so a second call for the same intent releases nothing. Unflagged intents, and
     * calls made before any lock exists, do nothing.
     */
    public static void completeWakefulIntent(final Intent intent) {
        synchronized (FlowHelpers.wakeLockMonitor) {
            if (FlowHelpers.wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                FlowHelpers.wakeLock.release();
            }
        }
    }

    public static MutableScatterMap createObjectMap() {
        return new MutableScatterMap();
    }

    /**
     * Passes when n <= n2, so equal values are allowed; otherwise both values and the message
     * parts go to IndexErrors.failRange.
     */
    public static final void checkRangeBounds(final int n, final int n2) {
        if (n <= n2) {
            return;
        }
        IndexErrors.failRange(n, n2, ") is greater than size (", "toIndex (");
    }

    // Bit-level initial estimate refined by two Newton steps.
    public static final float fastCubeRoot(final float value) {
        final float estimate = Float.intBitsToFloat((int)((Float.floatToRawIntBits(value) & 0x1ffffffffL) / 3L) + 709952852);
        // Each line applies x − (x − v/x²)/3, the Newton step for x³ = v; for instance, an
        // estimate of 2.1 for v = 8 refines to about 2.005.
        final float refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f;
        return refined - (refined - value / (refined * refined)) * 0.33333334f;
    }

    /**
     * Works only when values is a ValueSet, and any other type fails the cast. toArray returns a
     * new String array filled in the set's iteration order.
     */
    public static final String[] toStringArray(final Values values) {
        values.getClass();
        return (String[])((Collection)((ValueSet)values).values).toArray(new String[0]);
    }

    public static final int adjustLineForOffset(final Layout layout, final int offset, final boolean upstream) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        final int line = layout.getLineForOffset(offset);
        final int lineStart = layout.getLineStart(line);
        final int lineEnd = layout.getLineEnd(line);
        if (lineStart != offset && lineEnd != offset) {
            return line;
        }
        if (lineStart == offset) {
            if (upstream) {
                return line - 1;
            }
        }
        else if (!upstream) {
            return line + 1;
        }
        return line;
    }

    /**
     * Returns the real parent while the view is attached. Otherwise it returns a ViewParent stored
     * under the view_tree_disjoint_parent tag, or null when that tag is missing or holds another
     * type.
     */
    public static final ViewParent getDisjointParent(final View view) {
        view.getClass();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            return parent;
        }
        final Object tag = view.getTag(R.id.view_tree_disjoint_parent);
        ViewParent viewParent = null;
        if (tag instanceof ViewParent) {
            viewParent = (ViewParent)tag;
        }
        return viewParent;
    }

    /**
     * Mixes three parts with factor 31: the descriptor name together with the hash of array, then
     * the ordered names of its elements, then their kinds. Null names and kinds count as 0, and
     * with no elements both element hashes stay 1. The loops count down but visit indices 0 to
     * elementCount − 1 in order, so reordering elements changes the hash.
     */
    public static final int hashCodeOfTree(final TypeDescriptor descriptor, final TypeDescriptor[] array) {
        array.getClass();
        final int nameHash = descriptor.name().hashCode() * 31 + Arrays.hashCode(array);
        int i = descriptor.elementCount();
        int elementNamesHash = 1;
        while (i > 0) {
            final int index = descriptor.elementCount() - i;
            --i;
            final TypeDescriptor element = descriptor.elementAt(index);
            final String elementName = element.name();
            int hashCode;
            if (elementName == null) {
                hashCode = 0;
            }
            else {
                hashCode = elementName.hashCode();
            }
            elementNamesHash = elementNamesHash * 31 + hashCode;
        }
        int d = descriptor.elementCount();
        int elementKindsHash = 1;
        while (d > 0) {
            final int kindIndex = descriptor.elementCount() - d;
            --d;
            final DescriptorKind kind = descriptor.elementAt(kindIndex).kind();
            elementKindsHash = elementKindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (nameHash * 31 + elementNamesHash) * 31 + elementKindsHash;
    }

    public static final DerivedFlow asDerivedFlow(final FallbackFetcher fallbackFetcher) {
        return new FetcherFlow(fallbackFetcher);
    }

    public static JsonNode parseJsonElement(final JsonTokenReader reader) {
        boolean isEmpty = true;
        try {
            // isEmpty turns false only after peek succeeds, which tells an EOF before any token
            // apart from one raised mid-document. Every other failure, including malformed JSON,
            // I/O and number errors, is wrapped as CodedException with code 0.
            reader.peek();
            isEmpty = false;
            return (JsonNode)JsonAdapters.ELEMENT_ADAPTER.read(reader);
        }
        catch (final EOFException ex) {
            // End of input before the first token means an empty document.
            if (!isEmpty) {
                throw new CodedException(ex, 0);
            }
            return JsonNullNode.INSTANCE;
        }
        catch (final MalformedJsonError error) {
            throw new CodedException(error, 0);
        }
        catch (final IOException ex3) {
            throw new CodedException(ex3, 0);
        }
        catch (final NumberFormatException obj) {
            throw new CodedException(obj, 0);
        }
    }

    /**
     * Combines the chars at n and n + 1 as first × 128 + second, so 'A' (65) and 'B' (66) give
     * 8386; n + 1 must be a valid index of s.
     */
    public static final int readPackedChars(final int n, final String s) {
        return (s.charAt(n) << 7) + s.charAt(n + 1);
    }

    /**
     * Removes o2 from the values of key o and reports whether anything was removed. A set emptied
     * by the removal takes its key with it. A single value is matched with equals here, whereas
     * putOrMergeValue and removeByValue compare single values by identity.
     */
    public static final boolean removeValue(final MutableScatterMap table, final Object o, final Object o2) {
        final Object value = table.get(o);
        if (value == null) {
            return false;
        }
        if (value instanceof MutableScatterSet) {
            final MutableScatterSet bag = (MutableScatterSet)value;
            final boolean removed = bag.remove(o2);
            if (removed && bag.isEmpty()) {
                table.remove(o);
            }
            return removed;
        }
        if (value.equals(o2)) {
            table.remove(o);
            return true;
        }
        return false;
    }

    /**
     * Removes obj from every key. Each set loses the element and a key whose set becomes empty is
     * dropped; a single value identical to obj drops its key.
     */
    public static final void removeByValue(final MutableScatterMap table, final Object obj) {
        // Metadata is scanned in groups of eight control bytes, and a byte below 128 marks an
        // occupied slot. The last group covers only seven slots and ends the scan.
        final long[] metadata = table.metadata;
        final int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                // controlBytes is a local copy, so removing a slot during the loop does not disturb
                // the rest of this group.
                long controlBytes = metadata[group];
                // The mask keeps bytes with the high bit set and bit 0 clear; when all eight bytes
                // match, the group has no occupied slot and is skipped.
                if ((~controlBytes << 7 & controlBytes & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Evaluates to 8 for every group before lastGroup and to 7 for lastGroup,
                    // since ~(group − lastGroup) is negative only when the two are equal.
                    final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int i = 0; i < slotCount; ++i) {
                        if ((controlBytes & 0xFFL) < 128L) {
                            final int slot = (group << 3) + i;
                            final Object key = table.keys[slot];
                            final Object value = table.values[slot];
                            final boolean matches;
                            if (value instanceof MutableScatterSet) {
                                final MutableScatterSet bag = (MutableScatterSet)value;
                                bag.remove(obj);
                                matches = bag.isEmpty();
                            }
                            else {
                                matches = value == obj;
                            }
                            if (matches) {
                                table.removeValueAt(slot);
                            }
                        }
                        // Moves the next slot's control byte into the low eight bits for the check
                        // above.
                        controlBytes >>= 8;
                    }
                    if (slotCount != 8) {
                        return;
                    }
                }
                if (group == lastGroup) {
                    return;
                }
                ++group;
            }
        }
    }

    /**
     * Starts the service with the intent flagged so that completeWakefulIntent can release the
     * lock later. The lock is created on first use and made reference counted, so each acquire
     * needs its own release. It is acquired with a 60000 ms timeout only when the intent was not
     * flagged already, so resending a flagged intent does not add a hold. A null ComponentName
     * means no service was started, and then no hold is taken.
     */
    public static ComponentName startWakefulService(final Context context, final Intent intent) {
        synchronized (FlowHelpers.wakeLockMonitor) {
            if (FlowHelpers.wakeLock == null) {
                final WakeLockWrapper holder = new WakeLockWrapper(context, "wake:com.google.firebase.iid.WakeLockHolder");
                FlowHelpers.wakeLock = holder;
                synchronized (holder.lock) {
                    holder.referenceCounted = true;
                }
            }
            final boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            final ComponentName startService = context.startService(intent);
            if (startService == null) {
                return null;
            }
            if (!booleanExtra) {
                FlowHelpers.wakeLock.acquire(60000L);
            }
            return startService;
        }
    }

    /**
     * Throws NullPointerException with s followed by " must not be null" when o is null.
     */
    public static void checkNotNull(final Object o, final String s) {
        if (o != null) {
            return;
        }
        throw new NullPointerException(s.concat(" must not be null"));
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown without a
     * throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...), and no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
