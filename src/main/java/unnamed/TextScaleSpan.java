/*
 * Span that changes text metrics according to mode. Mode 0 moves the baseline by the ascent times
 * factor, and any other mode adds factor to the horizontal skew. Measuring and drawing apply the
 * same change.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextScaleSpan extends MetricAffectingSpan {
  public final int mode;
  public final float factor;

  public TextScaleSpan(int mode, float factor) {
    this.mode = mode;
    this.factor = factor;
  }

  @Override
  public void updateMeasureState(TextPaint textPaint) {
    switch (mode) {
      case 0:
        // The ascent is negative, so a positive factor moves text up. For example, ascent -20 with
        // factor 0.5 gives ceil(-10) = -10, and -10.4 would round up to -10. The shift is added to
        // any shift already on the paint.
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * factor);
        break;
      default:
        // Adding to the current skew, rather than replacing it, lets nested spans combine their
        // skew.
        textPaint.setTextSkewX(textPaint.getTextSkewX() + factor);
        break;
    }
  }

  @Override
  public void updateDrawState(TextPaint textPaint) {
    switch (mode) {
      case 0:
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * factor);
        break;
      default:
        textPaint.setTextSkewX(textPaint.getTextSkewX() + factor);
        break;
    }
  }
}
