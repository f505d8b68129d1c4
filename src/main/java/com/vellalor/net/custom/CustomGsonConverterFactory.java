/*
 * A Retrofit converter factory that hands out request and response converters sharing one Gson
 * instance. create() builds it with a default Gson, and create(Gson) uses a caller-supplied one.
 * For each type Retrofit asks about, it looks up a Gson TypeAdapter and wraps it, so responses go
 * through CustomGsonResponseBodyConverter's envelope handling and requests through
 * CustomRequestBodyConverter's JSON encoding. Both methods return a converter for every type, so
 * any converter factory registered after this one is never consulted for bodies.
 */
package com.vellalor.net.custom;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CustomGsonConverterFactory extends Converter.Factory {

    public static CustomGsonConverterFactory create() {
        long start = System.currentTimeMillis();
        CustomGsonConverterFactory res = create(new Gson());
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/custom/CustomGsonConverterFactory/create --> execution time : (" + cost + "ms)");
        return res;
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        long start = System.currentTimeMillis();
        CustomGsonConverterFactory res = new CustomGsonConverterFactory(gson);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/custom/CustomGsonConverterFactory/create --> execution time : (" + cost + "ms)");
        return res;
    }

    /**
     * Shared by every converter this factory creates, so Gson configuration such as registered
     * adapters applies to both directions.
     */
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        // Fails fast at construction with a NullPointerException carrying this message rather than
        // failing later inside a converter.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        long start = System.currentTimeMillis();
        // The adapter is for the full declared return type, e.g. ResultEntity<User>, and is later
        // applied to the whole normalized envelope, not just its data part; the annotations and
        // the Retrofit instance are ignored.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        CustomGsonResponseBodyConverter<?> res = new CustomGsonResponseBodyConverter<>(gson, adapter);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/custom/CustomGsonConverterFactory/responseBodyConverter --> execution time : (" + cost + "ms)");
        return res;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        long start = System.currentTimeMillis();
        // Same lookup for the declared body parameter type; the annotations and the Retrofit
        // instance play no part in the choice.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        CustomRequestBodyConverter<?> res =  new CustomRequestBodyConverter<>(gson, adapter);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/custom/CustomGsonConverterFactory/requestBodyConverter --> execution time : (" + cost + "ms)");
        return res;
    }
}
