/*
 * Wraps an android.os.LocaleList and forwards size and index lookups to it. LocaleListView reads
 * its locales through this class.
 */
package app.localecompat;

/**
 * The platform's LocaleList.
 */
import android.os.LocaleList;
import java.util.Locale;

public final class PlatformLocaleList {
    private final LocaleList list;

    public PlatformLocaleList(LocaleList list) {
        this.list = list;
    }

    public int size() {
        return list.size();
    }

    public Locale get(int index) {
        return list.get(index);
    }
}
