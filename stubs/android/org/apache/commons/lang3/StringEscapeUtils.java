package org.apache.commons.lang3;

/**
 * Stand-in for commons-lang3's StringEscapeUtils, which the build does not take in yet (the card
 * page names it): unescapeHtml4 only, for the common named entities and numeric references.
 * Drop this file once org.apache.commons:commons-lang3 is in the pom.
 */
public class StringEscapeUtils {

    private static final String[][] NAMED = {{"&amp;", "&"}, {"&lt;", "<"}, {"&gt;", ">"}, {"&quot;", "\""}, {"&apos;", "'"}};

    public static String unescapeHtml4(String input) {
        if (input == null || input.indexOf('&') < 0) {
            return input;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            int end = input.indexOf(';', i);
            String replacement = null;
            if (input.charAt(i) == '&' && end > i) {
                String entity = input.substring(i, end + 1);
                for (String[] named : NAMED) {
                    if (named[0].equals(entity)) {
                        replacement = named[1];
                    }
                }
                if (entity.startsWith("&#")) {
                    try {
                        boolean hex = entity.charAt(2) == 'x' || entity.charAt(2) == 'X';
                        int code = Integer.parseInt(entity.substring(hex ? 3 : 2, entity.length() - 1), hex ? 16 : 10);
                        replacement = new String(Character.toChars(code));
                    } catch (IllegalArgumentException ignored) {
                        // not a numeric reference: kept as written
                    }
                }
            }
            if (replacement != null) {
                out.append(replacement);
                i = end + 1;
            } else {
                out.append(input.charAt(i++));
            }
        }
        return out.toString();
    }
}
