/*
 * Serializes a Retrofit body value to a JSON request body with media type application/json and
 * UTF-8 charset. The Gson TypeAdapter writes the value through a UTF-8 writer into an in-memory
 * Okio buffer, and the buffered bytes become the body.
 */
package com.vellalor.net.custom;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class CustomRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        long start = System.currentTimeMillis();
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
        // buffer before this could miss characters still held by the writer.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable ByteString, so the body's bytes are
        // fixed when it is created.
        RequestBody res = RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        long cost = System.currentTimeMillis() - start;
        if (cost > 500)
            System.out.println("com/vellalor/net/custom/CustomRequestBodyConverter/convert --> execution time : (" + cost + "ms)");
        return res;
    }
}
