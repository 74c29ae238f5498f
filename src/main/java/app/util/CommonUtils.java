/*
 * Stateless static helpers for building strings, filling raw maps, small arithmetic formulas,
 * mixing hash values, logging and making one-property JSON objects. The class is abstract and
 * every member is static, so the helpers are called without an instance and share no state. Each
 * helper is independent of the others.
 */
package app.util;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;

import validation.Preconditions;

import app.events.LogUtil;

import parsing.ParseResult;

import format.ValueFormatter;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class CommonUtils {
    /**
     * Drops dropFromStart characters from the front and dropFromEnd from the back; "abcdef" with 1
     * and 2 gives "bcd". It throws StringIndexOutOfBoundsException if the two counts together
     * exceed the length.
     */
    public static String trimEnds(int dropFromEnd, int dropFromStart, String source) {
        return source.substring(dropFromStart, source.length() - dropFromEnd);
    }

    public static String getTrimmedText(EditText textField) {
        return textField.getText().toString().trim();
    }

    /**
     * The returned value is currentId plus position and is not attached to the added item; 3 and 2
     * give 5.
     */
    public static int addMenuItem(PopupMenu menu, String label, int currentId, int position) {
        menu.getMenu().add(label);
        currentId += position;
        return currentId;
    }

    public static String concatWithChar(char suffix, String prefix, String body) {
        // Builds prefix, then body, then suffix; "a", "b" and ';' give "ab;".
        return new StringBuilder(prefix).append(body).append(suffix).toString();
    }

    /**
     * leftKey receives secondValue and rightKey receives firstValue; if the keys are equal,
     * firstValue wins.
     */
    public static void putIntegerPair(HashMap map, String leftKey, Integer secondValue, int firstValue, String rightKey) {
        map.put(leftKey, secondValue);
        map.put(rightKey, firstValue);
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void appendFormattedLong(long nanoseconds, String suffix, StringBuilder sb) {
        sb.append(ValueFormatter.format(nanoseconds));
        sb.append(suffix);
    }

    public static String toConstraintName(int side) {
        switch (side) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                // Throwing null raises a NullPointerException for any side outside 1 to 9.
                throw null;
        }
    }

    // Advances the iterator (failing on a null element) and hands back an exception for the caller to throw.
    public static ClassCastException newClassCastException(Iterator<?> iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static double computeRatio(double a, double b, double c, double divisor) {
        // For 2, 3, 4 and divisor 6 the result is 24 / 6 = 4; a zero divisor gives an infinity or
        // NaN rather than an exception.
        return (a * b) * c / divisor;
    }

    public static double computeInverseOffset(double a, double b, double c, double dividend, double offset) {
        // For 2, 3, 4, dividend 24 and offset 1 the result is 24 / 24 + 1 = 2.
        return (dividend / (a * b * c)) + offset;
    }

    // Any non-null value is treated as an impossible cast.
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static ParseResult createWithCheck(String check) {
        // If the check throws, the exception propagates and no ParseResult is built.
        Preconditions.check(check);
        return new ParseResult();
    }

    public static int combineBooleanHash(int a, int b, boolean c) {
        // Boolean.hashCode gives 1231 for true and 1237 for false; with a 0, b 31 and false the
        // result is 1237 * 31 = 38347. Overflow wraps silently.
        return (Boolean.hashCode(c) + a) * b;
    }

    public static int combineLongHash(int a, int b, long c) {
        // Long.hashCode folds the high and low 32 bits with XOR; for c 5, a 1 and b 31 the result
        // is (5 + 1) * 31 = 186.
        return (Long.hashCode(c) + a) * b;
    }

    public static void logConcat(String s1, String s2, String message) {
        // The message goes first, and the joined s1 and s2 go second.
        LogUtil.log(message, new StringBuilder(s1).append(s2).toString());
    }

    public static void putIntPair(int first, HashMap map, String keyFirst, int second, String keySecond) {
        map.put(keyFirst, first);
        map.put(keySecond, second);
    }

    public static double computeQuotient(double x, double y, double z, double result) {
        return result / (x * y * z);
    }

    public static double computeMultiplyDivideAdd(double x, double y, double z, double result) {
        // For 2, 3, 4 and result 1 this gives 6 / 4 + 1 = 2.5.
        return ((x * y) / z) + result;
    }

    public static int combineIntHash(int a, int b, int c) {
        // Integer.hashCode returns a unchanged, so this is (a + b) * c; 2, 3 and 4 give 20.
        return (Integer.hashCode(a) + b) * c;
    }

    public static JSONObject createJsonProperty(ParsingContext context, String name, String value) {
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(context, jSONObject, name, value);
        return jSONObject;
    }

    public static void logMessage(int code, String tag, String msg) {
        // The code is appended in decimal right after the tag, so "Net" and 404 give "Net404".
        LogUtil.log(msg, new StringBuilder(tag).append(code).toString());
    }

    public static void putRgbColor(int r, int g, int b, HashMap map, String key) {
        // Color.rgb packs the channels into an opaque ARGB int; 255, 0, 0 gives 0xFFFF0000.
        map.put(key, Color.rgb(r, g, b));
    }

    public static String concat3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String appendBoolThenChar(StringBuilder sb, boolean val, char separator) {
        // Appends to the caller's builder and returns its whole content; a builder holding "x="
        // with true and ',' gives "x=true,".
        sb.append(val);
        sb.append(separator);
        return sb.toString();
    }
}
