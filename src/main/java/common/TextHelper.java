package common;

public final class TextHelper {

    /**
     * Appends prefix and indent to builder and returns the whole text.
     */
    public static String appendIndent(StringBuilder builder, String prefix, String indent) {
        // No separator is added. The builder is changed in place, and its whole content is
        // returned, not only the appended part.
        return builder.append(prefix).append(indent).toString();
    }
}
