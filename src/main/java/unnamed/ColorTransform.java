/*
 * Converts packed colors between two RGB spaces. The constructor folds both spaces' matrices into
 * one 3x3 matrix, adding chromatic adaptation when their white points differ. transformToColor
 * then unpacks a color, runs each channel through the source eotf, applies the matrix, runs the
 * results through the destination oetf and packs them with the original alpha.
 */
package unnamed;

public final class ColorTransform extends Connector {

    public final Rgb source;
    public final Rgb destination;
    public final float[] matrix;

    /**
     * The 3x3 matrix is built once here, so transformToColor() needs only nine multiplies per
     * color.
     */
    public ColorTransform(Rgb rgbSource, Rgb rgbDestination) {
        super(rgbDestination, rgbSource, rgbDestination, null);
        this.source = rgbSource;
        this.destination = rgbDestination;

        float[] m1;
        {
            float[] m = Adaptation.Bradford.transform;
            WhitePoint ws = rgbSource.whitePoint;
            float[] ms = rgbSource.transform;
            WhitePoint wd = rgbDestination.whitePoint;
            float[] md = rgbDestination.inverseTransform;
            if (ColorSpaceMath.compare(ws, wd)) {
                // Equal white points need no adaptation, so the source's forward matrix and the
                // destination's inverse matrix are combined directly.
                m1 = ColorSpaceMath.mul3x3(md, ms);
            } else {
                float[] ss = ws.toXyz();
                float[] sd = wd.toXyz();
                WhitePoint wi = Illuminant.D50;
                float[] srcAdapted = ms;
                // Each side is adapted to the fixed white triple only when its own white differs
                // from Illuminant.D50.
                if (!ColorSpaceMath.compare(ws, wi)) {
                    float[] adapt = ColorSpaceMath.chromaticAdaptation(m, ss, new float[]{0.964212F, 1.0F, 0.825188F});
                    srcAdapted = ColorSpaceMath.mul3x3(adapt, ms);
                }
                float[] dstMatrix = md;
                if (!ColorSpaceMath.compare(wd, wi)) {
                    float[] adapt = ColorSpaceMath.chromaticAdaptation(m, sd, new float[]{0.964212F, 1.0F, 0.825188F});
                    // The destination side adapts its forward matrix first and then inverts the
                    // product, so the result maps adapted values back to destination RGB.
                    dstMatrix = ColorSpaceMath.inverse3x3(ColorSpaceMath.mul3x3(adapt, rgbDestination.transform));
                }
                // Both sides are now expressed against the same fixed white, so they are combined
                // in the same order as in the equal-white case.
                m1 = ColorSpaceMath.mul3x3(dstMatrix, srcAdapted);
            }
        }
        matrix = m1;
    }

    @Override
    public final long transformToColor(long colorValue) {
        float r = ColorChannels.red(colorValue);
        float g = ColorChannels.green(colorValue);
        float b = ColorChannels.blue(colorValue);
        float a = ColorChannels.alpha(colorValue);

        DoubleFunction eotf = source.eotf;
        float dr = (float) eotf.invoke(r);
        float dg = (float) eotf.invoke(g);
        float db = (float) eotf.invoke(b);
        float[] xyz = matrix;

        // The matrix is read column by column: indices 0, 3 and 6 give the first output, e.g. x =
        // m[0]*r + m[3]*g + m[6]*b, while 1, 4, 7 and 2, 5, 8 give the other two.
        float xs = xyz[0] * dr;
        float xsg = xyz[3] * dg + xs;
        float xsgb = xyz[6] * db + xsg;

        float ys = xyz[1] * dr;
        float ysg = xyz[4] * dg + ys;
        float ysgb = xyz[7] * db + ysg;

        float zs = xyz[2] * dr;
        float zsg = xyz[5] * dg + zs;
        float zsgb = xyz[8] * db + zsg;

        Rgb dst = this.destination;
        float drl = (float) dst.oetf.invoke(xsgb);
        float dgl = (float) dst.oetf.invoke(ysgb);
        float dbl = (float) dst.oetf.invoke(zsgb);

        return ColorPacker.pack(drl, dgl, dbl, a, dst);
    }
}
