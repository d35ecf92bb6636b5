/*
 * Parcelable value holding a list of flag overrides. Equality compares the held lists, toString
 * renders each entry through its own appendTo, and writeToParcel writes the list as a typed list
 * inside a safe-parcel object header. CREATOR supplies the path for reading one back from a
 * parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FlagOverrides extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagOverrides> CREATOR = new ParcelCreator(7);
    public final List flagOverrides;

    public FlagOverrides(ArrayList arrayList) {
        this.flagOverrides = arrayList;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlagOverrides)) {
            return false;
        }
        FlagOverrides other = (FlagOverrides)object;
        List list = this.flagOverrides;
        // List.equals compares element by element in order, so the same overrides in a different
        // order make two instances unequal.
        if (!list.equals(other.flagOverrides)) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FlagOverrides(");
        Iterable iterable = this.flagOverrides;
        boolean bl = true;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            FlagOverride flagOverride = (FlagOverride)iterator.next();
            // The separator goes before every entry but the first: two entries give
            // FlagOverrides(a, b), and an empty list gives FlagOverrides().
            if (!bl) {
                stringBuilder.append(", ");
            }
            flagOverride.appendTo(stringBuilder);
            bl = false;
        }
        stringBuilder.append(")");
        String result = stringBuilder.toString();
        return result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The flags parameter is overwritten with the header's returned position, which
        // finishObjectHeader needs back, so these two calls must bracket every field write.
        n = SafeParcelWriter.beginObjectHeader(20293, parcel);
        Object object = this.flagOverrides;
        SafeParcelWriter.writeTypedList(parcel, 2, (List)object);
        SafeParcelWriter.finishObjectHeader(n, parcel);
    }
}
