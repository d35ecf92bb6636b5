/*
 * Keeps a lazily created singleton that routes drawable lookups to the shared ResourceManager, and
 * applies tint data to drawables. init must run before instance or getDrawable are used. On first
 * call it attaches a new ResourceConfig to the manager as its hooks, holding the manager's lock
 * while it does so. Later init calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

public final class ResourceManagerInternal {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public static ResourceManagerInternal instance;
    public ResourceManager resourceManager;

    public final synchronized Drawable getDrawable(Context context, int i) {
        return resourceManager.getDrawable(context, i);
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new ResourceManagerInternal();
            instance.resourceManager = ResourceManager.getInstance();
            ResourceManager resourceManager = instance.resourceManager;
            ResourceConfig hooks = new ResourceConfig(0);
            synchronized (resourceManager) {
                resourceManager.hooks = hooks;
            }
        }
    }

    public static void tintDrawable(Drawable drawable, TintInfo tintInfo, int[] stateSet) {
        PorterDuff.Mode defaultTintMode = ResourceManager.tintMode;
        int[] state = drawable.getState();
        // Tinting is skipped when mutate returns a different object, since changes would not reach
        // the caller's drawable.
        if (drawable.mutate() != drawable) {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
            return;
        }
        // Clearing and then restoring the state forces a stateful LayerDrawable to refresh its
        // layers after the mutate.
        if ((drawable instanceof LayerDrawable) && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(state);
        }

        boolean hasTintList = tintInfo.hasTintList;

        if (hasTintList || tintInfo.hasTintMode) {
            // With only a tint mode set, the list is null, so the filter below is cleared to null.
            // With only a list set, the mode falls back to ResourceManager.tintMode.
            ColorStateList tintList = hasTintList ? (ColorStateList) tintInfo.tintList : null;
            PorterDuff.Mode tintMode = tintInfo.hasTintMode ? (PorterDuff.Mode) tintInfo.tintMode : ResourceManager.tintMode;
            // The color is picked for the given state set, with 0 as the fallback when no state
            // matches.
            drawable.setColorFilter(tintList == null || tintMode == null ? null : ResourceManager.getPorterDuffColorFilter(tintList.getColorForState(stateSet, 0), tintMode));
        } else {
            // With neither a tint list nor a tint mode set, any existing color filter is removed.
            drawable.clearColorFilter();
        }
    }
}
