/*
 * Retrofit response converter that reads a body as JSON with a given Gson TypeAdapter and always
 * closes the body afterwards. convert casts the raw input to ResponseBody and passes it to
 * parseBody.
 */
package com.telnezo.www.Okhttp.api.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * ResponseBody 转换器
 */
public class GsonResponseConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object value) throws IOException {
        return parseBody((ResponseBody) value);
    }

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    public  T parseBody(ResponseBody responseBody) throws IOException {
        // newJsonReader applies this Gson instance's reader settings to the body's character
        // stream.
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // Runs whether the read succeeds or throws, for example on an empty body, so the body
            // is always released.
            responseBody.close();
        }
    }
}
