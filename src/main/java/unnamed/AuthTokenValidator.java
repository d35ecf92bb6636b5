package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class AuthTokenValidator {
    /**
     * Matches the whole input only: 'A' followed by exactly 38 word characters or hyphens, 39
     * characters in all.
     */
    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static AuthTokenValidator instance;

    public final ClockProvider store;

    public AuthTokenValidator(ClockProvider store) {
        this.store = store;
    }

    /** Returns true when the access token needs refreshing (expired or expiring soon). */
    public final boolean isValid(AuthTokenRecord token) {
        if (TextUtils.isEmpty(token.authToken)) return true;
        // Values are in seconds. For example, issued 1000 with 7200 to live gives 8200. At now
        // 5000 s, 8200 < 8600, so a refresh is due.
        long expiresAt = token.issuedAtSeconds + token.expiresInSeconds;
        store.getClass();
        long now = System.currentTimeMillis();
        long skewSeconds = 3600L; // refresh tokens expiring within 1 hour
        return expiresAt < now / 1000L + skewSeconds;
    }
}
