/*
 * Holds four public values passed in at construction: an int code, a label, a hint and a Class.
 */
package app.beneficiary.pair;

public class ItemSpec {

    public int code;
    public String label;
    public String hint;
    public Class type;
    public ItemSpec(int code, String label, String hint, Class type) {
        this.code = code;
        this.label = label;
        this.hint = hint;
        this.type = type;
    }
}
