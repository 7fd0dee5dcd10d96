/*
 * Works as both a Retrofit converter factory and a Gson adapter factory, and claims only String.
 * For a service method returning String, the body is parsed as a JSON string by
 * NullableStringAdapter, so a body of null gives "" and a body of "ok" gives ok. For any other
 * type it returns null, which makes Retrofit move on to the next factory.
 */
package com.telnezo.www.Okhttp.api.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.telnezo.www.Okhttp.api.adapter.NullableStringAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * gson工厂，String类型交给NullableStringAdapter处理
 */
public class StringConverterFactory extends Converter.Factory implements TypeAdapterFactory {
    private final Gson gson;

    public static StringConverterFactory newDefault() {
        return newInstance(new Gson());
    }

    public static StringConverterFactory newInstance(Gson gson) {
        return new StringConverterFactory(gson);
    }

    private StringConverterFactory(Gson gson) {
        // Fails at once on a null Gson rather than later, during the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * Handles only response bodies. Request-body conversion is not overridden, so the base factory
     * returns null for it and a later factory serializes request bodies.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = create(gson, TypeToken.get(type));
        if (adapter == null) return null;
        return new GsonResponseConverter<>(gson,(TypeAdapter<String>) adapter);
    }

    @Override
    public <T > TypeAdapter<T > create(Gson gson, TypeToken<T > type) {
        // Compares the exact raw type. String is final, so String itself is the only type that can
        // match.
        if (type.getRawType() != String.class) return null;
        return (TypeAdapter<T>) new NullableStringAdapter();
    }

}
