package unnamed;

public final class ColorTransform extends h50 {

    public final hr2 source;
    public final hr2 destination;
    public final float[] matrix;

    /**
     * The 3x3 matrix is built once here, so a() needs only nine multiplies per color.
     */
    public ColorTransform(hr2 rgbSource, hr2 rgbDestination) {
        super(rgbDestination, rgbSource, rgbDestination, null);
        this.source = rgbSource;
        this.destination = rgbDestination;

        float[] m1;
        {
            float[] m = (float[]) c61.d.b;
            tt3 ws = rgbSource.d;
            float[] ms = rgbSource.i;
            tt3 wd = rgbDestination.d;
            float[] md = rgbDestination.j;
            // With equal white points no adaptation is needed and the two matrices are combined
            // directly.
            if (yy.p(ws, wd)) {
                m1 = yy.M(md, ms);
            } else {
                float[] ss = ws.a();
                float[] sd = wd.a();
                tt3 wi = s51.f;
                float[] srcAdapted = ms;
                // Each side is adapted to the fixed white triple only when its own white differs
                // from s51.f.
                if (!yy.p(ws, wi)) {
                    float[] adapt = yy.n(m, ss, new float[]{0.964212F, 1.0F, 0.825188F});
                    srcAdapted = yy.M(adapt, ms);
                }
                float[] dstMatrix = md;
                if (!yy.p(wd, wi)) {
                    float[] adapt = yy.n(m, sd, new float[]{0.964212F, 1.0F, 0.825188F});
                    dstMatrix = yy.F(yy.M(adapt, rgbDestination.i));
                }
                m1 = yy.M(dstMatrix, srcAdapted);
            }
        }
        matrix = m1;
    }

    @Override
    public final long a(long colorValue) {
        float r = rx.h(colorValue);
        float g = rx.g(colorValue);
        float b = rx.e(colorValue);
        float a = rx.d(colorValue);

        dr2 rec709 = source.p;
        float dr = (float) rec709.b(r);
        float dg = (float) rec709.b(g);
        float db = (float) rec709.b(b);
        float[] xyz = matrix;

        // The matrix is column-major: entries 0, 3 and 6 weight r, g and b for the first output.
        // An identity matrix leaves the channels unchanged.
        float xs = xyz[0] * dr;
        float xsg = xyz[3] * dg + xs;
        float xsgb = xyz[6] * db + xsg;

        float ys = xyz[1] * dr;
        float ysg = xyz[4] * dg + ys;
        float ysgb = xyz[7] * db + ysg;

        float zs = xyz[2] * dr;
        float zsg = xyz[5] * dg + zs;
        float zsgb = xyz[8] * db + zsg;

        hr2 rsrgb = this.destination;
        float drl = (float) rsrgb.m.b(xsgb);
        float dgl = (float) rsrgb.m.b(ysgb);
        float dbl = (float) rsrgb.m.b(zsgb);

        // Alpha skips both conversions and the matrix and passes through as is.
        return hh4.a(drl, dgl, dbl, a, rsrgb);
    }
}
