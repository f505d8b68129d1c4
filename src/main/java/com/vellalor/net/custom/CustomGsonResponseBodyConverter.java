/*
 * Turns a raw HTTP body into the requested type after normalizing it into a data envelope and
 * checking that envelope for a server error. The body is read fully into a string, wrapped if
 * needed, logged, parsed once as a raw ResultEntity for the success check and server time, then
 * parsed again from the same string by the type-specific adapter. Server-reported errors and
 * unparseable envelopes surface as ApiException instead of a value, and the response body is
 * closed before returning or throwing on each of these paths.
 */
package com.vellalor.net.custom;

import android.text.TextUtils;

import com.vellalor.net.ServerTimeUtils;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.socks.library.KLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        long start = System.currentTimeMillis();
        // string() consumes the whole body, which can be read only once, so every later step works
        // on this string.
        String json = value.string();
        // An empty body becomes an envelope with null data; having no error_code, it then passes
        // the success check.
        if (TextUtils.isEmpty(json)) {
            json = "{\"data\":null}";
        }
        // Wrap bare arrays, non-JSON bodies and objects without "data" into a {"data": ...} envelope
        try {
            Object jsonO = new JSONTokener(json).nextValue();
            if (jsonO instanceof JSONObject) {
                JSONObject jobj = (JSONObject) jsonO;
                // Objects that already carry data or error_code are taken as envelopes: {"id":5}
                // becomes {"data":{"id":5}}, while {"error_code":3,"msg":"x"} is left unchanged.
                if (!jobj.has("data") && !jobj.has("error_code"))
                    json = "{\"data\":" + json + "}";
            } else if (jsonO instanceof JSONArray) {
                json = "{\"data\":" + json + "}";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that JSONTokener cannot read is embedded verbatim after the data key, with the
            // stack trace printed.
            json = "{\"data\":" + json + "}";
        }
        KLog.d("DSL.YJK", json);
        // Parsed with the raw class only to read the envelope fields; the typed result comes from
        // the adapter below.
        ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
        if (resultEntity == null) {
            value.close();
            // A null parse result becomes an ApiException with code -1 and the fixed fallback
            // message.
            ApiException exception = new ApiException("数据错误", -1);
            long cost = System.currentTimeMillis() - start;
            if (cost > 500)
                System.out.println("com/vellalor/net/custom/CustomGsonResponseBodyConverter/convert --> execution time : (" + cost + "ms)");
            throw exception;
        }

        // Recorded before the success check, so error responses also update the stored server
        // time, and a missing server_time passes 0.
        ServerTimeUtils.setServerTime(resultEntity.getServerTime());
        if (!resultEntity.isSuccess()) {
            value.close();
            // The message falls back to the fixed text when msg is empty, as getError_msg defines.
            ApiException exception = new ApiException(resultEntity.getError_msg(), resultEntity.getError_code());
            long cost = System.currentTimeMillis() - start;
            if (cost > 500)
                System.out.println("com/vellalor/net/custom/CustomGsonResponseBodyConverter/convert --> execution time : (" + cost + "ms)");
            throw exception;
        }

        MediaType contentType = value.contentType();
        // The string is encoded and decoded with the same charset, taken from the content type and
        // defaulting to UTF-8, so the text reaches the adapter unchanged.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
        InputStream inputStream = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            // The finally block closes the body and reports timing whether the adapter returns or
            // throws.
            return adapter.read(jsonReader);
        } finally {
            value.close();
            long cost = System.currentTimeMillis() - start;
            if (cost > 500)
                System.out.println("com/vellalor/net/custom/CustomGsonResponseBodyConverter/convert --> execution time : (" + cost + "ms)");
        }
    }
}
