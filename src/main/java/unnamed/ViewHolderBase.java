/*
 * Abstract base with a public enabled flag; each subclass supplies attachTo(ViewGroup).
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewHolderBase {
    public boolean enabled;

    public abstract void attachTo(ViewGroup parent);
}
