package app.text;

/**
 * Token types that AppHelper queues.
 */
public class Tokens {

    public static class CharToken {

        public final char value;

        public CharToken(char value) {
            this.value = value;
        }
    }
}
