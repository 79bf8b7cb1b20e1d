/*
 * Wraps a PlatformLocaleList and forwards size and get to it unchanged. Valid indexes run from 0
 * to size minus one.
 */
package app.localecompat;

/**
 * A list of locales over the platform's.
 */
import java.util.Locale;

public final class LocaleListView {
    private final PlatformLocaleList list;

    public LocaleListView(PlatformLocaleList list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public Locale get(int index) {
        return list.get(index);
    }
}
