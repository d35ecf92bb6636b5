package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/*
 * Plain stand-in for Compose UI, foundation and material3 under the names the screens
 * use: modifiers carry sizes, paddings and a background colour; layouts carry gravity; text,
 * spacer, image, buttons and progress bars become TextView, View, ImageView, Button and
 * ProgressBar in the open node of the composer (ComposeRuntime.kt). Colours are Compose's packed
 * longs (ARGB in the high 32 bits); sizes are dp.
 */

/** Stand-in for Modifier: size (dp, FILL for fill max, NaN unset), horizontal/vertical padding, background. */
open class UiModifier(
    @JvmField val width: Float = Float.NaN,
    @JvmField val height: Float = Float.NaN,
    @JvmField val paddingH: Float = 0f,
    @JvmField val paddingV: Float = 0f,
    @JvmField val background: Long? = null,
) {
    fun then(other: UiModifier) = UiModifier(
        if (other.width.isNaN()) width else other.width,
        if (other.height.isNaN()) height else other.height,
        paddingH + other.paddingH, paddingV + other.paddingV, other.background ?: background,
    )

    internal fun layoutParams(context: Context) = ViewGroup.LayoutParams(px(width, context), px(height, context))

    internal fun applyTo(view: View, context: Context) {
        background?.let { view.setBackgroundColor(ColorConverter.toArgb(it)) }
        val h = dp(paddingH, context).toInt()
        val v = dp(paddingV, context).toInt()
        if (h != 0 || v != 0) view.setPadding(h, v, h, v)
    }

    companion object {
        const val FILL = -1f
        internal fun dp(value: Float, context: Context) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

        private fun px(value: Float, context: Context) = when {
            value.isNaN() -> ViewGroup.LayoutParams.WRAP_CONTENT
            value == FILL -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> dp(value, context).toInt()
        }
    }
}

/** Stand-in for Modifier (the empty one). */
class EmptyModifier : UiModifier() {
    companion object {
        @JvmField val instance = EmptyModifier()
    }
}

/** Stand-in for FillElement. */
class FillModifier(width: Float, height: Float) : UiModifier(width, height)

/** Stand-in for Compose's padding(top, horizontal...) element the app's action button takes; NaN reads as 0. */
class PaddingSpec(start: Float, top: Float, end: Float, defaults: Int) :
    UiModifier(paddingH = (start + end) / 2, paddingV = if (top.isNaN()) 0f else top)

/** Stand-in for the size modifiers and rememberScrollState. */
object SizeModifiers {
    @JvmField val fillSizeElement = FillModifier(UiModifier.FILL, UiModifier.FILL)
    @JvmField val fillWidthElement = FillModifier(UiModifier.FILL, Float.NaN)

    @JvmStatic fun height(modifier: UiModifier, dp: Float) = modifier.then(UiModifier(height = dp))
    @JvmStatic fun size(modifier: UiModifier, dp: Float) = modifier.then(UiModifier(dp, dp))
    @JvmStatic fun fullWidth(): UiModifier = fillWidthElement
    @JvmStatic fun rememberState(initial: Int, composer: UiComposer) = initial
}

object ModifierDefaults {
    @JvmStatic fun fullSize(): UiModifier = SizeModifiers.fillWidthElement
}

/** Stand-in for background and Modifier materialisation; toHex is AGConnect's lowercase hex encoding under the same class. */
object SharedUtils {
    @JvmStatic fun toHex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    @JvmStatic fun materialize(composer: UiComposer, modifier: UiModifier) = modifier
    /**
     * The shape is ignored and the colour fills the view's rectangle, where Compose's background
     * draws it in the given shape.
     */
    @JvmStatic fun background(modifier: UiModifier, color: Long, shape: ShapeSpec) = modifier.then(UiModifier(background = color))
}

/** Stand-in for Color.toArgb on packed colours. */
object ColorConverter {
    /**
     * Exact only for sRGB colours; Compose's toArgb converts other colour spaces to sRGB first.
     */
    @JvmStatic fun toArgb(color: Long) = (color ushr 32).toInt()
}

/** Stand-ins for Alignment / Arrangement / the column and box measure policies, as Android gravity. */
open class HorizontalAlignment(@JvmField val gravity: Int)
class VerticalArrangement(@JvmField val gravity: Int)

object Alignments {
    @JvmField val columnAlignment = HorizontalAlignment(Gravity.CENTER_HORIZONTAL)
    @JvmField val rootAlignment = HorizontalAlignment(Gravity.CENTER)
    @JvmField val iconAlignment = HorizontalAlignment(Gravity.CENTER)
}

object Arrangements {
    @JvmField val defaultArrangement = VerticalArrangement(Gravity.TOP)
    @JvmField val centerArrangement = VerticalArrangement(Gravity.CENTER_VERTICAL)
}

class LayoutPolicy(@JvmField val arrangement: VerticalArrangement, @JvmField val alignment: HorizontalAlignment)
class BoxPolicy(@JvmField val alignment: HorizontalAlignment)

object ColumnLayout {
    @JvmStatic
    fun columnPolicy(arrangement: VerticalArrangement, alignment: HorizontalAlignment, composer: UiComposer, changed: Int) =
        LayoutPolicy(arrangement, alignment)
}

object BoxLayouts {
    @JvmStatic fun boxPolicy(alignment: HorizontalAlignment, propagateMinConstraints: Boolean) = BoxPolicy(alignment)
}

/** Stand-ins for shapes: a rectangle and rounded corners (dp). */
open class ShapeSpec(@JvmField val radius: Float)
class CornerShape(radius: Float) : ShapeSpec(radius)

object BasicShapes {
    @JvmField val rectangle = ShapeSpec(0f)
}

object Corners {
    @JvmStatic fun rounded(radius: Float) = CornerShape(radius)
}

object DpUtils {
    @JvmStatic fun equal(a: Float, b: Float) = a == b
}

/** Stand-in for Painter: a drawable resource. */
class IconPainter(@JvmField val drawableRes: Int)

/** Stand-in for padding and Image. */
object ViewHelpers {
    @JvmStatic
    fun paddingHorizontal(modifier: UiModifier, horizontal: Float, vertical: Float, defaults: Int) =
        modifier.then(UiModifier(paddingH = horizontal, paddingV = if (defaults and 2 != 0) 0f else vertical))

    @JvmStatic
    fun image(painter: IconPainter, contentDescription: String?, modifier: UiModifier, alignment: Any?, contentScale: Any?, alpha: Float, composer: UiComposer, changed: Int, defaults: Int) {
        // Alpha, alignment and contentScale are ignored; Compose's Image applies them.
        val view = ImageView(composer.context)
        view.setImageResource(painter.drawableRes)
        view.contentDescription = contentDescription
        composer.emit(view, modifier)
    }
}

/** Stand-in for Spacer; open because a class of the app extends it. */
open class UriUtils {
    companion object {
        @JvmStatic fun spacer(composer: UiComposer, modifier: UiModifier) = composer.emit(View(composer.context), modifier)

        /** A node's coordinator by kind; the stand-in renderer lays no nodes out, so it wraps none. */
        @JvmStatic fun find(state: ComponentState, kind: Int) = NodeCoordinator(null)
    }
}

/** Stand-ins for the material3 text styles, typography and colour scheme locals. */
class StyleSpec(@JvmField val fontSizeSp: Float, @JvmField val color: Long, @JvmField val bold: Boolean)
class TextAlignValue(@JvmField val value: Int)

class TextStyles(@JvmField val titleStyle: StyleSpec, @JvmField val bodyStyle: StyleSpec) {
    companion object {
        @JvmField val DEFAULT = TextStyles(StyleSpec(22f, 0xFF1C1B1FL shl 32, true), StyleSpec(16f, 0xFF1C1B1FL shl 32, false))
    }
}

class ThemePalette(@JvmField val accent: Long) {
    companion object {
        @JvmField val DEFAULT = ThemePalette(0xFF6750A4L shl 32)
    }
}

object TypographyLocals {
    @JvmField val typography = LocalKey(TextStyles.DEFAULT)
}

object PaletteLocals {
    @JvmField val palette = LocalKey(ThemePalette.DEFAULT)
}

/** Stand-in for Text: a TextView; Compose TextAlign 3 (Center) centres it. */
object TextViews {
    @JvmStatic
    fun text(text: String, modifier: UiModifier?, color: Long, fontSize: Long, letterSpacing: Long, align: TextAlignValue?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: StyleSpec, composer: UiComposer, changed: Int, changed1: Int, defaults: Int) {
        val view = TextView(composer.context)
        view.text = text
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSizeSp)
        view.setTextColor(ColorConverter.toArgb(if (color != 0L) color else style.color))
        if (style.bold) view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
        // Other alignments keep the TextView default, where Compose's Text honours each one.
        if (align?.value == 3) view.gravity = Gravity.CENTER_HORIZONTAL
        composer.emit(view, modifier)
    }
}

/** Stand-ins for ButtonDefaults' colours. */
class ButtonColorSet(@JvmField val container: Long, @JvmField val content: Long)
class ButtonColorSource

object ButtonColorFactory {
    @JvmField val defaults = ButtonColorSource()
    @JvmStatic fun filled(container: Long, composer: UiComposer) = ButtonColorSet(container, 0xFFFFFFFFL shl 32)
}

/** Stand-in for Button / OutlinedButton: a Button whose label is the text its content lambda shows. */
object Buttons {
    /** The boolean of the compiled call stands where `enabled` is defaulted (mask bit 2), so the button is enabled. */
    @JvmStatic
    fun filledButton(onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, shape: CornerShape, colors: ButtonColorSet, elevation: Any?, border: Any?, content: KeyedLambda, composer: UiComposer, changed: Int, defaults: Int) =
        button(composer, onClick, modifier, enabled || defaults and 4 != 0, colors, false) { content.invoke(null, composer, 0); kotlin.Unit }

    /**
     * enabled is ignored and the button always takes clicks, unlike OutlinedButton.
     */
    @JvmStatic
    fun outlineButton(onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, shape: CornerShape, colors: Any?, border: Any?, content: KeyedLambda, composer: UiComposer, changed: Int) =
        button(composer, onClick, modifier, true, null, true) { content.invoke(null, composer, 0); kotlin.Unit }

    internal fun button(composer: UiComposer, onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, colors: ButtonColorSet?, outlined: Boolean, content: () -> kotlin.Unit) {
        val node = composer.current()
        val before = node.children.size
        content()
        val texts = node.children.subList(before, node.children.size)
        val view = Button(composer.context)
        view.text = texts.mapNotNull { (it.first as? TextView)?.text }.joinToString(" ")
        texts.clear()
        view.isEnabled = enabled
        view.setOnClickListener { onClick.invoke() }
        colors?.let {
            view.backgroundTintList = ColorStateList.valueOf(ColorConverter.toArgb(it.container))
            view.setTextColor(ColorConverter.toArgb(it.content))
        }
        if (outlined) view.background = GradientDrawable().apply { setStroke(2, 0xFF79747E.toInt()) }
        composer.emit(view, modifier)
    }
}

/** Stand-ins for the progress indicator colours and LinearProgressIndicator. */
object ProgressIndicators {
    @JvmStatic
    fun indeterminate(modifier: UiModifier, color: Long, trackColor: Long, strokeCap: Int, gap: Float, composer: UiComposer, changed: Int, defaults: Int) =
        composer.emit(bar(composer, color).apply { isIndeterminate = true }, modifier)

    /**
     * The progress lambda is read once, when the bar is built, and truncated to whole percent;
     * Compose reads it on each draw.
     */
    @JvmStatic
    fun determinate(progress: () -> Any?, modifier: UiModifier, color: Long, trackColor: Long, gap: Float, drawStopIndicator: UnaryFunction, composer: UiComposer, changed: Int) =
        composer.emit(bar(composer, color).apply { this.progress = ((progress.invoke() as Float) * 100).toInt() }, modifier)

    private fun bar(composer: UiComposer, color: Long) =
        ProgressBar(composer.context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progressTintList = ColorStateList.valueOf(ColorConverter.toArgb(color))
        }
}
