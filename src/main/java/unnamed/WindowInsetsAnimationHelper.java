/*
 * Delivers window-insets animation events through a view tree. Each dispatch method reads the
 * callback stored in a view's tag through getCallback and calls it, then recurses into ViewGroup
 * children depth-first in child order. A callback with dispatchMode 0 keeps most events from
 * reaching its view's descendants. dispatchProgress hands each child the insets returned by the
 * nearest callback above it, and dispatchStart records the insets on every callback it meets. The
 * static interpolators and curve spec are created once and shared.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.productwv.index98.app.R;

import java.util.List;

public final class WindowInsetsAnimationHelper extends InsetsAnimationImpl
{
    public static final CurveSpec cacheSpec;
    public static final PathInterpolator pathInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;
    public static final AccelerateInterpolator accelerateInterpolator;

    static {
        pathInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
        cacheSpec = new CurveSpec(0);
        decelerateInterpolator = new DecelerateInterpolator(1.5f);
        accelerateInterpolator = new AccelerateInterpolator(1.5f);
    }

    /**
     * A callback with dispatchMode 0 gets onPrepare but its subtree does not; views without a
     * callback always pass the event down.
     */
    public static void dispatchPrepare(final InsetsAnimation animation, final View view) {
        final InsetsAnimationCallback callback = getCallback(view);
        int i = 0;
        if (callback != null) {
            callback.onPrepare(animation);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            while (i < viewGroup.getChildCount()) {
                dispatchPrepare(animation, viewGroup.getChildAt(i));
                ++i;
            }
        }
    }

    /**
     * Unlike the other dispatchers, this one always walks the whole subtree. stopDispatch only
     * suppresses onStart below a callback with mode 0, while dispatchedInsets is still set on
     * every callback found.
     */
    public static void dispatchStart(final View view, final InsetsAnimation animation, final InsetsState insets, boolean stopDispatch) {
        final InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.dispatchedInsets = insets;
            if (!stopDispatch) {
                callback.onStart(animation);
                stopDispatch = callback.dispatchMode == 0;
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            for (int j = 0; j < viewGroup.getChildCount(); ++j) {
                dispatchStart(viewGroup.getChildAt(j), animation, insets, stopDispatch);
            }
        }
    }

    public static void dispatchProgress(final View view, final InsetsState insets, final List list) {
        final InsetsAnimationCallback callback = getCallback(view);
        InsetsState progressed = insets;
        if (callback != null) {
            // The callback may transform the insets, and children receive the transformed value
            // rather than the original.
            progressed = callback.onProgress(insets, list);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                dispatchProgress(viewGroup.getChildAt(i), progressed, list);
            }
        }
    }

    public static void dispatchEnd(final View view, final InsetsAnimation animation, final LockedOperation lockedOperation) {
        final InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onEnd(animation, lockedOperation);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                dispatchEnd(viewGroup.getChildAt(i), animation, lockedOperation);
            }
        }
    }

    /**
     * Only a tag of type InsetsCallbackTag counts; any other tag, or none, gives null.
     */
    public static InsetsAnimationCallback getCallback(final View view) {
        final Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof InsetsCallbackTag) {
            return ((InsetsCallbackTag)tag).callback;
        }
        return null;
    }

    public WindowInsetsAnimationHelper(final int n, final Interpolator interpolator, final long n2) {
        super(n, interpolator, n2);
    }
}
