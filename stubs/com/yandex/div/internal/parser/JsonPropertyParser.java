// Stand-in for DivKit's JSON property writer: puts the value under its name.
package com.yandex.div.internal.parser;

import com.yandex.div.serialization.ParsingContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPropertyParser {
    private JsonPropertyParser() {
    }

    public static void write(ParsingContext context, JSONObject json, String name, String value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
