package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Emits the first state that is not [EmptyState], or [EmptyState] when all of them are. */
internal fun firstNonEmpty(flows: Iterable<Flow<State>>): Flow<State> =
    combine(flows) { states -> states.firstOrNull { it != EmptyState } ?: EmptyState }
