package app.util;

import java.util.Locale;

/**
 * The two-letter region code the second-level info is requested for.
 */
public class RegionUtils {

    public static String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        return country == null || country.length() != 2 ? "US" : country.toUpperCase(Locale.ROOT);
    }
}
