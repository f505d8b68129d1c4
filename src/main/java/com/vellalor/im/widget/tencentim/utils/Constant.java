/*
 * Holds the string keys that name the custom chat message types, the route parameter key for the
 * chat page, and a few mutable static fields shared across the app.
 */
package com.vellalor.im.widget.tencentim.utils;

/**
 * 常量
 */

public class Constant {
    // 自定义消息类型常量
    public static final String CUSTOM_TYPE_VIRTUALPRESCRIPTION ="virtualPrescription";
    public static final String CUSTOM_TYPE_GUARDIANINFO="guardianInfo";
    public static final String CUSTOM_TYPE_REPORTIMG="reportImg";
    public static final String CUSTOM_TYPE_TIP="consultationTip";

    public static final String CUSTOM_TYPE_EXPERT="patientExpertConsultation";//患者发起专家会诊
    public static final String CUSTOM_TYPE_PRESCRIPTION = "prescription";//图文咨询发送处方消息
    public static final String CUSTOM_TYPE_ORDERINFO = "orderInfo";//图文问诊购药预览卡片
    public static final String CUSTOM_TYPE_PRESCRPTIO = "patientSupplyPrescrption";//图文预览卡片
    public static final String CUSTOM_TYPE_QUESTION = "phraseQuestion";//图文高频提问
    // 聊天页的路由参数（{"orderNumber":...} 的 JSON）
    public static final String PARAM_CHAT_RECORD = "params";
    /**
     * Mutable global state that any class can read or overwrite; orderId starts empty, imConnected
     * starts false and friendHead starts null.
     */
    public static String orderId = "";
    public static boolean imConnected;
    public static String friendHead;

}
