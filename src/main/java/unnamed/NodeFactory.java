/*
 * Declares a Flow that also builds further Flows from a query context, count and options.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface NodeFactory extends Flow {
    Flow create(QueryContext dataSet, int count, Options options);
}
