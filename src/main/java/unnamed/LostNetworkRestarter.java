/*
 * Keeps the arguments of one ShowLostNetwork call, including the painter and icon size, so that
 * the composer can run it again with them. invoke passes the stored fields back in their original
 * order.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Restarts ShowLostNetwork with the arguments of its last call. */
public final class LostNetworkRestarter implements Function2<UiComposer, Integer, Object> {
    private final IconPainter painter;
    private final float iconSize;
    private final boolean enabled;
    private final String text;
    private final String text2;
    private final String text3;
    private final Function0 onClick;
    private final int changedFlags;

    public LostNetworkRestarter(IconPainter painter, float iconSize, boolean enabled, String text, String text2, String text3, Function0 onClick, int changedFlags) {
        this.painter = painter;
        this.iconSize = iconSize;
        this.enabled = enabled;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public Object invoke(UiComposer composer, Integer changed) {
        // The changed value that invoke receives is not read. Instead, the stored flags get their
        // lowest bit set and go through interleaveBits to become ShowLostNetwork's flags.
        AppUtils.ShowLostNetwork(painter, iconSize, enabled, text, text2, text3, onClick, composer, AppUtils.interleaveBits(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
