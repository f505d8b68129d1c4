/*
 * Builds OkHttp request bodies carrying JSON, either from a Map or from alternating key and value
 * arguments. The public builders fill a JSONObject, through addDataToJsonObject for the varargs
 * forms, then pass it to the private getRequestBody(JSONObject), which serialises it under an
 * application/json UTF-8 media type. Every method times itself with the wall clock and prints a
 * line only when it takes more than 500 ms.
 */
package com.vellalor.net;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>{@link JsonHelper}</b> 拼接json工具
 *
 */
@SuppressWarnings("unused")
public class JsonHelper {

    /**
     * Passing a Map selects this overload over the varargs one, and the JSONObject constructor
     * turns the map's entries into top-level JSON fields.
     */
    public static RequestBody getRequestBody(Map map){
        long startMillis = System.currentTimeMillis();
        RequestBody requestBody = getRequestBody(new JSONObject(map));
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/JsonHelper/getRequestBody --> execution time : (" + spendTime + "ms)");
        }
        return requestBody;
    }

    public static RequestBody getRequestBodyPageSize(int page, int page_size, Object... keyValue) {
        long startMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // page and page_size go in first, so a later "page" or "page_size" key in keyValue
        // replaces them, because JSONObject.put overwrites an existing key.
        addDataToJsonObject(jsonObject, "page", page, "page_size", page_size);
        addDataToJsonObject(jsonObject, keyValue);
        RequestBody requestBody = getRequestBody(jsonObject);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/JsonHelper/getRequestBodyPageSize --> execution time : (" + spendTime + "ms)");
        }
        return requestBody;
    }

    /**
     * 快速获取requestBody
     * </p>
     * @param keyValue key：String 类型 ; value：任意类型
     */
    public static RequestBody getRequestBody(Object... keyValue){
        long startMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // With no arguments the body is an empty JSON object.
        addDataToJsonObject(jsonObject, keyValue);
        RequestBody requestBody = getRequestBody(jsonObject);
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/JsonHelper/getRequestBody --> execution time : (" + spendTime + "ms)");
        }
        return requestBody;
    }


    /**
     * 通过JSONObject创建JSON的body体bean
     * @param jsonObject jsonObject
     * @return RequestBody
     */
    private static RequestBody getRequestBody(JSONObject jsonObject){
        long startMillis = System.currentTimeMillis();
        // The JSON text is fixed here by toString, so later changes to jsonObject do not reach
        // this body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/JsonHelper/getRequestBody --> execution time : (" + spendTime + "ms)");
        }
        return requestBody;
    }



    /**
     * 快速期数据到JSONObject
     * @param jsonObject 被添加key，value的对象
     * @param keyValue key-value而来拼接 key：String 类型 ; value：任意类型
     */
    private static void addDataToJsonObject(JSONObject jsonObject, Object... keyValue){
        long startMillis = System.currentTimeMillis();
        // Pairs must be complete: for example ("id", 5, "name") has length 3, so the exception is
        // thrown before anything is added.
        if(keyValue.length % 2 != 0) {
            RuntimeException runtimeException = new RuntimeException("keyValue length (" + keyValue.length + ") must is even ");
            long endMillis = System.currentTimeMillis();
            int spendTime = (int) (endMillis - startMillis);
            if (spendTime > 500) {
                System.out.println("com/vellalor/net/JsonHelper/addDataToJsonObject --> execution time : (" + spendTime + "ms)");
            }
            throw runtimeException;
        }
        // index walks the value slots 1, 3, 5 and so on, with each key one slot before it; for
        // ("a", 1, "b", 2) it puts a=1 at index 1, then b=2 at index 3, and stops at 5.
        int index = 1;
        try {
            while (index<keyValue.length){
                Object obj = keyValue[index];
                // A key that is not a String fails this cast with ClassCastException, which the
                // catch below does not handle.
                jsonObject.put((String) keyValue[index-1], obj);
                index = index + 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endMillis = System.currentTimeMillis();
        int spendTime = (int) (endMillis - startMillis);
        if (spendTime > 500) {
            System.out.println("com/vellalor/net/JsonHelper/addDataToJsonObject --> execution time : (" + spendTime + "ms)");
        }
    }
}
