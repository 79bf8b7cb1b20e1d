package text;

/**
 * Builds a message from its text and the number it reports.
 */
public final class ContinueAction {
    private ContinueAction() {
    }

    public static String format(String text, int value) {
        return text + value;
    }
}
