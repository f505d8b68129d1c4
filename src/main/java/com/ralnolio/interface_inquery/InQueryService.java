package com.ralnolio.interface_inquery;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 该路由消息主要是 用来 【问诊】 打开一个聊天界面。
 */
public interface InQueryService extends IProvider {
    /**
     * 面诊页初始化IM
     *
     * @param iMInitCallback
     */
    void initIM(final Context context, IQueryCallback.IMInitCallback iMInitCallback);

    /**
     * 面诊页登录IM
     * @param accountType IM账号类型
     * @param userId 用户openid
     * @param iMLoginCallback
     */
    void loginIM(String accountType,String userId, IQueryCallback.IMLoginCallback iMLoginCallback);

    /**
     * 退出IM
     */
    void logout();

    /**
     * 发起聊天
     * @param context
     * @param docOpenId 医生id
     */
    void openChat(Context context,String docOpenId);

    /**
     * 关闭聊天
     */
    void finishChat();

    /**
     * 界面是否打开
     */
    Boolean isOpenChat();

    /**
     * 发送科室信息以及初始化发送参数
     * @param depart_id
     */
    void setOrderId(Context context,String depart_id);

    /**
     * 获取当前可以聊天的医生的列表
     */
    void getServeMessageList(IQueryCallback lister);
}
