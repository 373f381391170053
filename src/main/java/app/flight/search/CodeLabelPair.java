/*
 * Mutable pair of a code string and a display label, both public fields set by either constructor.
 */
package app.flight.search;

public class CodeLabelPair {
    public String code;
    public String label;

    public CodeLabelPair(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public CodeLabelPair(String code, String label, String code2) {
        this.code = code;
        this.label = label;
    }
}
