package unnamed;

/**
 * Stand-in for kotlinx.coroutines' FlowCollector in the compiled form the collectors implement:
 * emit takes the frame and gives COROUTINE_SUSPENDED or its result.
 * {@link FlowCollectors#collect} collects a real Flow into one.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
