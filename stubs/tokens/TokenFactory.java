// Stand-in for Firebase AppCheck's token parsers: a stored token must be non-empty.
package tokens;

public final class TokenFactory {
    private TokenFactory() {
    }

    public static String parseDefaultToken(String token) {
        return parseUnknownToken(token);
    }

    public static String parseUnknownToken(String token) {
        if (token.isEmpty()) throw new IllegalArgumentException("empty token");
        return token;
    }
}
