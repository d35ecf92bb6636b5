/*
 * Base for lists marked RandomAccess; it passes false to AbstractListBase's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractListBase implements RandomAccess, ListMarker {
    protected AbstractRandomAccessList() {
        super(false);
    }
}
