// Stand-in for a library's number formatter: the plain decimal form.
package format;

public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(long value) {
        return Long.toString(value);
    }
}
