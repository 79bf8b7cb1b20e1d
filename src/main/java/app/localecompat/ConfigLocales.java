/*
 * A static helper that returns a Configuration's locale list. The private constructor prevents
 * instances.
 */
package app.localecompat;

/**
 * The locales of a Configuration.
 */
import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigLocales {
    private ConfigLocales() {
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
