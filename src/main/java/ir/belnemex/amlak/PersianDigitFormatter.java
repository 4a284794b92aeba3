/*
 * Converts ASCII digits in a string to Persian digits for display, leaving all other characters as
 * they are except U+066B, which becomes U+060C.
 */
package ir.belnemex.amlak;

public class PersianDigitFormatter {


    static private String[] persianDigits = {
            "۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    static public String toPersianDigits(String string) {
        String out = "";
        // An empty string returns empty, and a null string throws at length().
        if (string.length() == 0) return out;
        for (int i = 0, len = string.length(); i < len; i++) {
            char c = string.charAt(i);
            if ('0' <= c && c <= '9') {
                // The digit's value indexes the table, so "120" yields three Persian digits in the
                // same order.
                out += persianDigits[Integer.parseInt(String.valueOf(c))];
            } else if (c == '\u066b') {
                out += '\u060c';
            }
            else {
                out += c;
            }
        }
        return out;
    }


}
