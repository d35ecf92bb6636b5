/*
 * Builds three composable screens with a composer and three-bit-per-parameter change masks: an
 * info card, a full-screen "lost network" view that nests that card, and a download panel that
 * shows either action buttons or a progress bar. Each screen registers a restart block holding its
 * own arguments, so the composer can run it again with the same inputs. The rest are Android and
 * layout helpers: string lookup by plain or SHA-256-derived name, permission and rationale checks,
 * receiver registration, StaticLayout building, size-constraint packing, random UUIDs, public-key
 * pins and bit helpers. Some helpers call each other, and static caches keep device-feature
 * answers and three prebuilt keyed lambdas.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Objects;
import kotlin.jvm.functions.Function0;

/**
 * Only the four item accessors need a subclass; every static member can be called without an
 * instance.
 */
public abstract class AppUtils
{
    /**
     * Each cache starts null, meaning "not yet asked". Once isWatchOrCnDevice stores an answer,
     * later calls reuse it for the life of the process instead of querying the PackageManager
     * again.
     */
    public static Boolean watchFeatureCache;
    public static Boolean cnGoogleCache;
    public static Boolean extraFeatureCache;
    public static Boolean otherFeatureCache;
    /**
     * Assigned once in the static initializer at the end of the class, so every caller shares the
     * same three instances.
     */
    public static final KeyedLambda lambdaCacheOne;
    public static final KeyedLambda lambdaCacheTwo;
    public static final KeyedLambda lambdaCacheThree;

    /**
     * The four accessors are left to subclasses, which supply an indexed collection of ItemEntry
     * values and a key for each position.
     */
    public abstract Object indexOfItem(final ItemEntry entry);

    public abstract int getItemCount();

    public abstract ItemEntry getItemAt(final int index);

    public abstract Object getItemKey(final int index);

    /**
     * Emits a column with a title, a body text and an action button, spaced 24 and 48 units apart.
     * It updates the changedFlags mask parameter by parameter, skips the whole body when nothing
     * changed, and leaves a restarter holding the original arguments.
     */
    public static final void ShowInfoCard(final UiModifier modifier, final String text, final String text2, final String text3, final Function0 onClick, final boolean enabled, final UiComposer composer, final int changedFlags) {
        composer.startRestartGroup(1748491995);
        int dirty;
        // Each parameter has three bits in changedFlags, starting at bit 1. A zero slot means the
        // caller does not know, so the composer is asked. It then ORs in 4 (changed) or 2 (same)
        // shifted to that slot; for modifier these are the values 4 and 2 themselves.
        if ((changedFlags & 0x6) == 0x0) {
            dirty = (changedFlags | (composer.changed(modifier) ? 4 : 2));
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            dirty |= (composer.changed(text) ? 32 : 16);
        }
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= (composer.changed(text2) ? 256 : 128);
        }
        if ((changedFlags & 0xC00) == 0x0) {
            dirty |= (composer.changed(text3) ? 2048 : 1024);
        }
        if ((changedFlags & 0x6000) == 0x0) {
            dirty |= (composer.changedInstance(onClick) ? 16384 : 8192);
        }
        // enabled uses the sixth slot (bits 16 to 18), so its changed/same values are 131072 and
        // 65536.
        final int flags = ((0x30000 & changedFlags) == 0x0) ? (dirty | (composer.changedBoolean(enabled) ? 131072 : 65536)) : dirty;
        // 0x12492 is the "same" bit of all six slots. The body is skipped only when every one of
        // those bits is set and bit 0 is clear; any changed or unknown slot, or bit 0, forces
        // execution.
        if (composer.shouldExecute(flags & 0x1, (flags & 0x12493) != 0x12492)) {
            final HorizontalAlignment alignment = Alignments.columnAlignment;
            // The last argument, 48, is a fixed flag word passed to the column policy factory
            // unchanged.
            final LayoutPolicy policy = ColumnLayout.columnPolicy(Arrangements.defaultArrangement, alignment, composer, 48);
            final int keyHash = Long.hashCode(composer.compoundKeyHash);
            final LocalMap localMap = composer.currentLocalMap();
            final UiModifier materialized = SharedUtils.materialize(composer, modifier);
            final NodeConstructor constructor = NodeOps.constructor;
            // While inserting, a new node is created from the constructor; on recomposition the
            // existing node is reused, and the setters below only write values that differ.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            // The node receives its policy, locals, key hash, attach hook and modifier in that
            // order. ShowLostNetwork and ShowDownloadProgress repeat the same sequence for each
            // node they open.
            ComposeOps.update(composer, NodeOps.setPolicy, policy);
            ComposeOps.update(composer, NodeOps.setLocalMap, localMap);
            ComposeOps.updateKeyHash(composer, keyHash, NodeOps.setKeyHash);
            ComposeOps.runHook(composer, NodeOps.attachHook);
            ComposeOps.update(composer, NodeOps.setModifier, materialized);
            final LocalKey typographyKey = TypographyLocals.typography;
            final StyleSpec titleStyle = ((TextStyles)composer.readLocal(typographyKey)).titleStyle;
            final TextAlignValue titleAlign = new TextAlignValue(3);
            // Shifting by 3 moves text's slot (bits 4 to 6) to bits 1 to 3, the first slot of the
            // text call. For example, a changed text (32) becomes 4 after the shift.
            final int shifted = flags >> 3;
            TextViews.text(text, null, 0L, 0L, 0L, titleAlign, 0L, 0, false, 0, 0, titleStyle, composer, shifted & 0xE, 0, 130046);
            final EmptyModifier base = EmptyModifier.instance;
            UriUtils.spacer(composer, SizeModifiers.height(base, 24.0f));
            final StyleSpec bodyStyle = ((TextStyles)composer.readLocal(typographyKey)).bodyStyle;
            // flags >> 6 brings text2's slot (bits 7 to 9) down to bits 1 to 3 in the same way.
            TextViews.text(text2, null, 0L, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, bodyStyle, composer, flags >> 6 & 0xE, 0, 130046);
            UriUtils.spacer(composer, SizeModifiers.height(base, 48.0f));
            // Maps text3, onClick and enabled from ShowInfoCard slots 3–5 onto the button's
            // slots 2–4 (0x380, 0x1C00, 0xE000). 0x6 fills the padding spec's slot directly.
            ComposeOps.actionButton(new PaddingSpec(0.0f, Float.NaN, 0.0f, 10), null, text3, onClick, enabled, composer, shifted & 0x380 | 0x6 | (shifted & 0x1C00) | (shifted & 0xE000));
            // Closes the column node opened above, keeping starts and ends balanced.
            composer.endGroup(true);
        }
        else {
            // When the mask proves that nothing changed, the composer keeps the previous output
            // for this group.
            composer.skipToGroupEnd();
        }
        // A null scope means nothing can trigger a re-run, so no restarter is stored. Otherwise
        // the restarter keeps the unmodified changedFlags, not the computed mask.
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new InfoCardRestarter(modifier, text, text2, text3, onClick, enabled, changedFlags);
        }
    }

    /**
     * Fills the screen with a background box. Inside it, a horizontally padded, centred column
     * holds a 180-unit icon, a 42-unit spacer and a ShowInfoCard that receives this call's texts,
     * callback and enabled flag.
     */
    public static final void ShowLostNetwork(final IconPainter painter, float iconSize, final boolean enabled, final String text, final String text2, final String text3, final Function0 onClick, final UiComposer composer, final int changedFlags) {
        composer.startRestartGroup(-512088858);
        int dirty;
        if ((changedFlags & 0x6) == 0) {
            int painterFlag;
            // When bit 0x8 of the painter's slot is set, the painter is compared by identity with
            // changedInstance; otherwise changed is used.
            if (((changedFlags & 0x8) == 0x0) ? composer.changed(painter) : composer.changedInstance(painter)) {
                painterFlag = 4;
            }
            else {
                painterFlag = 2;
            }
            dirty = (changedFlags | painterFlag);
        }
        else {
            dirty = changedFlags;
        }
        // the icon size is always taken as defaulted
        dirty |= 0x30;
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= (composer.changedBoolean(enabled) ? 256 : 128);
        }
        if ((changedFlags & 0xC00) == 0x0) {
            dirty |= (composer.changed(text) ? 2048 : 1024);
        }
        if ((changedFlags & 0x6000) == 0x0) {
            dirty |= (composer.changed(text2) ? 16384 : 8192);
        }
        if ((0x30000 & changedFlags) == 0x0) {
            dirty |= (composer.changed(text3) ? 131072 : 65536);
        }
        if ((0x180000 & changedFlags) == 0x0) {
            dirty |= (composer.changedInstance(onClick) ? 1048576 : 524288);
        }
        // Bits 0xC00000 are set unconditionally, so the "same" bit (0x400000) of the last slot
        // always passes the skip test below.
        final int flags = dirty | 0xC00000;
        if (composer.shouldExecute(flags & 0x1, (0x492493 & flags) != 0x492492)) {
            SizeModifiers.rememberState(0, composer);
            final long backgroundColor = ColorValues.screenBackground;
            final ShapeSpec shape = BasicShapes.rectangle;
            final EmptyModifier base = EmptyModifier.instance;
            // The background colour and shape are applied first, and the fill-size element is
            // chained after them with then.
            final UiModifier background = SharedUtils.background(base, backgroundColor, shape);
            final FillModifier fillSize = SizeModifiers.fillSizeElement;
            final UiModifier rootModifier = background.then(fillSize);
            final BoxPolicy rootPolicy = BoxLayouts.boxPolicy(Alignments.rootAlignment, false);
            final int keyHash = Long.hashCode(composer.compoundKeyHash);
            final LocalMap localMap = composer.currentLocalMap();
            final UiModifier materialized = SharedUtils.materialize(composer, rootModifier);
            final NodeConstructor constructor = NodeOps.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            final NodeSetter setPolicy = NodeOps.setPolicy;
            ComposeOps.update(composer, setPolicy, rootPolicy);
            final NodeSetter setLocalMap = NodeOps.setLocalMap;
            ComposeOps.update(composer, setLocalMap, localMap);
            final Integer boxedHash = keyHash;
            final NodeSetter setKeyHash = NodeOps.setKeyHash;
            ComposeOps.updateKeyHash(composer, boxedHash, setKeyHash);
            final NodeHook attachHook = NodeOps.attachHook;
            ComposeOps.runHook(composer, attachHook);
            final NodeSetter setModifier = NodeOps.setModifier;
            ComposeOps.update(composer, setModifier, materialized);
            // This replace group is opened and closed immediately, so it adds an empty group to
            // this spot in the composition.
            composer.startReplaceGroup(-453013443);
            composer.endGroup(false);
            // Horizontal padding of 24 is applied to the fill-size element, so the column fills
            // the box and keeps 24 units clear at the sides.
            final UiModifier columnModifier = ViewHelpers.paddingHorizontal(fillSize, 24.0f, 0.0f, 2);
            final HorizontalAlignment alignment = Alignments.columnAlignment;
            final LayoutPolicy columnPolicy = ColumnLayout.columnPolicy(Arrangements.centerArrangement, alignment, composer, 54);
            final int columnHash = Long.hashCode(composer.compoundKeyHash);
            final LocalMap columnLocals = composer.currentLocalMap();
            final UiModifier columnMaterialized = SharedUtils.materialize(composer, columnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            ComposeOps.update(composer, setPolicy, columnPolicy);
            ComposeOps.update(composer, setLocalMap, columnLocals);
            ComposeOps.updateKeyHash(composer, columnHash, setKeyHash);
            ComposeOps.runHook(composer, attachHook);
            ComposeOps.update(composer, setModifier, columnMaterialized);
            // The icon sits in its own box node with its own alignment, nested inside the column.
            final UiModifier iconBoxModifier = ModifierDefaults.fullSize();
            final BoxPolicy iconPolicy = BoxLayouts.boxPolicy(Alignments.iconAlignment, false);
            final int iconHash = Long.hashCode(composer.compoundKeyHash);
            final LocalMap iconLocals = composer.currentLocalMap();
            final UiModifier iconMaterialized = SharedUtils.materialize(composer, iconBoxModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            ComposeOps.update(composer, setPolicy, iconPolicy);
            ComposeOps.update(composer, setLocalMap, iconLocals);
            ComposeOps.updateKeyHash(composer, iconHash, setKeyHash);
            ComposeOps.runHook(composer, attachHook);
            ComposeOps.update(composer, setModifier, iconMaterialized);
            final UiModifier iconModifier;
            // 180 is compared with -1; the fixed 180 size is used unless the two compare equal,
            // and then the icon fills the width instead.
            if (DpUtils.equal(180.0f, -1.0f)) {
                iconModifier = SizeModifiers.fillWidthElement;
            }
            else {
                iconModifier = SizeModifiers.size(base, 180.0f);
            }
            // flags & 0xE passes the painter's slot through unchanged to the image call, and 0x38
            // is fixed.
            ViewHelpers.image(painter, "lost_network_icon", iconModifier, null, null, 0.0f, composer, 0x38 | (flags & 0xE), 120);
            composer.endGroup(true);
            UriUtils.spacer(composer, SizeModifiers.height(base, 42.0f));
            // The mask is remapped to ShowInfoCard's layout. flags >> 6 moves text, text2, text3
            // and onClick from slots 3 to 6 into slots 1 to 4 (mask 0xFFF0). flags << 9 moves
            // enabled from slot 2 to slot 5 (0x70000). Slot 0 stays zero, so ShowInfoCard asks the
            // composer about the fullSize modifier itself.
            ShowInfoCard(ModifierDefaults.fullSize(), text, text2, text3, onClick, enabled, composer, (flags >> 6 & 0xFFF0) | (flags << 9 & 0x70000));
            // The first end closes the column and the second closes the root box, the reverse of
            // the order they were opened.
            composer.endGroup(true);
            composer.endGroup(true);
            // Overwrites the parameter so that the restarter below records 180 as the icon size
            // after a real composition.
            iconSize = 180.0f;
        }
        else {
            composer.skipToGroupEnd();
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LostNetworkRestarter(painter, iconSize, enabled, text, text2, text3, onClick, changedFlags);
        }
    }

    /**
     * Emits a column whose headline and body depend on downloading. When idle it shows body text,
     * a filled install button and, unless hideSecondButton is set, an outlined later button. While
     * downloading it shows a progress bar in its own padded column. Parameters overflow one 32-bit
     * mask, so the last two use changedFlags1.
     */
    public static final void ShowDownloadProgress(final UiModifier modifier, final String text, final String text2, final String text3, final String text4, final String text5, final Function0 onLater, final Function0 onInstall, final boolean downloading, final int progress, final boolean hideSecondButton, final boolean alternateColors, final UiComposer composer, final int changedFlags, final int changedFlags1) {
        composer.startRestartGroup(515595213);
        int dirty;
        if ((changedFlags & 0x6) == 0x0) {
            dirty = (changedFlags | (composer.changed(modifier) ? 4 : 2));
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            dirty |= (composer.changed(text) ? 32 : 16);
        }
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= (composer.changed(text2) ? 256 : 128);
        }
        if ((changedFlags & 0xC00) == 0x0) {
            dirty |= (composer.changed(text3) ? 2048 : 1024);
        }
        if ((changedFlags & 0x6000) == 0x0) {
            dirty |= (composer.changed(text4) ? 16384 : 8192);
        }
        if ((0x30000 & changedFlags) == 0x0) {
            dirty |= (composer.changed(text5) ? 131072 : 65536);
        }
        if ((0x180000 & changedFlags) == 0x0) {
            dirty |= (composer.changedInstance(onLater) ? 1048576 : 524288);
        }
        if ((changedFlags & 0xC00000) == 0x0) {
            dirty |= (composer.changedInstance(onInstall) ? 8388608 : 4194304);
        }
        if ((changedFlags & 0x6000000) == 0x0) {
            dirty |= (composer.changedBoolean(downloading) ? 67108864 : 33554432);
        }
        if ((changedFlags & 0x30000000) == 0x0) {
            dirty |= (composer.changedInt(progress) ? 536870912 : 268435456);
        }
        // hideSecondButton and alternateColors take slots 0 and 1 of the second mask, with the
        // same 4/2 encoding.
        int dirty1;
        if ((changedFlags1 & 0x6) == 0x0) {
            dirty1 = (changedFlags1 | (composer.changedBoolean(hideSecondButton) ? 4 : 2));
        }
        else {
            dirty1 = changedFlags1;
        }
        final int flags1 = ((changedFlags1 & 0x30) == 0x0) ? (dirty1 | (composer.changedBoolean(alternateColors) ? 32 : 16)) : dirty1;
        // Skipping needs every "same" bit set in both masks: 0x12492492 covers the ten slots of
        // the first word, and 18 covers the two slots of the second. Bit 0 of the first word
        // forces execution.
        if (composer.shouldExecute(dirty & 0x1, (dirty & 0x12492493) != 0x12492492 || (flags1 & 0x13) != 18)) {
            final HorizontalAlignment alignment = Alignments.columnAlignment;
            final VerticalArrangement arrangement = Arrangements.defaultArrangement;
            final LayoutPolicy policy = ColumnLayout.columnPolicy(arrangement, alignment, composer, 48);
            final int keyHash = Long.hashCode(composer.compoundKeyHash);
            final LocalMap localMap = composer.currentLocalMap();
            final UiModifier materialized = SharedUtils.materialize(composer, modifier);
            final NodeConstructor constructor = NodeOps.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            final NodeSetter setPolicy = NodeOps.setPolicy;
            ComposeOps.update(composer, setPolicy, policy);
            final NodeSetter setLocalMap = NodeOps.setLocalMap;
            ComposeOps.update(composer, setLocalMap, localMap);
            final Integer boxedHash = keyHash;
            final NodeSetter setKeyHash = NodeOps.setKeyHash;
            ComposeOps.updateKeyHash(composer, boxedHash, setKeyHash);
            final NodeHook attachHook = NodeOps.attachHook;
            ComposeOps.runHook(composer, attachHook);
            final NodeSetter setModifier = NodeOps.setModifier;
            ComposeOps.update(composer, setModifier, materialized);
            String headline;
            // Idle uses text as the headline and downloading uses text2; the other one is not
            // shown at all.
            if (!downloading) {
                headline = text;
            }
            else {
                headline = text2;
            }
            final LocalKey typographyKey = TypographyLocals.typography;
            TextViews.text(headline, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)composer.readLocal(typographyKey)).titleStyle, composer, 0, 0, 131070);
            final EmptyModifier base = EmptyModifier.instance;
            // Each branch opens a replace group under its own key, so switching downloading on or
            // off replaces the group content instead of matching it against the other layout.
            if (!downloading) {
                composer.startReplaceGroup(1093037211);
                UriUtils.spacer(composer, SizeModifiers.height(base, 24.0f));
                // dirty >> 9 moves text3's slot (bits 10–12) to slot 0. The same pattern shifts
                // onInstall by 21 and onLater by 18 below.
                TextViews.text(text3, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)composer.readLocal(typographyKey)).bodyStyle, composer, dirty >> 9 & 0xE, 0, 131070);
                UriUtils.spacer(composer, SizeModifiers.height(base, 48.0f));
                final CornerShape buttonShape = Corners.rounded(8.0f);
                final ButtonColorSource colorDefaults = ButtonColorFactory.defaults;
                final ButtonColorSet buttonColors = ButtonColorFactory.filled(((ThemePalette)composer.readLocal(PaletteLocals.palette)).accent, composer);
                // The install button fills the width at a height of 56 units, has 8-unit rounded
                // corners and uses the theme palette's accent colour. Its label is a keyed lambda
                // that renders text4.
                Buttons.filledButton(onInstall, SizeModifiers.height(SizeModifiers.fullWidth(), 56.0f), false, buttonShape, buttonColors, null, null, LambdaFactory.keyedLambda(-611157329, new ButtonLabel(text4, 0), composer), composer, dirty >> 21 & 0xE | 0x30000030, 484);
                // The hidden case still opens and closes an empty group with its own key, so the
                // two outcomes stay distinguishable.
                if (!hideSecondButton) {
                    composer.startReplaceGroup(1094027568);
                    UriUtils.spacer(composer, SizeModifiers.height(base, 8.0f));
                    Buttons.outlineButton(onLater, SizeModifiers.height(SizeModifiers.fullWidth(), 56.0f), false, Corners.rounded(8.0f), null, null, LambdaFactory.keyedLambda(-1848346041, new ButtonLabel(text5, 1), composer), composer, dirty >> 18 & 0xE | 0x30000030);
                    composer.endGroup(false);
                }
                else {
                    composer.startReplaceGroup(1094730059);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            }
            else {
                composer.startReplaceGroup(1094835087);
                UriUtils.spacer(composer, SizeModifiers.height(base, 48.0f));
                // The progress content gets 8 units of horizontal padding and reuses the
                // arrangement and alignment of the outer column.
                final UiModifier progressModifier = ViewHelpers.paddingHorizontal(base, 8.0f, 0.0f, 2);
                final LayoutPolicy progressPolicy = ColumnLayout.columnPolicy(arrangement, alignment, composer, 48);
                final int progressHash = Long.hashCode(composer.compoundKeyHash);
                final LocalMap progressLocals = composer.currentLocalMap();
                final UiModifier progressMaterialized = SharedUtils.materialize(composer, progressModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                }
                else {
                    composer.useNode();
                }
                ComposeOps.update(composer, setPolicy, progressPolicy);
                ComposeOps.update(composer, setLocalMap, progressLocals);
                ComposeOps.updateKeyHash(composer, progressHash, setKeyHash);
                ComposeOps.runHook(composer, attachHook);
                ComposeOps.update(composer, setModifier, progressMaterialized);
                final FillModifier fillWidth = SizeModifiers.fillWidthElement;
                // Exactly 0 selects the indeterminate bar. Any other value, including a negative
                // one, takes the determinate branch, which also prints the value as a percentage.
                if (progress == 0) {
                    composer.startReplaceGroup(-1285305860);
                    // alternateColors selects the dark indicator and track colours instead of the
                    // light ones; the determinate branch makes the same choice.
                    final long color = alternateColors ? ProgressColors.darkIndicator : ProgressColors.lightIndicator;
                    final long trackColor = alternateColors ? ProgressColors.darkTrack : ProgressColors.lightTrack;
                    ProgressIndicators.indeterminate(SizeModifiers.height(base, 12.0f).then(fillWidth), color, trackColor, 1, 0.0f, composer, 6, 16);
                    composer.endGroup(false);
                }
                else {
                    composer.startReplaceGroup(-1284740699);
                    final long color = alternateColors ? ProgressColors.darkIndicator : ProgressColors.lightIndicator;
                    final long trackColor = alternateColors ? ProgressColors.darkTrack : ProgressColors.lightTrack;
                    final UiModifier barModifier = SizeModifiers.height(base, 12.0f).then(fillWidth);
                    // progress uses bits 28 to 30. The test is true only when that slot reads
                    // exactly 4 (changed, 0x20000000); "same" or a caller-supplied value leave the
                    // remembered supplier in place.
                    final boolean progressChanged = (dirty & 0x70000000) == 536870912;
                    // Remembered values are read by position, so this read and the draw-lambda
                    // read below must keep their order on every pass.
                    Object progressValue = composer.rememberedValue();
                    final EmptyMarker empty = RememberDefaults.empty;
                    if (progressChanged || progressValue == empty) {
                        progressValue = new ProgressSupplier(progress);
                        composer.updateRememberedValue(progressValue);
                    }
                    final Function0 progressProvider = (Function0)progressValue;
                    Object drawValue = composer.rememberedValue();
                    // The draw lambda is created only on the first composition and reused
                    // afterwards, whatever progress does.
                    if (drawValue == empty) {
                        drawValue = new ProgressDrawLambda(1);
                        composer.updateRememberedValue(drawValue);
                    }
                    ProgressIndicators.determinate(progressProvider, barModifier, color, trackColor, 0.0f, (UnaryFunction)drawValue, composer, 1572912);
                    UriUtils.spacer(composer, SizeModifiers.height(base, 8.0f));
                    // The label is the number followed by a percent sign, for example 42 becomes
                    // "42%", padded 16 units on each side.
                    TextViews.text(progress + "%", ViewHelpers.paddingHorizontal(base, 16.0f, 0.0f, 2).then(fillWidth), 0L, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 1, 0, ((TextStyles)composer.readLocal(typographyKey)).bodyStyle, composer, 48, 24576, 113660);
                    composer.endGroup(false);
                }
                // The true end closes the progress column node; the false end closes the
                // downloading replace group.
                composer.endGroup(true);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        }
        else {
            composer.skipToGroupEnd();
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DownloadProgressRestarter(modifier, text, text2, text3, text4, text5, onLater, onInstall, downloading, progress, hideSecondButton, alternateColors, changedFlags, changedFlags1);
        }
    }

    /**
     * Looks up a string resource of the given package by name. It returns null, with a log entry,
     * when the name is null or empty, when no identifier matches, or when the lookup throws
     * NotFoundException.
     */
    public static String getStringResource(final Context context, final String packageName, final String resName) {
        if (TextUtils.isEmpty((CharSequence)resName)) {
            Log.w("ResourcesUtils", "resName is empty");
            return null;
        }
        // getIdentifier returns 0 when nothing matches, and 0 is never a valid resource id, so it
        // marks a missing name.
        final int identifier = context.getResources().getIdentifier(resName, "string", packageName);
        if (identifier == 0) {
            Log.w("ResourcesUtils", "resId == 0");
            return null;
        }
        try {
            return context.getResources().getString(identifier);
        }
        catch (Resources.NotFoundException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("resources not fund");
            sb.append(ex.getMessage());
            Log.e("ResourcesUtils", sb.toString());
            return null;
        }
    }

    /**
     * Hashes the UTF-8 bytes of value with SHA-256, turns the digest into hex with
     * SharedUtils.toHex, appends it to prefix and looks up that resource name. A missing algorithm
     * or charset is logged and returns null, just like a missing resource.
     */
    public static String getHashedStringResource(final Context context, final String packageName, final String prefix, final String value) {
        try {
            final byte[] bytes = value.getBytes("utf-8");
            return getStringResource(context, packageName, prefix.concat(SharedUtils.toHex(MessageDigest.getInstance("SHA-256").digest(bytes))));
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("getResources exception:");
            sb.append(ex.getMessage());
            Log.e("ResourcesUtils", sb.toString());
            return null;
        }
    }

    /**
     * Answers with PackageManager's granted or denied codes. The notification permission gets
     * special handling below API 33; every other permission is checked against this process's pid
     * and uid.
     */
    public static int checkSelfPermission(final Context context, final String permission) {
        if (permission != null) {
            // Below API 33 notifications need no runtime grant, so whether they are enabled
            // decides.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                if (new NotificationManagerHolder2(context).notificationManager.areNotificationsEnabled()) {
                    return PackageManager.PERMISSION_GRANTED;
                }
                return PackageManager.PERMISSION_DENIED;
            }
            else {
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            }
        }
        else {
            // The GRANTED result is returned only if the failure call returns instead of throwing.
            Logger3.nullFailure("permission must be non-null");
            return PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Lays out the characters 0 to end of text through StaticLayout.Builder. Each argument check
     * goes through LayoutChecks.reportInvalid, and building continues if that call returns.
     */
    public static StaticLayout buildStaticLayout(final CharSequence text, final TextPaint textPaint, final int width, final int end, final TextDirectionHeuristic textDirectionHeuristic, final Layout.Alignment alignment, final int maxLines, final TextUtils.TruncateAt ellipsize, final int ellipsizedWidth, final int justificationMode, final boolean includePad, final int breakStrategy, final int lineBreakStyle, final int lineBreakWordStyle, final int hyphenationFrequency) {
        if (end < 0) {
            LayoutChecks.reportInvalid("invalid start value");
        }
        final int length = text.length();
        if (end < 0 || end > length) {
            LayoutChecks.reportInvalid("invalid end value");
        }
        if (maxLines < 0) {
            LayoutChecks.reportInvalid("invalid maxLines value");
        }
        if (width < 0) {
            LayoutChecks.reportInvalid("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            LayoutChecks.reportInvalid("invalid ellipsizedWidth value");
        }
        // Layout always starts at index 0, so only end picks the range; for example, end equal to
        // text.length() lays out the whole text.
        final StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
        obtain.setTextDirection(textDirectionHeuristic);
        obtain.setAlignment(alignment);
        obtain.setMaxLines(maxLines);
        obtain.setEllipsize(ellipsize);
        obtain.setEllipsizedWidth(ellipsizedWidth);
        // Extra line spacing is fixed at 0 and the multiplier at 1, so lines keep the font's own
        // height.
        obtain.setLineSpacing(0.0f, 1.0f);
        obtain.setIncludePad(includePad);
        obtain.setBreakStrategy(breakStrategy);
        obtain.setHyphenationFrequency(hyphenationFrequency);
        obtain.setIndents(null, null);
        // Each option exists only from the API level shown. On older devices justificationMode,
        // lineBreakStyle and lineBreakWordStyle have no effect.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            LayoutCompat26.setJustificationMode(obtain, justificationMode);
        }
        if (sdkInt >= Build.VERSION_CODES.P) {
            LayoutCompat28.useFallbackLineSpacing(obtain);
        }
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            LayoutCompat33.setLineBreakConfig(obtain, LayoutCompat33.lineBreakConfigBuilder().setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
        }
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            LayoutCompat35.applyApi35Options(obtain);
        }
        return obtain.build();
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Packs four limits into one long, clamping heights to 262142 and giving widths a smaller
     * ceiling the taller the height bound is. Integer.MAX_VALUE passes through unclamped as the
     * "unbounded" maximum.
     */
    public static long packWidthConstraints(final int minWidth, final int maxWidth, final int minHeight, final int maxHeight) {
        final int min = Math.min(minHeight, 262142);
        int limitedMax;
        if (maxHeight == Integer.MAX_VALUE) {
            limitedMax = Integer.MAX_VALUE;
        }
        else {
            limitedMax = Math.min(maxHeight, 262142);
        }
        // The bound that decides the width budget is the finite maximum height, or the minimum
        // height when the maximum is unbounded.
        int bounded = min;
        if (limitedMax != Integer.MAX_VALUE) {
            bounded = limitedMax;
        }
        int otherLimit;
        // Traced examples: a bound of 1000 allows widths up to 262142; 20000 allows 65534; 40000
        // allows 32766; 100000 allows 8190. A maxWidth of 50000 with a 40000 bound is therefore
        // packed as 32766.
        if (bounded < 8191) {
            otherLimit = 262142;
        }
        else if (bounded < 32767) {
            otherLimit = 65534;
        }
        else if (bounded < 65535) {
            otherLimit = 32766;
        }
        else {
            if (bounded >= 262143) {
                ConstraintPacker.invalidSize(bounded);
                throw new NetworkException(3);
            }
            otherLimit = 8190;
        }
        // minWidth is clamped with the same budget in the pack call, while an unbounded maxWidth
        // stays Integer.MAX_VALUE.
        int otherMax;
        if (maxWidth != Integer.MAX_VALUE) {
            otherMax = Math.min(otherLimit, maxWidth);
        }
        else {
            otherMax = Integer.MAX_VALUE;
        }
        return ConstraintPacker.pack(Math.min(otherLimit, minWidth), otherMax, min, limitedMax);
    }

    /**
     * Mirrors packWidthConstraints with the roles swapped: widths are clamped to 262142 and decide
     * the ceiling for heights, using the same thresholds.
     */
    public static long packHeightConstraints(final int minWidth, final int maxWidth, final int minHeight, final int maxHeight) {
        final int min = Math.min(minWidth, 262142);
        int limitedMax;
        if (maxWidth == Integer.MAX_VALUE) {
            limitedMax = Integer.MAX_VALUE;
        }
        else {
            limitedMax = Math.min(maxWidth, 262142);
        }
        int bounded = min;
        if (limitedMax != Integer.MAX_VALUE) {
            bounded = limitedMax;
        }
        int otherLimit;
        if (bounded < 8191) {
            otherLimit = 262142;
        }
        else if (bounded < 32767) {
            otherLimit = 65534;
        }
        else if (bounded < 65535) {
            otherLimit = 32766;
        }
        else {
            if (bounded >= 262143) {
                ConstraintPacker.invalidSize(bounded);
                throw new NetworkException(3);
            }
            otherLimit = 8190;
        }
        int otherMax;
        if (maxHeight != Integer.MAX_VALUE) {
            otherMax = Math.min(otherLimit, maxHeight);
        }
        else {
            otherMax = Integer.MAX_VALUE;
        }
        return ConstraintPacker.pack(min, limitedMax, Math.min(otherLimit, minHeight), otherMax);
    }

    /**
     * Produces a random version-4 UUID string: 16 random bytes, the version nibble and variant
     * bits forced, then formatted by UuidHelper.
     */
    public static final String randomUuid() {
        final byte[] bytes = new byte[16];
        RandomUtil.random.nextBytes(bytes);
        // version 4 and IETF variant bits
        bytes[6] &= 0xF;
        bytes[6] |= 0x40;
        bytes[8] &= 0x3F;
        bytes[8] |= (byte)128;
        // Bytes 0 to 7 form the most significant half and bytes 8 to 15 the least significant
        // half.
        final long mostSignificant = DelayUtils.readLong(bytes, 0);
        final long leastSignificant = DelayUtils.readLong(bytes, 8);
        UuidHelper uuidHelper;
        if (mostSignificant == 0L && leastSignificant == 0L) {
            uuidHelper = UuidHelper.nil;
        }
        else {
            uuidHelper = new UuidHelper(mostSignificant, leastSignificant);
        }
        return uuidHelper.toString();
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it meets an Activity. Activity is
     * tested first because it is itself a ContextWrapper. A plain Context, or a wrapper whose base
     * is null, ends the walk with null.
     */
    public static final Activity findActivity(Context baseContext) {
        if (baseContext instanceof Activity) {
            return (Activity)baseContext;
        }
        if (baseContext instanceof ContextWrapper) {
            baseContext = ((ContextWrapper)baseContext).getBaseContext();
            return findActivity(baseContext);
        }
        return null;
    }

    /**
     * Below API 26 there is no autofill id to wrap, so callers must handle null.
     */
    public static AutofillIdHolder wrapAutofillId(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new AutofillIdHolder(ApiCompat.getAutofillId(view));
        }
        return null;
    }

    /**
     * Resolves a theme attribute to an ARGB colour, following references. If the attribute is not
     * found the result is 0, which callers cannot tell apart from a resolved fully transparent
     * black.
     */
    public static int resolveThemeColor(final Context context, final int attr) {
        TypedValue value = new TypedValue();
        final boolean resolved = context.getTheme().resolveAttribute(attr, value, true);
        Integer color = null;
        if (!resolved) {
            value = null;
        }
        if (value != null) {
            final int resourceId = value.resourceId;
            // A non-zero resourceId means the attribute points at a colour resource, read with
            // getColor; otherwise the inline data already holds the colour.
            color = resourceId != 0 ? context.getColor(resourceId) : value.data;
        }
        if (color != null) {
            return color;
        }
        return 0;
    }

    /**
     * Reads the NavigatorName annotation of a class and caches it in NavigatorNames.nameCache, so
     * later calls for the same class skip reflection.
     */
    public static String getNavigatorName(final Class clazz) {
        final LinkedHashMap cache = NavigatorNames.nameCache;
        String value = (String)cache.get(clazz);
        if (value == null) {
            final NavigatorName annotation = (NavigatorName)clazz.getAnnotation(NavigatorName.class);
            if (annotation != null) {
                value = annotation.value();
            }
            else {
                value = null;
            }
            // A missing annotation or an empty value is reported and returns null without caching,
            // so the next call for that class checks again.
            if (value == null || value.length() <= 0) {
                Logger3.lookupFailure("No @Navigator.Name annotation found for ".concat(clazz.getSimpleName()));
                return null;
            }
            cache.put(clazz, value);
        }
        return value;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Answers from the cached "cn.google" feature flag: false without it; with it, true before API
     * 26 and from API 30 onward, and false on API 26 to 29. The watch feature is looked up and
     * cached, but its value does not affect the result.
     */
    public static boolean isWatchOrCnDevice(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        if (watchFeatureCache == null) {
            watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        watchFeatureCache.booleanValue();
        if (cnGoogleCache == null) {
            cnGoogleCache = context.getPackageManager().hasSystemFeature("cn.google");
        }
        if (!cnGoogleCache.booleanValue()) {
            return false;
        }
        if (!isOreoOrLater()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Computes the payload bytes left after padding. Flag bit 0x8 reserves one extra byte from
     * length. For example, length 100, flag set and padding 10 gives 99 - 10 = 89; padding 120
     * exceeds 99, so the failure is reported and 0 is returned if that call returns.
     */
    public static int remainingPayloadLength(final int length, final int flags, final int padding) {
        int remaining = length;
        if ((flags & 0x8) != 0x0) {
            remaining = length - 1;
        }
        if (padding <= remaining) {
            return remaining - padding;
        }
        ResultHelper.fail(padding + "PROTOCOL_ERROR padding " + remaining + " > remaining length ");
        return 0;
    }

    /**
     * Returns the permission name that guards non-exported receivers: the application package name
     * plus a fixed suffix. From API 29 the op package name is tried if the first name is not
     * granted. Below API 29, or if neither name is granted, it throws a RuntimeException that asks
     * for the manifest entry.
     */
    public static String dynamicReceiverPermission(final Context context) {
        final StringBuilder sb = new StringBuilder();
        sb.append(context.getApplicationContext().getPackageName());
        sb.append(".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
        String s = sb.toString();
        if (DelayUtils.checkPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new RuntimeException(Formatter.concat("Permission ", s, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(context.getOpPackageName());
            sb2.append(".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION");
            s = sb2.toString();
            if (DelayUtils.checkPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException(Formatter.concat("Permission ", s, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
        }
        return s;
    }

    /**
     * Builds a pin string: "sha256/" followed by the standard Base64 of the SHA-256 digest of the
     * certificate's encoded public key.
     */
    public static String sha256Pin(final X509Certificate x509Certificate) throws NoSuchAlgorithmException {
        final StringBuilder builder = new StringBuilder("sha256/");
        final ByteBlock empty = ByteBlock.empty;
        final byte[] encoded = x509Certificate.getPublicKey().getEncoded();
        final int length = encoded.length;
        BoundsChecks.checkRange(encoded.length, 0L, length);
        int index = 0;
        final byte[] keyBytes;
        // The encoded key is copied over its full length, and the digest is computed over that
        // copy.
        final ByteBlock keyBlock = new ByteBlock(keyBytes = ArrayUtils.copyRange(encoded, 0, length));
        final MessageDigest instance = MessageDigest.getInstance("SHA-256");
        instance.update(keyBytes, 0, keyBlock.size());
        final byte[] digest = instance.digest();
        new ByteBlock(Objects.requireNonNull(digest));
        final byte[] alphabet = Base64Alphabet.standard;
        // Base64-encode the digest, padding with '='
        final byte[] out = new byte[(digest.length + 2) / 3 * 4];
        // SHA-256 gives 32 bytes, so out holds (32 + 2) / 3 * 4 = 44 characters, and the loop
        // encodes 30 bytes as 10 four-character groups.
        final int fullEnd = digest.length - digest.length % 3;
        int pos = 0;
        while (index < fullEnd) {
            final byte first = digest[index];
            final byte second = digest[index + 1];
            final byte third = digest[index + 2];
            index += 3;
            out[pos] = alphabet[(first & 0xff) >> 2];
            out[pos + 1] = alphabet[(first & 3) << 4 | (second & 0xff) >> 4];
            out[pos + 2] = alphabet[(second & 0xf) << 2 | (third & 0xff) >> 6];
            out[pos + 3] = alphabet[third & 0x3f];
            pos += 4;
        }
        // For 32 bytes the remainder is 2, so the last three characters come from two bytes and
        // one '=' (61) closes the 44-character output.
        final int remainder = digest.length - fullEnd;
        if (remainder == 1) {
            final byte first = digest[index];
            out[pos] = alphabet[(first & 0xff) >> 2];
            out[pos + 1] = alphabet[(first & 3) << 4];
            out[pos + 2] = 61;
            out[pos + 3] = 61;
        }
        else if (remainder == 2) {
            final byte first = digest[index];
            final byte second = digest[index + 1];
            out[pos] = alphabet[(first & 0xff) >> 2];
            out[pos + 1] = alphabet[(first & 3) << 4 | (second & 0xff) >> 4];
            out[pos + 2] = alphabet[(second & 0xf) << 2];
            out[pos + 3] = 61;
        }
        return builder.append(new String(out, TextCharsets.defaultCharset)).toString();
    }

    /**
     * Registers the receiver in the way each API level supports, after checking that flags marks
     * it as either exported or not exported.
     */
    public static void registerReceiverCompat(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter, final int flags) {
        // Exactly one of RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED must be set. Otherwise
        // nothing is registered.
        if ((flags & Context.RECEIVER_EXPORTED) == 0x0 && (flags & Context.RECEIVER_NOT_EXPORTED) == 0x0) {
            Logger3.argumentFailure("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            return;
        }
        if ((flags & Context.RECEIVER_EXPORTED) != 0x0 && (flags & Context.RECEIVER_NOT_EXPORTED) != 0x0) {
            Logger3.argumentFailure("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerReceiverTiramisu(context, broadcastReceiver, intentFilter, flags);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.registerReceiverOreo(context, broadcastReceiver, intentFilter, flags);
            return;
        }
        // Before API 26 there is no export flag. A non-exported receiver is instead guarded by the
        // permission from dynamicReceiverPermission, which can throw, so only senders holding that
        // permission reach it.
        if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0x0) {
            context.registerReceiver(broadcastReceiver, intentFilter, dynamicReceiverPermission(context), null);
            return;
        }
        context.registerReceiver(broadcastReceiver, intentFilter, null, null);
    }

    /**
     * Rounds half up as Math.round does, so 2.5 becomes 3 and -2.5 becomes -2; infinities saturate
     * to the int limits. NaN is reported and gives 0 if the failure call returns.
     */
    public static int roundFloat(final float value) {
        if (!Float.isNaN(value)) {
            return Math.round(value);
        }
        Logger3.argumentFailure("Cannot round NaN value.");
        return 0;
    }

    /**
     * Same rule as roundFloat with a long result; for example, 1e12 + 0.5 rounds to 1000000000001.
     */
    public static long roundDouble(final double value) {
        if (!Double.isNaN(value)) {
            return Math.round(value);
        }
        Logger3.argumentFailure("Cannot round NaN value.");
        return 0L;
    }

    /**
     * Returns false for the notification permission below API 33, where it needs no runtime grant.
     * API 31 reads the answer from PackageManager through reflection, falling back to the Activity
     * method if reflection fails; every other level asks the Activity directly.
     */
    public static boolean shouldShowRationale(final Activity activity, String s) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", s)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            return activity.shouldShowRequestPermissionRationale(s);
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.S) {
            return activity.shouldShowRequestPermissionRationale(s);
        }
        try {
            final PackageManager packageManager = activity.getApplication().getPackageManager();
            final Class[] parameters = { String.class };
            return (boolean)PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameters).invoke(packageManager, new Object[] { s });
        }
        catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
            return activity.shouldShowRequestPermissionRationale(s);
        }
    }

    /**
     * Treats each long as two 32-bit floats, high and low, and multiplies them pairwise. For
     * example, (2.0, 3.0) times (4.0, 0.5) packs (8.0, 1.5).
     */
    public static final long multiplyPackedFloats(final long n, final long n2) {
        return ((long)(Float.floatToRawIntBits(Float.intBitsToFloat((int)(n >> 32)) * Float.intBitsToFloat((int)(n2 >> 32)))) & 0xFFFFFFFFL) << 32 | ((long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) * Float.intBitsToFloat((int)(n2 & 0xFFFFFFFFL))) & 0xFFFFFFFFL);
    }

    /**
     * Works on 3-bit groups: the bit at 3k+2 becomes the AND of bits 3k+1 and 3k+2, bit 3k+1
     * becomes their OR, and bit 3k and bits 30 to 31 are kept. Traced: 4 gives 2, 2 stays 2, 6
     * stays 6, 0 stays 0.
     */
    public static final int interleaveBits(final int n) {
        final int n2 = 0x12492492 & n;
        final int n3 = 0x24924924 & n;
        return (n2 << 1 & n3) | (n & 0xC9249249) | (n3 >> 1 | n2);
    }

    static {
        // Each keyed lambda pairs a fixed key with one lambda instance and false; they are built
        // once when the class loads and exposed through the final fields.
        final SelectorLambda selectorLambda = new SelectorLambda(2);
        lambdaCacheOne = new KeyedLambda(994053083, false, selectorLambda);
        final IndexedLambda indexedLambda = new IndexedLambda(29);
        lambdaCacheTwo = new KeyedLambda(-34181158, false, indexedLambda);
        final SwitchedLambda switchedLambda = new SwitchedLambda(0);
        lambdaCacheThree = new KeyedLambda(-1914634589, false, switchedLambda);
    }
}
