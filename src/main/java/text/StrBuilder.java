/*
 * A StringBuilder is wrapped so that append returns the same object and calls can chain. toString
 * returns the text built so far.
 */
package text;

/**
 * A chainable string builder: StrBuilder.create("a").append("b").toString() gives "ab".
 */
public class StrBuilder {

    private final StringBuilder builder;

    private StrBuilder(String start) {
        // A null start throws NullPointerException.
        builder = new StringBuilder(start);
    }

    public static StrBuilder create(String start) {
        return new StrBuilder(start);
    }

    public StrBuilder append(String s) {
        builder.append(s);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
