/*
 * Holds every argument of one ShowDownloadProgress call so that the composer can run that call
 * again when it restarts the group. invoke ignores the changed value it is handed. It passes the
 * stored flag words through AppUtils.interleaveBits instead, with bit 0 of the first word forced
 * on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** Restarts ShowDownloadProgress with the arguments of its last call. */
public final class DownloadProgressRestarter implements Function2<UiComposer, Integer, Object> {
    private final UiModifier modifier;
    private final String text;
    private final String text2;
    private final String text3;
    private final String text4;
    private final String text5;
    private final Function0 onLater;
    private final Function0 onInstall;
    private final boolean downloading;
    private final int progress;
    private final boolean hideSecondButton;
    private final boolean alternateColors;
    /**
     * Both flag words are stored exactly as they came with the first call, and only the first is
     * OR'd with 1 on restart.
     */
    private final int changedFlags;
    private final int changedFlags1;

    public DownloadProgressRestarter(UiModifier modifier, String text, String text2, String text3, String text4, String text5, Function0 onLater, Function0 onInstall, boolean downloading, int progress, boolean hideSecondButton, boolean alternateColors, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.onLater = onLater;
        this.onInstall = onInstall;
        this.downloading = downloading;
        this.progress = progress;
        this.hideSecondButton = hideSecondButton;
        this.alternateColors = alternateColors;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    /**
     * The incoming changed argument is unused. For example, a stored changedFlags of 4 is sent as
     * interleaveBits(5), while changedFlags1 is sent as interleaveBits(changedFlags1) unchanged.
     * Unit is returned to complete the Function2 contract.
     */
    public Object invoke(UiComposer composer, Integer changed) {
        AppUtils.ShowDownloadProgress(modifier, text, text2, text3, text4, text5, onLater, onInstall, downloading, progress, hideSecondButton, alternateColors, composer, AppUtils.interleaveBits(changedFlags | 1), AppUtils.interleaveBits(changedFlags1));
        return Unit.INSTANCE;
    }
}
