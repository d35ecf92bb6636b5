/*
 * Lets many small, unrelated actions run through one Producer type by pairing a kind code with two
 * operands. execute switches on kind and casts first and second to the types that branch expects.
 * Each branch either performs a side effect and returns Unit.INSTANCE, or returns a built value
 * such as a map, file, URL result or trace. Operands must match the kind, or a cast throws
 * ClassCastException. Kinds 10 and 11 cooperate: kind 10 merges peer settings under the connection
 * locks and queues a kind-11 task that reports the merged settings to the listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.collection.ScatterSet;

import com.example.domain.models.AppConfig;
import com.example.general.data.DataStoreFactoryImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DispatchTask implements Producer {
    /**
     * Selects the branch of execute; any value outside 0 to 22 takes the default branch.
     */
    public final int kind;
    /**
     * The operands are cast by execute to the types the chosen kind expects.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind-13 task that trims the owner's listener list at current.
     */
    public DispatchTask(ListenerRegistry owner, Subscription current, boolean ignoreCurrent) {
        this.kind = 13;
        this.first = owner;
        this.second = current;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                // Kind 0 stores second as the holder's callback.
                CallbackHolder receiver = (CallbackHolder) this.first;
                receiver.callback = (Producer) this.second;
                return Unit.INSTANCE;
            }
            case 1: {
                ShapeNode owner = (ShapeNode) this.first;
                DrawingScope scrollState = (DrawingScope) this.second;
                // Kind 1 rebuilds the outline from the shape, using the drawing context's size,
                // the layout direction and the scope itself.
                owner.outline = owner.shape.createOutline(scrollState.context.getSize(), scrollState.getLayoutDirection(), scrollState);
                return Unit.INSTANCE;
            }
            case 2: {
                RegistrationOwner owner = (RegistrationOwner) this.first;
                TrackerListener processor = (TrackerListener) this.second;
                ConstraintTracker tracker = owner.tracker;
                // Under the tracker lock, tracking stops only when this call actually removed the
                // listener and left the set empty. Removing a listener that is absent never calls
                // stopTracking.
                synchronized (tracker.lock) {
                    if (((LinkedHashSet) tracker.listeners).remove(processor) && ((LinkedHashSet) tracker.listeners).isEmpty()) {
                        tracker.stopTracking();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                WorkCanceller owner = (WorkCanceller) this.first;
                UUID labelFullId = (UUID) this.second;
                WorkDatabase database = owner.database;
                // Kind 3 runs a kind-3 TransactionTask for the id inside one database transaction,
                // then schedules work with the owner's configuration and schedulers.
                database.runInTransaction(new TransactionTask(3, owner, labelFullId));
                SchedulerUtils.schedule(owner.configuration, owner.database, owner.schedulers);
                return Unit.INSTANCE;
            }
            case 4: {
                CompositionHandle owner = (CompositionHandle) this.first;
                Object processor = this.second;
                CompositionState state = owner.composition;
                SlotStorage slotTable = state.slotTable;
                SlotCursor writer = slotTable.openReader();
                GroupLocation result = null;
                try {
                    int next;
                    search:
                    for (int group = 0; group < slotTable.groupsSize; group = next) {
                        if (writer.isNode(group)) {
                            Object nodeProcessor = writer.node(group);
                            RememberedWrapper wrapper = nodeProcessor instanceof RememberedWrapper ? (RememberedWrapper) nodeProcessor : null;
                            if (nodeProcessor == processor || (wrapper != null ? wrapper.wrapped : null) == processor) {
                                result = new GroupLocation(group, null);
                                break;
                            }
                        }
                        int[] groups = writer.groups;
                        int startIndex = SlotTables.dataAnchor(groups, group);
                        next = group + 1;
                        // The slot count spans from this group's data anchor to a value read from
                        // the next group's entry, or to slotsSize for the last group.
                        int slotCount = (next < writer.groupsSize ? groups[next * 5 + 4] : writer.slotsSize) - startIndex;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object observer = writer.slotAt(group, slot);
                            RememberedWrapper wrapper = observer instanceof RememberedWrapper ? (RememberedWrapper) observer : null;
                            if (observer == processor || (wrapper != null ? wrapper.wrapped : null) == processor) {
                                result = new GroupLocation(group, slot);
                                break search;
                            }
                        }
                    }
                } finally {
                    // The reader is closed in finally, so it is released even if a lookup throws.
                    writer.close();
                }
                List observers;
                if (result != null) {
                    int group = result.group;
                    Integer removeIndex = result.slotIndex;
                    // A second reader traces the path to the found group and slot, and the
                    // composition's parent path is appended after it. With no match, the trace is
                    // empty.
                    SlotCursor writer2 = slotTable.openReader();
                    ArrayList path;
                    try {
                        path = MiscUtils.traceToGroup(writer2, group, removeIndex);
                    } finally {
                        writer2.close();
                    }
                    observers = CollectionsKt.plus(path, (Iterable) state.parentPath());
                } else {
                    observers = CollectionsKt.emptyList();
                }
                return new TraceResult(observers);
            }
            case 5:
                // Kind 5 delegates to DataStoreFactoryImpl with second as the name.
                return DataStoreFactoryImpl.resolvePreferencesFile((DataStoreFactoryImpl) this.first, (String) this.second);
            case 6: {
                SubscriptionManager loadedAndCancellable = (SubscriptionManager) this.first;
                // Kind 6 removes the subscription, passing false as the flag.
                loadedAndCancellable.removeEntry((Subscription) this.second, false);
                return Unit.INSTANCE;
            }
            case 7: {
                ErrorViewModel viewModel = (ErrorViewModel) this.first;
                AppConfig sourceUrl = (AppConfig) this.second;
                String url = sourceUrl.getUrl();
                // Kind 7 falls back to the config's defaultUrl when the AppConfig URL is empty.
                Uri uri = Uri.parse(url.length() == 0 ? ((ConfigProvider) viewModel.repository.source).getConfig().defaultUrl : url);
                String ref = sourceUrl.getRef();
                // With a non-empty ref, the query is rebuilt so that ref_code carries the ref. The
                // query a=1&ref_code=old becomes a=1&ref_code=R, and the query a=1 becomes
                // a=1&ref_code=R.
                if (ref != null && ref.length() != 0) {
                    uri.getClass();
                    String refCode = String.valueOf(sourceUrl.getRef());
                    Uri.Builder builder = uri.buildUpon().clearQuery();
                    Set<String> names = uri.getQueryParameterNames();
                    boolean hasRefCode = false;
                    for (String name : names) {
                        // Each distinct name is written back with the value getQueryParameter
                        // returns for it; only the ref_code value is swapped.
                        builder.appendQueryParameter(name, Intrinsics.areEqual(name, "ref_code") ? refCode : uri.getQueryParameter(name));
                        if (Intrinsics.areEqual(name, "ref_code")) {
                            hasRefCode = true;
                        }
                    }
                    if (!hasRefCode) {
                        builder.appendQueryParameter("ref_code", refCode);
                    }
                    uri = builder.build();
                    uri.getClass();
                }
                String result = uri.toString();
                return new UrlResult(Objects.requireNonNull(result));
            }
            case 8: {
                ValueHolder job = (ValueHolder) this.first;
                // Kind 8 launches the flow in DefaultScope and keeps the returned handle in the
                // holder.
                job.value = FlowUtils.launchIn((DataFlow) this.second, DefaultScope.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                ConnectionSession connection = (ConnectionSession) this.first;
                StreamHandle stream = (StreamHandle) this.second;
                try {
                    // keeps the catch clause valid when the callee declares no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    // Kind 9 hands the new stream to the connection listener. An IOException from
                    // it is logged at level 4 and the stream is closed with PROTOCOL_ERROR, and a
                    // failure of that close is ignored.
                    connection.listener.onStream(stream);
                } catch (IOException e) {
                    PlatformLogger platform = PlatformLogger.INSTANCE;
                    PlatformLogger.INSTANCE.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException unused) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                SettingsReader reader = (SettingsReader) this.first;
                PeerSettings peerSettings = (PeerSettings) this.second;
                ValueHolder settings2 = new ValueHolder();
                ConnectionSession connection = reader.connection;
                StreamHandle[] http2StreamArr = null;
                long delta;
                // Kind 10 takes the writer lock before the connection lock and keeps it while the
                // merged settings are acknowledged.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        PeerSettings previous = connection.peerSettings;
                        PeerSettings settings3 = new PeerSettings();
                        previous.getClass();
                        // The merge runs in two passes: first every id set in the previous
                        // settings, then every id set in the new frame. New values therefore win,
                        // and ids the frame omits keep their old values.
                        for (int id = 0; id < 10; id++) {
                            if (((1 << id) & previous.set) != 0) {
                                settings3.put(id, previous.values[id]);
                            }
                        }
                        for (int id = 0; id < 10; id++) {
                            if (((1 << id) & peerSettings.set) != 0) {
                                settings3.put(id, peerSettings.values[id]);
                            }
                        }
                        settings2.value = settings3;
                        // delta is the change in initial window size; for example, 100 before and
                        // 150 after gives 50 for every open stream.
                        delta = (long) settings3.initialWindowSize() - previous.initialWindowSize();
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            // Streams are copied to an array only when there is a nonzero delta to
                            // apply, so they can be adjusted after the locks are released.
                            http2StreamArr = (StreamHandle[]) connection.streams.values().toArray(new StreamHandle[0]);
                        }
                        PeerSettings initialWindowSize2 = (PeerSettings) settings2.value;
                        connection.peerSettings = initialWindowSize2;
                        // Listener notification is queued as a kind-11 task carrying the merged
                        // settings instead of running under these locks.
                        TaskQueues.execute(connection.taskQueue, connection.connectionName + " onSettings", new DispatchTask(11, connection, settings2));
                    }
                    try {
                        // If acknowledging fails, the connection is closed with PROTOCOL_ERROR for
                        // both codes.
                        connection.writer.applyAndAckSettings((PeerSettings) settings2.value);
                    } catch (IOException e2) {
                        StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
                        connection.close(errorCode, errorCode, e2);
                    }
                }
                if (http2StreamArr != null) {
                    int length = http2StreamArr.length;
                    for (int index = 0; index < length; index++) {
                        StreamHandle http2Stream = http2StreamArr[index];
                        // Each stream's send limit moves by delta under its own monitor, and only
                        // a positive delta calls notifyAll.
                        synchronized (http2Stream) {
                            http2Stream.writeBytesMaximum += delta;
                            if (delta > 0L) {
                                http2Stream.notifyAll();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ConnectionSession connection = (ConnectionSession) this.first;
                ValueHolder settings4 = (ValueHolder) this.second;
                // Kind 11 runs on the task queue and passes the merged settings to the listener.
                connection.listener.onSettings(connection, (PeerSettings) settings4.value);
                return Unit.INSTANCE;
            }
            case 12: {
                TypeDescriptor descriptor = (TypeDescriptor) this.first;
                JsonFormat json = (JsonFormat) this.second;
                // Kind 12 maps every alternate name to its element index in a LinkedHashMap, in
                // element order.
                Map hashMap = new LinkedHashMap();
                json.configuration.getClass();
                NamingValidation.validate(json, descriptor);
                int elementCount = descriptor.getElementsCount();
                for (int index = 0; index < elementCount; index++) {
                    Iterable elements = (Iterable) descriptor.getElementAnnotations(index);
                    ArrayList destination = new ArrayList();
                    for (Object element : elements) {
                        if (element instanceof AlternateNames) {
                            destination.add(element);
                        }
                    }
                    // An element counts only when exactly one AlternateNames annotation is found;
                    // zero or several leave it without alternates.
                    AlternateNames alternate = (AlternateNames) (destination.size() == 1 ? destination.get(0) : null);
                    if (alternate != null) {
                        String[] alternateNames = alternate.names();
                        if (alternateNames != null) {
                            for (String name : alternateNames) {
                                String str;
                                if (Intrinsics.areEqual(descriptor.getKind(), DescriptorKinds.ENUM)) {
                                    str = "enum value";
                                } else {
                                    str = "property";
                                }
                                // A name already taken by another element throws
                                // JsonFormatException naming both elements; for example, 'a' on
                                // element 0 and again on element 2. str picks enum value or
                                // property for the message.
                                if (hashMap.containsKey(name)) {
                                    throw new JsonFormatException("The suggested name '" + name + "' for " + str + " " + descriptor.getElementName(index) + " is already one of the names for " + str + " " + descriptor.getElementName(((Number) MapUtils.getValue(name, hashMap)).intValue()) + " in " + descriptor);
                                }
                                hashMap.put(name, Integer.valueOf(index));
                            }
                        }
                    }
                }
                // An empty result is returned as the shared empty map.
                return hashMap.isEmpty() ? MapsKt.emptyMap() : hashMap;
            }
            case 13: {
                ListenerRegistry trackers = (ListenerRegistry) this.first;
                Subscription constraints = (Subscription) this.second;
                // Kind 13 builds the copy under the registry lock and publishes it through
                // updateState. When current is absent, the whole list is kept.
                synchronized (trackers.lock) {
                    ListenerState state = trackers.listeners;
                    Iterable sourceList = (Iterable) state.getValue();
                    ArrayList newList = new ArrayList();
                    // keeps the entries ahead of the first matching subscription
                    for (Object element : sourceList) {
                        if (Intrinsics.areEqual((Subscription) element, constraints)) {
                            break;
                        }
                        newList.add(element);
                    }
                    state.updateState(null, newList);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                PendingTracker dispatcher = (PendingTracker) this.first;
                Completion completion = (Completion) this.second;
                // Kind 14 completes only when the counter reads zero; otherwise it does nothing.
                if (((AtomicCounter) dispatcher.count).get() == 0) {
                    completion.complete();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                ContentHolder receiver2 = (ContentHolder) this.first;
                BinaryFunction resource = (BinaryFunction) this.second;
                // Kind 15 stores the function as the holder's content.
                receiver2.content = resource;
                return Unit.INSTANCE;
            }
            case 16: {
                Context context = (Context) this.first;
                PreferencesSpec sdkSettings = (PreferencesSpec) this.second;
                // Kind 16 resolves a file named after the spec with the .preferences_pb suffix;
                // for example, name settings gives settings.preferences_pb.
                return MiscUtils.preferencesFile(context, sdkSettings.name.concat(".preferences_pb"));
            }
            case 17: {
                ScatterSet set = (ScatterSet) this.first;
                ObservationScope scope = (ObservationScope) this.second;
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // Kind 17 walks the set's metadata words, eight one-byte slots per word. lastIndex
                // is two below the length, so the final word is never read and a one-word array
                // observes nothing.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long word = metadata[index];
                        // skips words whose slots are all empty or deleted
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != (-9187201950435737472L)) {
                            // slots is 8 while index is below lastIndex and 7 at lastIndex. For
                            // index 0 and lastIndex 2, ~(-2) is 1 and 1>>>31 is 0; at index 2, ~0
                            // is -1 and -1>>>31 is 1.
                            int slots = 8 - (~(index - lastIndex) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A slot byte below 128 marks a stored element. The word shifts
                                // right one byte per slot, and the element index is index*8 plus
                                // slot.
                                if ((word & 255) < 128) {
                                    scope.observe(elements[(index << 3) + slot]);
                                }
                                word >>= 8;
                            }
                            // A short final word ends the walk; the lastIndex check below ends it
                            // as well.
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Object[] array = {(SensorManager) this.first, (Sensor) this.second};
                // Kind 18 returns a new list holding the sensor manager and the sensor, tagged 2.
                return new TaggedList(2, new ArrayList(new ArrayCollectionView(array, false)));
            }
            case 19: {
                NetworkListener key = (NetworkListener) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                // Kind 19 removes the listener under the registry lock. When it was the last one,
                // the shared callback is unregistered and the cached network, capabilities and
                // registered flag are reset.
                synchronized (NetworkCallbackRegistry.lock) {
                    Map requests = NetworkCallbackRegistry.requests;
                    requests.remove(key);
                    if (requests.isEmpty()) {
                        WorkLogger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.sharedCallback);
                        NetworkCallbackRegistry.activeCapabilities = null;
                        NetworkCallbackRegistry.activeNetwork = null;
                        NetworkCallbackRegistry.registered = false;
                    }
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Context context2 = (Context) this.first;
                String name2 = (String) this.second;
                // Kind 20 opens the named preferences with mode 0, which is Context.MODE_PRIVATE.
                SharedPreferences preferences = context2.getSharedPreferences(name2, 0);
                return preferences;
            }
            case 21: {
                PrimaryApiClient config = (PrimaryApiClient) this.first;
                Context context3 = (Context) this.second;
                // Kind 21 builds three headers from the client's credentials and the device's
                // android_id, then copies them into a map sized for three entries.
                KeyValue[] headers = new KeyValue[3];
                String appToken = config.credentials.appToken;
                headers[0] = new KeyValue("x-app-token-id", appToken);
                String appName = config.credentials.appName;
                headers[1] = new KeyValue("x-app-name", appName);
                String androidId = Settings.Secure.getString(context3.getContentResolver(), "android_id");
                headers[2] = new KeyValue("x-device-id", androidId);
                Map hashMap2 = new HashMap(MapUtils.capacityFor(3));
                for (int index = 0; index < 3; index++) {
                    KeyValue pair = headers[index];
                    hashMap2.put(pair.first, pair.second);
                }
                return hashMap2;
            }
            case 22: {
                WebView webView = (AppWebView) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                // Kind 22 navigates the web view back when it has history; otherwise it invokes
                // the callback with null.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The default branch builds the same three headers from the secondary client's
                // credentials.
                SecondaryApiClient config2 = (SecondaryApiClient) this.first;
                Context context4 = (Context) this.second;
                KeyValue[] headers2 = new KeyValue[3];
                String appToken2 = config2.credentials.appToken;
                headers2[0] = new KeyValue("x-app-token-id", appToken2);
                String appName2 = config2.credentials.appName;
                headers2[1] = new KeyValue("x-app-name", appName2);
                String androidId2 = Settings.Secure.getString(context4.getContentResolver(), "android_id");
                headers2[2] = new KeyValue("x-device-id", androidId2);
                Map hashMap3 = new HashMap(MapUtils.capacityFor(3));
                for (int index = 0; index < 3; index++) {
                    KeyValue pair2 = headers2[index];
                    hashMap3.put(pair2.first, pair2.second);
                }
                return hashMap3;
            }
        }
    }
}
