/*
 * Implements the consultation service registered under a router path. It configures the Tencent IM
 * SDK listeners, logs in and out, and opens, finishes or queries the graphic chat screen. initIM
 * should run before loginIM so that TIMManager already holds the listener config when login
 * starts. Login results, forced offline and logout success keep the shared Constant.imConnected
 * flag up to date. setOrderId stores the context and order id that getServeMessageList and
 * finishChat later cast to GraphicActivity.
 */
package com.ralnolio.buis_inquery.router

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.vellalor.core.base.AppManagerUtil
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.im.widget.tencentim.modules.chat.C2CChatManagerKit
import com.vellalor.im.widget.tencentim.utils.Constant
import com.vellalor.util.DslLog
import com.vellalor.util.GsonUtils
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConnListener
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMGroupEventListener
import com.tencent.imsdk.TIMGroupTipsElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMRefreshListener
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserStatusListener
import com.tencent.imsdk.ext.message.TIMMessageReceipt
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener
import com.ralnolio.buis_inquery.bean.ChatRecordBean
import com.ralnolio.buis_inquery.ui.GraphicActivity
import com.ralnolio.interface_inquery.IQueryCallback
import com.ralnolio.interface_inquery.InQueryService
import com.ralnolio.interface_inquery.router.IMChatRouterUrl
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolio.buis_inquery.viewmodel.InQueryViewModel

/**
 * 问诊服务实现
 */
@Route(path = IMChatRouterUrl.CHAT_DEBUG_SHOW_URL)
class InQueryServiceImpl : InQueryService {


    /**
     * Set by initIM or setOrderId, and cleared only by the ON_DESTROY observer that setOrderId
     * registers.
     */
    private var mContext: Context? = null

    /**
     * Stays empty until setOrderId is called, and while it is empty getServeMessageList does
     * nothing.
     */
    private var mOrderId = ""


    /**
     * Does nothing; all IM setup happens in initIM.
     */
    override fun init(context: Context?) {
    }

    /**
     * The listeners forward events to iQueryCallback. If it is null, events are still logged but
     * nobody is notified.
     */
    override fun initIM(context: Context?, iQueryCallback: IQueryCallback.IMInitCallback?) {
        mContext = context

        // 设置IM SDK收到通知时的回调
        val userConfig = TIMUserConfig()
            .setUserStatusListener(object : TIMUserStatusListener {
                // Notifies the caller first, then logs out locally with no result callback, then
                // marks IM as disconnected.
                override fun onForceOffline() {
                    iQueryCallback?.forceOffline()
                    TIMManager.getInstance().logout(null)
                    Constant.imConnected = false
                }

                // Only notifies the caller; Constant.imConnected keeps its value.
                override fun onUserSigExpired() {
                    iQueryCallback?.userSigExpired()
                }
            })
            .setConnectionListener(object : TIMConnListener {
                override fun onConnected() {
                    DslLog.i("onConnected: ")
                }

                // A disconnect only notifies the caller; Constant.imConnected is not cleared here.
                override fun onDisconnected(code: Int, desc: String?) {
                    DslLog.i("onDisconnected: ")
                    iQueryCallback?.unConnected()
                }

                override fun onWifiNeedAuth(name: String?) {
                    DslLog.i("onWifiNeedAuth: ")
                }
            })
            .setGroupEventListener(object : TIMGroupEventListener {
                override fun onGroupTipsEvent(timGroupTipsElem: TIMGroupTipsElem?) {
                    DslLog.i("onGroupTipsEvent: type:${timGroupTipsElem?.tipsType}")
                }
            })
            .setRefreshListener(object : TIMRefreshListener {
                override fun onRefresh() {
                    DslLog.d("onRefresh: ")
                }

                override fun onRefreshConversation(conversations: List<TIMConversation>?) {
                    DslLog.d("onRefreshConversation,conversation size:${conversations?.size} ")
                }
            })
            .setMessageReceiptListener(object : TIMMessageReceiptListener {
                // Receipts for messages this user sent are handed to C2CChatManagerKit.
                override fun onRecvReceipt(receiptList: List<TIMMessageReceipt>?) {
                    // 其他人为我的消息回执
                    C2CChatManagerKit.getInstance().onReadReport(receiptList)
                }

            })

        // 开启发送已读回执
        userConfig.enableReadReceipt(true)
        userConfig.isReadReceiptEnabled = true

        // 将用户配置设置到TIMManager对象中
        TIMManager.getInstance().userConfig = userConfig

        DslLog.e("腾讯云Im基本用户配置", "")
    }


    /**
     * The flag is set after the callback runs, so code inside imLoginSuccess or imLoginFail still
     * sees the flag's previous value.
     */
    override fun loginIM(userID: String?, userSig: String?, iQueryCallback: IQueryCallback.IMLoginCallback) {
        TIMManager.getInstance().login(userID, userSig, object : TIMCallBack {
            override fun onSuccess() {
                DslLog.e("登录腾讯云im成功")
                iQueryCallback.imLoginSuccess()
                Constant.imConnected = true
            }

            override fun onError(code: Int, desc: String?) {
                DslLog.e("登录腾讯云im失败 code:$code .. errmsg:$desc")
                iQueryCallback.imLoginFail()
                Constant.imConnected = false
            }
        })


    }


    override fun isOpenChat(): Boolean? {
        return isChatOpened()
    }

    /**
     * An observer is added only when the context differs from the stored one and is a
     * LifecycleOwner. On destroy it clears mContext only if mContext still points at that owner,
     * so a newer context is kept. Passing the same context twice adds no second observer. A
     * context that is not a LifecycleOwner gets no clean-up.
     */
    override fun setOrderId(context: Context?, orderId: String) {
        if (mContext !== context) (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && mContext === context) mContext = null
        })
        mContext = context
        mOrderId = orderId
    }


    /**
     * Errors are ignored, so a failed logout leaves Constant.imConnected as it was.
     */
    override fun logout() {
        // The logout result is only used to clear Constant.imConnected on success.
        TIMManager.getInstance()
            .logout(object : TIMCallBack {
                override fun onSuccess() {
                    Constant.imConnected = false
                }

                override fun onError(code: Int, desc: String?) {
                }

            })
    }

    /**
     * For orderId "A1" the extra is the JSON of the map orderNumber to "A1". NEW_TASK plus
     * CLEAR_TASK clears the task before the screen starts, which lets a non-activity context
     * launch it. With a null context the intent is built but never started.
     */
    override fun openChat(context: Context?, orderId: String?) {
        val intent = Intent(context, GraphicActivity::class.java)
        intent.putExtra(Constant.PARAM_CHAT_RECORD, GsonUtils.mapToJson(mapOf("orderNumber" to orderId)))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context?.startActivity(intent)
    }


    /**
     * Returns without calling the callback when there is no context or order id. Otherwise it
     * observes the view model's LiveData with the activity as lifecycle owner, so the observation
     * stops when that activity is destroyed.
     */
    override fun getServeMessageList(iQueryCallback: IQueryCallback?) {
        if (mContext == null || mOrderId.isEmpty()) {
            return
        }
        val messageLiveDate: LiveData<DataWrapper<List<ChatRecordBean>>>? =
            ((mContext as GraphicActivity).mViewModel as InQueryViewModel).getMessage(mOrderId)

        // 状态 0 为成功，1 为失败
        messageLiveDate?.observe(mContext as GraphicActivity, Observer { response ->
            when (response?.status) {
                // On failure a toast shows the error message, with an empty fallback, and the
                // callback is not called.
                1 -> {
                    (mContext as GraphicActivity).showToast(response.getErrorMsg(""))
                }

                // On success with null data nothing happens; any other status is ignored.
                0 -> {
                    response.data?.let {
                        iQueryCallback?.getServeMessageListSuccess(it)
                    }
                }

            }
        })


    }

    /**
     * 当前图文咨询页是否打开。
     */
    fun isChatOpened(): Boolean {
        // Searches the activities tracked by AppManagerUtil, independent of mContext.
        val activity = AppManagerUtil.findActivity(GraphicActivity::class.java)
        return activity != null
    }

    override fun finishChat() {
        // Finishes whichever context was stored last, which must be a GraphicActivity because of
        // the cast.
        AppManagerUtil.finishActivity(mContext as GraphicActivity)
    }

}
