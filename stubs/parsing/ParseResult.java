// Stand-in for a library's (DivKit's) empty parse result.
package parsing;

public final class ParseResult {
}
