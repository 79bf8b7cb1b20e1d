/*
 * Builds string keys by prefixing a validated value with a fixed prefix and an underscore.
 */
package app.cards;

import java.util.regex.Pattern;

import unnamed.StringUtil;

public final class PrefixedKeyFormatter implements KeyFormatter {

    public final String prefix;

    public PrefixedKeyFormatter(String prefix) {
        this.prefix = prefix.concat("_");
    }

    public String toKey(Object obj) {
        String key = obj.toString();
        // The text must be one or more Unicode letters or digits: with prefix "net", "Visa4" gives
        // "net_Visa4", while "visa card" or "" throws.
        if (!KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException(StringUtil.concat("Invalid key: ", key));
        }
        return prefix + obj;
    }

    public static final Pattern KEY_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");
}
