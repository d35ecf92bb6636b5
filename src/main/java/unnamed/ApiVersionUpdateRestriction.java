/*
 * Holds an optional set of exact values and an optional upper bound, both nullable and compared,
 * hashed and printed field by field.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

/**
 * Value class: two instances are equal when both exact and lessThan match per Objects.equals, and either
 * may be null.
 */
public final class ApiVersionUpdateRestriction {

    public final Set exact;

    public final Integer lessThan;

    public ApiVersionUpdateRestriction(Set exact, Integer lessThan) {
        this.exact = exact;
        this.lessThan = lessThan;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ApiVersionUpdateRestriction)) {
            return false;
        }

        ApiVersionUpdateRestriction that = (ApiVersionUpdateRestriction) other;
        if (!Objects.equals(exact, that.exact)) {
            return false;
        }

        return Objects.equals(lessThan, that.lessThan);
    }

    @Override
    public final int hashCode() {
        // The set's hash, or 0 for null, is multiplied by 31 and added to the bound's hash, or 0;
        // e.g. a null set with bound 5 hashes to 5, and equal instances always hash alike.
        int result = exact == null ? 0 : exact.hashCode();
        return 31 * result + (lessThan == null ? 0 : lessThan.hashCode());
    }

    @Override
    public final String toString() {
        return "AndroidApiVersionUpdateRestriction(exact=" + exact + ", lessThan=" + lessThan + ')';
    }
}
