/*
 * Lists directories to search. It starts with the defaults from StringTable.getThirdLines() and
 * then appends each PATH entry that is not already present, each ending in "/". Order is kept:
 * defaults first, then PATH entries in their first-seen order.
 */
package net.talriria.face.iad.capture.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class SystemPaths {
    public static String[] getSearchPaths() {
        String[] defaults = StringTable.getThirdLines();
        ArrayList list = new ArrayList<>(Arrays.asList(Arrays.copyOf(defaults, defaults.length)));
        String path = System.getenv("PATH");
        // A missing or empty PATH leaves just the defaults.
        if (path != null && !Intrinsics.areEqual("", path)) {
            // Parts come from or.f_2(":").c(path).
            List parts = new or.f_2(":").c(path);
            Collection entries;
            // drop trailing empty entries
            trimmed: {
                if (!parts.isEmpty()) {
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            // For parts ["/bin", "/usr/bin", ""], the empty last entry is passed
                            // over, nextIndex() is 1, and take(2) keeps the first two. If every
                            // part is empty, nothing is taken.
                            entries = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break trimmed;
                        }
                    }
                }
                entries = EmptyList.INSTANCE;
            }

            for (String entry : (String[]) entries.toArray(new String[0])) {
                // "/bin" becomes "/bin/", and an empty middle entry becomes "/".
                if (!StringsKt.endsWith(entry, "/", false)) {
                    entry = entry.concat("/");
                }

                // Skips entries equal to a default or to an earlier PATH entry.
                if (!list.contains(entry)) {
                    list.add(entry);
                }
            }

            return (String[]) list.toArray(new String[0]);
        } else {
            return (String[]) list.toArray(new String[0]);
        }
    }

    /**
     * Returns StringTable.singleValue unchanged.
     */
    public static String getDefaultPath() {
        return StringTable.singleValue;
    }
}
