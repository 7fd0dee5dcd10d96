/*
 * Gson adapter for strings that reads a JSON null as an empty string but writes a Java null back
 * as JSON null, so reading and writing are not mirror images.
 */
package com.telnezo.www.Okhttp.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 读取字符串时把JSON中的null转成空串
 */
public class NullableStringAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return readString(jsonReader);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object o) throws IOException {
        // The cast means a value that is not a String throws ClassCastException.
        writeString(jsonWriter, (String) o);
    }

    public String readString(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // peek only looks at the token, so nextNull must still consume it; otherwise the
            // reader would stay on the null.
            in.nextNull();
            return "";
        }
        // nextString also accepts a number and returns its text, e.g. 42 becomes "42"; a boolean,
        // object or array makes it throw.
        return in.nextString();
    }

    public void writeString(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }
}
