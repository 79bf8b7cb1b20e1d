// Adapter under a shrunk name for kotlin.text.Regex: made from a pattern; `c` is split.
package or;

import java.util.List;

public final class f_2 {
    private final kotlin.text.Regex regex;

    public f_2(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    public List<String> c(CharSequence input) {
        return regex.split(input, 0);
    }
}
