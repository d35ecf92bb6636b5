/*
 * PdfFile variant identified only by its uri string; equality, hashing and toString depend on uri
 * alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SavedInDownloads extends PdfFile
{
    public final String uri;

    public SavedInDownloads(final String s) {
        super();
        // getClass throws NullPointerException for a null uri before it is stored.
        s.getClass();
        this.uri = s;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof SavedInDownloads && Intrinsics.areEqual(this.uri, ((SavedInDownloads)o).uri));
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "SavedInDownloads(uri=" + this.uri + ")";
    }
}
