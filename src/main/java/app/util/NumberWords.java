package app.util;

/**
 * Spells out a group of three digits (0 to 999) in English words for the amount in words on a
 * shared receipt; the caller adds "billion", "million" and "thousand". Zero gives an empty string,
 * so a zero group adds nothing.
 */
public final class NumberWords {
    private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};

    private NumberWords() {
    }

    public static String toWords(int number) {
        String hundreds = number >= 100 ? UNITS[number / 100] + " hundred" : "";
        int rest = number % 100;
        String tens = rest < 20 ? UNITS[rest] : TENS[rest / 10] + (rest % 10 == 0 ? "" : " " + UNITS[rest % 10]);
        if (hundreds.isEmpty() || tens.isEmpty()) {
            return hundreds + tens;
        }
        return hundreds + " and " + tens;
    }
}
