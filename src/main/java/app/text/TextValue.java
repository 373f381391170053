package app.text;

/**
 * One text value, kept as given.
 */
public class TextValue {

    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
