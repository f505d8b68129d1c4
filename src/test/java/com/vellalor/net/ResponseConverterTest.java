/*
 * Exercises the Gson response converter from CustomGsonConverterFactory and the error mapping done
 * by NetExceptionHandler. convert builds a converter for a declared type and runs it on a JSON
 * string. This covers a normal envelope read into ResultEntity, a bare array or empty body wrapped
 * as the entity's data, and a non-zero error_code thrown as ApiException. The last test maps
 * timeouts, unknown hosts, an HTTP error and a missing network to the handler's codes.
 */
package com.vellalor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.reflect.TypeToken;
import com.vellalor.net.bean.ResultEntity;
import com.vellalor.net.custom.CustomGsonConverterFactory;
import com.vellalor.net.exception.ApiException;
import com.vellalor.net.exception.NetExceptionHandler;
import com.vellalor.net.exception.NetThrowable;
import com.vellalor.util.AppUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.tc.yjk.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ResponseConverterTest {

    static class Shop {
        String name;
    }

    /**
     * No request is made: the converter is applied directly to a body built from json, using the
     * given type with no annotations.
     */
    private Object convert(Type type, String json) throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        Converter<ResponseBody, ?> converter = CustomGsonConverterFactory.create()
                .responseBodyConverter(type, new Annotation[0], retrofit);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successReadsTheDeclaredTypeAndWrapsBareAnswers() throws Exception {
        Type entityType = new TypeToken<ResultEntity<Shop>>() {}.getType();
        // error_code 0 is a success, so the data object is deserialised into Shop.
        ResultEntity<Shop> entity = (ResultEntity<Shop>) convert(entityType,
                "{\"code\":0,\"error_code\":0,\"server_time\":5,\"data\":{\"name\":\"north\"}}");
        assertEquals("north", entity.getData().name);

        // a bare array and an empty body come back as the data of an entity
        ResultEntity<List<Shop>> list = (ResultEntity<List<Shop>>) convert(
                new TypeToken<ResultEntity<List<Shop>>>() {}.getType(), "[{\"name\":\"a\"},{\"name\":\"b\"}]");
        assertEquals("b", list.getData().get(1).name);
        // An empty body still yields an entity, with null data instead of an exception.
        assertNull(((ResultEntity<Shop>) convert(entityType, "")).getData());
    }

    @Test
    public void refusedAnswerBecomesApiExceptionAndKeepsItsCode() throws Exception {
        try {
            // A non-zero error_code makes conversion throw ApiException. The handler carries its
            // code 4001 and its msg through unchanged.
            convert(new TypeToken<ResultEntity<Shop>>() {}.getType(), "{\"error_code\":4001,\"msg\":\"验证码错误\",\"data\":null}");
            fail("a refused answer must throw");
        } catch (ApiException e) {
            NetThrowable handled = new NetExceptionHandler().handleException(e);
            assertEquals(4001, handled.getCode());
            assertEquals("验证码错误", handled.getMessage());
        }
        try {
            // The same refusal, with the data key absent rather than null.
            convert(new TypeToken<ResultEntity<Shop>>() {}.getType(), "{\"error_code\":4001,\"msg\":\"验证码错误\"}");
            fail("a refused answer without data must throw too");
        } catch (ApiException e) {
            assertEquals(4001, e.getCode());
        }
    }

    @Test
    public void networkFailuresGetTheirCodes() {
        NetExceptionHandler handler = new NetExceptionHandler();
        assertEquals(NetExceptionHandler.ERROR_TIMEOUT, handler.handleException(new SocketTimeoutException()).getCode());
        assertEquals(NetExceptionHandler.ERROR_NO_HOST, handler.handleException(new UnknownHostException()).getCode());
        // A 503 response with an empty body. The handler maps it to ERROR_HTTP and puts the status
        // 503 in the message.
        HttpException http = new HttpException(Response.error(503, ResponseBody.create(MediaType.parse("text/plain"), "")));
        NetThrowable server = handler.handleException(http);
        assertEquals(NetExceptionHandler.ERROR_HTTP, server.getCode());
        assertEquals("服务器开小差了,请稍后重试(503)", server.getMessage());

        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same UnknownHostException that gave ERROR_NO_HOST above now
        // maps to ERROR_NO_NET. Connectivity therefore decides before the exception type does.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NetExceptionHandler.ERROR_NO_NET, handler.handleException(new UnknownHostException()).getCode());
    }
}
