/*
 * Keeps the arguments of one ShowInfoCard call so that the composer can run it again with them.
 * invoke passes the stored fields back unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Restarts ShowInfoCard with the arguments of its last call. */
public final class InfoCardRestarter implements Function2<UiComposer, Integer, Object> {
    private final UiModifier modifier;
    private final String text;
    private final String text2;
    private final String text3;
    private final Function0 onClick;
    private final boolean enabled;
    private final int changedFlags;

    public InfoCardRestarter(UiModifier modifier, String text, String text2, String text3, Function0 onClick, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    public Object invoke(UiComposer composer, Integer changed) {
        // The changed value that invoke receives is not read. Instead, the stored flags get their
        // lowest bit set and pass through interleaveBits.
        AppUtils.ShowInfoCard(modifier, text, text2, text3, onClick, enabled, composer, AppUtils.interleaveBits(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
