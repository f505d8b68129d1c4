/*
 * Callback contracts for the consultation IM. The nested interfaces report IM start-up problems
 * and login results, and the outer method hands back the list of doctors who can chat now.
 */
package com.ralnolio.interface_inquery;

import java.util.List;

public interface IQueryCallback {

    /**
     * 初始化接口
     */
    interface IMInitCallback{

        /**
         * 用户签名过期
         */
        void userSigExpired();
        /**
         * 被踢下线
         */
        void forceOffline();
        /**
         * 未连接
         */
        void unConnected();
    }

    /**
     * 登录接口
     */
    interface IMLoginCallback{
        /**
         * 登录成功
         */
        void imLoginSuccess();
        /**
         * 登录失败
         */
        void imLoginFail();
    }


    /**
     * 获取当前能聊天的医生
     * @param list
     */
    void getServeMessageListSuccess(List list);

}
