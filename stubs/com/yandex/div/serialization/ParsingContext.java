// Stand-in for DivKit's parsing context; the given code only passes it through.
package com.yandex.div.serialization;

public interface ParsingContext {
}
