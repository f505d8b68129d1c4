/*
 * Runs a patient's text-and-picture consultation chat for one order. Once login is confirmed it
 * starts the Tencent IM client, reads the order number from the routed JSON parameter and asks for
 * an IM signature. After that, order-status refreshes switch the screen between the waiting,
 * in-consultation and ended layouts. Incoming C2C messages go through onNewMessages: administrator
 * custom messages can end the consultation, and doctor "phraseQuestion" messages open a
 * single-choice or multiple-choice panel whose taps are posted back through the view model. A
 * Handler re-queues mRunnable while the order waits, and cancelOrder's isEndState flag decides
 * between closing the screen and showing the ended state. Nearly every method times itself and
 * prints a line when it takes more than 500 ms.
 */
package com.ralnolio.buis_inquery.ui

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.function.glide.GlideEngine
import com.vellalor.core.base.jetpack.DataWrapper
import com.vellalor.core.base.jetpack.LiveDataBus
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean
import com.vellalor.im.widget.tencentim.bean.ImCustomBean
import com.vellalor.im.widget.tencentim.bean.ReplyBean
import com.vellalor.im.widget.tencentim.modules.chat.ChatLayout
import com.vellalor.im.widget.tencentim.modules.chat.base.ChatInfo
import com.vellalor.im.widget.tencentim.modules.chat.layout.input.InputLayout
import com.vellalor.im.widget.tencentim.modules.chat.layout.inputmore.CustomInputMoreFragment
import com.vellalor.im.widget.tencentim.utils.Constant
import com.vellalor.im.widget.tencentim.widget.SoftKeyBoardListener
import com.vellalor.net.url.UrlUtils
import com.vellalor.router.RouterSdk
import com.vellalor.util.DslLog
import com.vellalor.util.GsonUtils
import com.vellalor.util.ToastUtils
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tc.yjk.StatisticHelper
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.AnswerQuestionsRequest
import com.ralnolio.buis_inquery.bean.CancelOrderRequestBean
import com.ralnolio.buis_inquery.bean.ChatModelBean
import com.ralnolio.buis_inquery.bean.InqueryUserDto
import com.ralnolio.buis_inquery.bean.RefreshQueueResponse
import com.ralnolio.buis_inquery.ui.adapter.ChatMultipleAdapter
import com.ralnolio.buis_inquery.ui.adapter.ChatSingleAnswerAdapter
import com.ralnolio.buis_inquery.ui.dialog.ConfirmEndConsultationDialog
import com.ralnolio.buis_inquery.ui.dialog.VideoCancelDialog
import com.ralnolio.buis_inquery.viewmodel.InQueryViewModel
import com.ralnolio.interface_inquery.IQueryCallback
import com.ralnolio.interface_inquery.router.IMChatProvider
import com.ralnolio.interface_login.ConsumableEvent
import com.ralnolio.interface_login.LoginRouter
import com.ralnolio.interface_login.LoginService
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 图文咨询（进入会话界面）
 */

@Route(path = IMChatProvider.CHAT_GRAPHIC)
class GraphicActivity : MvvmActivity<ViewModel>(), TIMMessageListener, View.OnClickListener {

    companion object {
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
    }

    /**
     * ARouter.inject in initData fills this from the extra named Constant.PARAM_CHAT_RECORD.
     * initData expects it to hold ChatModelBean JSON that carries the order number.
     */
    @JvmField
    @Autowired(name = Constant.PARAM_CHAT_RECORD)
    var params: String? = null

    /**
     * Base H5 address for the doctor page. The tv_doctor_details click appends
     * "#/doctor-detail?id=" and the doctor id, so doctor id 42 gives base +
     * "#/doctor-detail?id=42".
     */
    internal val baseUrl = UrlUtils.getHospitalH5ReferUrl()
    /**
     * Local screen states compared against nowState. nowState starts at stateWait, and
     * onNewMessages reopens the text input for a non-custom doctor message only when nowState
     * equals stateInquirying.
     */
    private val stateWait = 1 //待接诊
    private val stateInquirying = 2//问诊中

    /**
     * The last response passed to freshQueueSuccess. The doctor-details click reads its doctorId,
     * and closureStatus reads its doctorImg.
     */
    internal var refreshQueueResponse: RefreshQueueResponse? = null
    private var doctorId: String? = null
    private var docHeaderUrl: String? = null
    private var nowState = stateWait


    /**
     * Stays empty until initData copies the order number from params. answerQuestions requests
     * call orderId.toLong(), so by then it must be numeric text, or the parse throws
     * NumberFormatException.
     */
    var orderId: String = ""
    /**
     * Records which cancel path was sent last: -1 for none yet, 1 for the cancel dialog, 0 for the
     * end-consultation confirm. The success branch of cancelOrder reads it to choose between
     * finishing and showing the ended state.
     */
    private var isEndState = -1

    /**
     * Follows the order status. It is 0 while waiting, 1 in consultation, 2 after a timeout, 3 for
     * server status 3 or 4, and 5 once ended. It stays -1 until the first refresh or a successful
     * cancel.
     */
    private var orderState = -1
    /**
     * Guards initImClient. The chat layout is bound to the doctor's conversation only once, even
     * though status-0 refreshes arrive again every 4000 ms.
     */
    private var hasInit = false
    /**
     * initView sets this to true, and webViewSetting loads ChatRecordFragment only while it is
     * still true. Status 0 and 1 refreshes, a successful end-consultation and a live "doctorClose"
     * all clear it first, so only an order that is already over when the screen opens shows the
     * record fragment.
     */
    private var isFirst = false
    /**
     * A new dialog is assigned on each tv_end click. Its own button listeners read this field back
     * to dismiss it, so it must be set before they can run.
     */
    private lateinit var dialog: ConfirmEndConsultationDialog
     var mChatRecordFragment: ChatRecordFragment? = null
    /**
     * Handler() with no arguments binds to the Looper of the thread that builds the activity, so
     * tasks posted here run on that thread, normally the main thread.
     */
    private var mHandler: Handler? = Handler()
    /**
     * The single polling task, built with this activity. postRunnable and removeRunnable always
     * act on this same instance, which keeps at most one copy queued.
     */
    private var mRunnable: Runnable? = RefreshQueueRunnable(this)
    /**
     * displayQuestionIndex counts the choice questions shown, and hideQuestionIndex counts the
     * answer taps sent. answerQuestions reopens the text input once the taps have caught up with
     * the questions.
     */
    var displayQuestionIndex = 0
    var hideQuestionIndex = 0
    /**
     * Adapter for the current multiple-choice question. It is replaced for each new question and
     * reused by answerFail to redraw after a rollback.
     */
    var chatMultipleAdapter: ChatMultipleAdapter? = null
    /**
     * Returns an InQueryViewModel, which is the type mViewModel is cast to everywhere in this
     * class. Like almost every method here, it records the start time and prints the cost only
     * when it exceeds 500 ms.
     */
    override fun initViewModel(): ViewModel? {
        val startTime = System.currentTimeMillis()
        return createInQueryViewModel().also { viewModel ->
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity/initViewModel --> execution time : ($costTime" + "ms)")
            }
        }

    }

    override fun getLayoutID(): Int {
        val startTime = System.currentTimeMillis()
        return R.layout.inquery_activity_graphic.also {
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity/getLayoutID --> execution time : ($costTime" + "ms)")
            }
        }
    }

    /**
     * Builds the view model with its no-argument constructor. The printed label reuses the
     * initViewModel name.
     */
    protected fun createInQueryViewModel(): InQueryViewModel {
        val startTime = System.currentTimeMillis()
        return InQueryViewModel().also { viewModel ->
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity/initViewModel --> execution time : ($costTime" + "ms)")
            }
        }

    }

    override fun isStatusBarTopPadding(): Boolean {
        val startTime = System.currentTimeMillis()
        return true.also { viewModel ->
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity/isStatusBarTopPadding --> execution time : ($costTime" + "ms)")
            }
        }

    }

    /**
     * checkLogin runs before anything else. isFirst then starts as true, so a first refresh that
     * reports an already ended order (status 2 to 5) loads the chat record through closureStatus
     * and webViewSetting.
     */
    override fun initView() {
        val startTime = System.currentTimeMillis()
        checkLogin()
        obserVerUserNotify()
        isFirst = true
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/initView --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Runs checkLogin again every time the "KEY_LOGIN_UPDATE" bus channel emits. Passing this to
     * observe ties the subscription to the activity's lifecycle.
     */
    private fun obserVerUserNotify() {
        val startTime = System.currentTimeMillis()
        LiveDataBus.get().with<String>("KEY_LOGIN_UPDATE").observe(this, Observer<String> {
            val startTime = System.currentTimeMillis()
            checkLogin()
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$obserVerUserNotify\$1/onChanged --> execution time : ($costTime" + "ms)")
            }
        })
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/obserVerUserNotify --> execution time : ($costTime" + "ms)")
        }
    }

    internal fun checkLogin() {
        val startTime = System.currentTimeMillis()
        // A user who is not logged in leaves the screen at once, and no IM or order setup runs.
        if (!LoginRouter.getLoginService().isLogin) {
            finish()
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity/checkLogin --> execution time : ($costTime" + "ms)")
            }
            return
        }
        // On login success the calls run in a fixed order: IM init, then reading the order data,
        // then the signature request. Cancelling the login closes the screen.
        LoginRouter.getLoginService().doLoginFun(context, object : LoginService.ILoginCallBack {
            override fun onLoginSuccess() {
                val startTime = System.currentTimeMillis()
                initIM()
                initData()
                getTenCentImSign()
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$checkLogin\$1/onLoginSuccess --> execution time : ($costTime" + "ms)")
                }
            }

            override fun onLoginCancel() {
                val startTime = System.currentTimeMillis()
                finish()
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$checkLogin\$1/onLoginCancel --> execution time : ($costTime" + "ms)")
                }
            }
        })
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/checkLogin --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * An expired signature triggers a new signature request. A forced logout shows a toast and
     * opens the login screen. A lost connection runs checkLogin again, and on login success that
     * repeats initIM, initData and the signature request.
     */
    private fun initIM() {
        val startTime = System.currentTimeMillis()
        IMChatProvider.getInQueryService().initIM(this, object : IQueryCallback.IMInitCallback {


            override fun userSigExpired() {
                val startTime = System.currentTimeMillis()
                getTenCentImSign()
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initIM\$1/userSigExpired --> execution time : ($costTime" + "ms)")
                }
            }

            override fun forceOffline() {
                val startTime = System.currentTimeMillis()
                ToastUtils.showToast("您的账号已在其余地方登录!")
                LoginRouter.getLoginService().toLogin(this@GraphicActivity)
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initIM\$1/forceOffline --> execution time : ($costTime" + "ms)")
                }
            }

            override fun unConnected() {
                val startTime = System.currentTimeMillis()
                checkLogin()
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initIM\$1/unConnected --> execution time : ($costTime" + "ms)")
                }
            }
        })
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/initIM --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Both onLoginSuccess and userSigExpired call this; it passes straight to fetchImSign.
     */
    private fun getTenCentImSign() {
        val startTime = System.currentTimeMillis()
        fetchImSign()
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/getTenCentImSign --> execution time : ($costTime" + "ms)")
        }
    }

    //获取腾讯云IM Sign
    private fun fetchImSign() {
        // If the view model returns null LiveData, nothing is observed. Otherwise
        // FetchImSignObserver, built with this activity, receives the result.
        val startTime = System.currentTimeMillis()
        (mViewModel as InQueryViewModel).fetchTencentImSign()?.observe(this, FetchImSignObserver(this))
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/fetchImSign --> execution time : ($costTime" + "ms)")
        }
    }


    /**
     * Reads the order number. ARouter injection fills params, which is then parsed as
     * ChatModelBean JSON. An empty params, a null parse result or an empty orderNumber each show
     * the same "order ID missing" toast and call finish.
     */
    private fun initData() {
        val startTime = System.currentTimeMillis()
        ARouter.getInstance().inject(this)
        if (params.isNullOrEmpty()) {
            ToastUtils.showToast("订单ID不存在")
            finish()
        }

        val chatModel = GsonUtils.jsonToBean(params, ChatModelBean::class.java)

        chatModel?.let {
            if (it.orderNumber.isNullOrEmpty()) {
                ToastUtils.showToast("订单ID不存在")
                finish()
            } else {
                orderId = it.orderNumber
            }
        } ?: run {
            ToastUtils.showToast("订单ID不存在")
            finish()
        }

        // The text input stays hidden here. Later it is shown by a status-1 refresh, by a fully
        // answered question, or by a doctor message while nowState equals stateInquirying.
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.GONE

        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/initData --> execution time : ($costTime" + "ms)")
        }
    }


    //初始化事件
    internal fun initListener() {
        // Sets up everything that needs the IM connection and a known order: the message listener,
        // the first poll, the avatar sync, button clicks, the picker entries, keyboard resizing
        // and the storage permission request.
        val startTime = System.currentTimeMillis()
        // Removing this activity before adding it keeps a second initListener call from
        // registering it twice with TIMManager.
        TIMManager.getInstance().removeMessageListener(this)
        TIMManager.getInstance().addMessageListener(this)
        // A zero delay queues the polling task to run right away and replaces any copy already
        // waiting.
        postRunnable(0L)
        (mViewModel as InQueryViewModel).getUserInfo()
            ?.observe(this, Observer<DataWrapper<InqueryUserDto>> { inqueryUserDto ->
                val startTime = System.currentTimeMillis()
                // Status 0 writes the user's avatar into the IM profile under the
                // "Tag_Profile_IM_Image" key. Status 1 shows the error text. A null wrapper, or
                // any other status, does nothing.
                when (inqueryUserDto?.status) {
                    0 -> {
                        inqueryUserDto.data?.let { data ->
                            val profileMap = HashMap<String, Any?>()
                            profileMap["Tag_Profile_IM_Image"] = data.avatar
                            TIMFriendshipManager.getInstance()
                                .modifySelfProfile(profileMap, InitListenerCallback())
                        }

                    }
                    1 -> {
                        showToast(inqueryUserDto.getErrorMsg(""))
                    }
                }
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$1/onChanged --> execution time : ($costTime" + "ms)")
                }
            })

        // All three header buttons share this activity's onClick, which dispatches on the view id.
        findViewById<TextView>(R.id.tv_end).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_doctor_details).setOnClickListener(this)

        findViewById<ChatLayout>(R.id.chat_layout).scrollToEnd()

        // Gallery and camera both open PictureSelector with request code 188, and onActivityResult
        // handles that code. onRxClick and onRxHistoryClick do nothing beyond their timing check.
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.setOnMoreFragmentClick(object :
            CustomInputMoreFragment.OnCustomInputMoreClickListener {


            override fun onSendPicClick() {
                val startTime = System.currentTimeMillis()
                // Opens the gallery for images with GIFs, the camera tile and cropping turned off,
                // and single direct return enabled. The result comes back under request code 188.
                PictureSelector.create(this@GraphicActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .isGif(false)
                    .selectionMode(1)
                    .isSingleDirectReturn(true)
                    .isWeChatStyle(true)
                    .isCamera(false)
                    .isEnableCrop(false)
                    .withAspectRatio(1, 1)
                    .forResult(188)
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$2/onSendPicClick --> execution time : ($costTime" + "ms)")
                }


            }

            override fun onTakePhotoClick() {
                val startTime = System.currentTimeMillis()
                // Opens the camera for an image with preview enabled. It uses the same request
                // code 188, so onActivityResult treats camera and gallery results alike.
                PictureSelector.create(this@GraphicActivity)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .minSelectNum(1)
                    .isWeChatStyle(true)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isEnableCrop(false)
                    .withAspectRatio(1, 1)
                    .forResult(188)
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$2/onTakePhotoClick --> execution time : ($costTime" + "ms)")
                }

            }

            override fun onRxClick() {
                val startTime = System.currentTimeMillis()

                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$2/onRxClick --> execution time : ($costTime" + "ms)")
                }
            }

            override fun onRxHistoryClick() {
                val startTime = System.currentTimeMillis()

                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$2/onRxHistoryClick --> execution time : ($costTime" + "ms)")
                }
            }

        })
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.setViewVisible(
            true,
            true,
            false,
            false
        )
        // Hides the input layout's phrase-sending entry for this screen.
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.setSendVPhraseVisible(false)


        // After one second, on the main thread, ChatLayoutObserver, built with this activity,
        // receives the timer event.
        Observable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChatLayoutObserver(this))





        // The chat layout's viewKeyBoard spacer takes the keyboard's height when the keyboard
        // opens and drops to 0 when it closes, so the content above it stays clear of the
        // keyboard.
        SoftKeyBoardListener.setListener(this, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                val startTime = System.currentTimeMillis()
                val params =
                    findViewById<ChatLayout>(R.id.chat_layout).viewKeyBoard.layoutParams as LinearLayout.LayoutParams
                params.height = height
                findViewById<ChatLayout>(R.id.chat_layout).viewKeyBoard.layoutParams = params
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$4/keyBoardShow --> execution time : ($costTime" + "ms)")
                }
            }

            override fun keyBoardHide(height: Int) {
                val startTime = System.currentTimeMillis()
                val params =
                    findViewById<ChatLayout>(R.id.chat_layout).viewKeyBoard.layoutParams as LinearLayout.LayoutParams
                params.height = 0
                findViewById<ChatLayout>(R.id.chat_layout).viewKeyBoard.layoutParams = params
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$4/keyBoardHide --> execution time : ($costTime" + "ms)")
                }
            }
        })


        // When the input layout asks, read and write external storage permissions are requested
        // through RxPermissions. BooleanConsumer receives the grant result, and the subscription
        // is passed to addDisposable.
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.setRecordCallback(object :
            InputLayout.RecordCallback {
            override fun requestPermission() {
                val startTime = System.currentTimeMillis()
                addDisposable(
                    RxPermissions(this@GraphicActivity)
                        .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe(BooleanConsumer)
                )
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$initListener\$5/requestPermission --> execution time : ($costTime" + "ms)")
                }
            }


        })

        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/initListener --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Any queued copy is removed first. Repeated calls, such as the 4000 ms re-post from a
     * status-0 refresh, therefore never leave more than one pending run of mRunnable.
     */
    internal fun postRunnable(delayMillis: Long) {
        val startTime = System.currentTimeMillis()
        removeRunnable()
        mRunnable?.let { safeRunnable ->
            mHandler?.postDelayed(safeRunnable, delayMillis)
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/postRunnable --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Nothing happens if either mRunnable or mHandler is null.
     */
    private fun removeRunnable() {
        val startTime = System.currentTimeMillis()
        mRunnable.let {
            if (!(it == null || mHandler == null)) mHandler?.removeCallbacks(it)
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/removeRunnable --> execution time : ($costTime" + "ms)")
        }
    }


    /**
     * Each click is first reported to StatisticHelper and then handled by view id. Ids not listed
     * below do nothing.
     */
    override fun onClick(v: View?) {
        val startTime = System.currentTimeMillis()
        StatisticHelper.viewOnClick(v)
        when (v?.id) {
            //取消
            R.id.tv_cancel -> {
                //问诊取消弹框
                VideoCancelDialog.onNewInstance().apply {
                    // onPositive sends a cancel request with first value 1, the chosen reason and
                    // the chosen cancel type, then sets isEndState to 1. A successful response
                    // then finishes the activity.
                    onVideoCancelListener = (object :
                        VideoCancelDialog.OnVideoCancelListener {
                        override fun onPositive(cancelType: Int, reason: String) {
                            val startTime = System.currentTimeMillis()
                            //取消

                            orderId?.let {
                                cancelOrder(
                                    CancelOrderRequestBean(
                                        1,
                                        reason,
                                        cancelType,
                                        orderId
                                    )
                                )
                                isEndState = 1
                            }
                            val endTime = System.currentTimeMillis()
                            val costTime = endTime - startTime
                            if (costTime > 500) {
                                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$onClick\$3/onPositive --> execution time : ($costTime" + "ms)")
                            }
                        }

                        // onShow shows the same dialog instance again under the
                        // "VideoCancelDialog" tag.
                        override fun onShow() {
                            val startTime = System.currentTimeMillis()
                            this@apply.show(supportFragmentManager, "VideoCancelDialog")
                            val endTime = System.currentTimeMillis()
                            val costTime = endTime - startTime
                            if (costTime > 500) {
                                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$onClick\$3/onShow --> execution time : ($costTime" + "ms)")
                            }
                        }
                    })
                    show(supportFragmentManager, "VideoCancelDialog")
                }
            }
            //医生详情
            R.id.tv_doctor_details -> {
                // The doctor page opens only after a refresh has supplied a doctor id. Before
                // that, the tap does nothing.
                if (refreshQueueResponse != null && refreshQueueResponse?.doctorId != null) {
                    RouterSdk.getInstance()
                        .navigationWeb(
                            "dsl:///web/webview",
                            "$baseUrl#/doctor-detail?id=" + refreshQueueResponse?.doctorId
                        )

                }

            }
            //结束
            R.id.tv_end -> {
                // A new popup is built on each tap. Its confirm button sends a request with first
                // value 2, an empty reason and 3, then sets isEndState to 0. A success therefore
                // switches to the ended state instead of closing the screen.
                dialog = ConfirmEndConsultationDialog(this)
                dialog.setPopupGravity(Gravity.CENTER)
                dialog.showPopupWindow()
                //确认
                dialog.findViewById<TextView>(R.id.tv_confirm)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val startTime = System.currentTimeMillis()
                            StatisticHelper.viewOnClick(v)
                            orderId?.let {
                                cancelOrder(
                                    CancelOrderRequestBean(
                                        2,
                                        "",
                                        3,
                                        orderId
                                    )
                                )
                                isEndState = 0
                                dialog.dismiss()
                            }
                            val endTime = System.currentTimeMillis()
                            val costTime = endTime - startTime
                            if (costTime > 500) {
                                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$onClick\$1/onClick --> execution time : ($costTime" + "ms)")
                            }
                        }
                    })
                //取消
                dialog.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val startTime = System.currentTimeMillis()
                            StatisticHelper.viewOnClick(v)
                            dialog.dismiss()
                            val endTime = System.currentTimeMillis()
                            val costTime = endTime - startTime
                            if (costTime > 500) {
                                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$onClick\$2/onClick --> execution time : ($costTime" + "ms)")
                            }
                        }
                    })
            }
        }

        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/onClick --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * On status 0, orderState becomes 5. With isEndState 0, isFirst is cleared and closureStatus
     * runs, so the screen stays open without loading ChatRecordFragment. With any other
     * isEndState, polling stops and the activity finishes. Status 1 shows the error text.
     */
    private fun cancelOrder(bean: CancelOrderRequestBean) {
        val startTime = System.currentTimeMillis()
        (mViewModel as InQueryViewModel).postCancelOrder(bean)
            ?.observe(this, Observer<DataWrapper<Any?>> {
                val startTime = System.currentTimeMillis()
                when (it?.status) {
                    0 -> {
                        orderState = 5
                        if (isEndState == 0) {
                            isFirst = false
                            closureStatus()
                        } else {
                            removeRunnable()
                            finish()
                        }
                    }
                    1 -> {
                        showToast(it.getErrorMsg(""))
                    }
                }
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$cancelOrder\$1/onChanged --> execution time : ($costTime" + "ms)")
                }
            })
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/cancelOrder --> execution time : ($costTime" + "ms)")
        }
    }

    private fun initImClient(doctorImId: String?, doctorName: String?, title: String?) {

        val startTime = System.currentTimeMillis()
        // The first call binds the chat layout to the doctor's IM id as a C2C conversation and
        // scrolls any existing record fragment to its end. Later calls return at once.
        if (hasInit) {
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity/initImClient --> execution time : ($costTime" + "ms)")
            }
            return
        } else {
            val info = ChatInfo()
            findViewById<ChatLayout>(R.id.chat_layout).initDefault()
            info.type = TIMConversationType.C2C
            info.id = doctorImId
            findViewById<ChatLayout>(R.id.chat_layout).setChatInfo(info)
            mChatRecordFragment?.scrollToEnd()
            hasInit = true
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/initImClient --> execution time : ($costTime" + "ms)")
        }
    }


    /**
     * IM对象监听的实现
     */
    override fun onNewMessages(msgs: MutableList<TIMMessage>?): Boolean {
        // Only C2C messages are examined. From "administrator", element 0's ext bytes are parsed
        // as ImCustomBean, and type "doctorClose" ends the consultation. From anyone but this
        // user, a custom element whose data text is "phraseQuestion" opens a question panel. Any
        // other element type reopens the input while nowState is stateInquirying. A null or empty
        // batch is skipped, and the method returns false after processing.
        val startTime = System.currentTimeMillis()
        if (msgs != null && msgs.size > 0) {
            for (messageInfo in msgs) {

                DslLog.i("${localClassName}监听服务器消息 msg = $messageInfo")

                if (messageInfo.conversation.type == TIMConversationType.C2C) {
                    when (messageInfo.sender) {
                        //系统消息
                        "administrator" -> {
                            // Element 0 is cast to TIMCustomElem, so this branch expects
                            // administrator messages to start with a custom element whose ext
                            // holds ImCustomBean JSON.
                            if (messageInfo.elementCount > 0) {
                                val gson = Gson()
                                val imCustomBean = gson.fromJson(
                                    String((messageInfo.getElement(0) as TIMCustomElem).ext),
                                    ImCustomBean::class.java
                                )
                                when (imCustomBean.type) {
                                    "doctorClose" -> {
                                        //问诊结束
                                        isFirst = false
                                        // isFirst is cleared before closureStatus, so an end that
                                        // arrives during the session does not load the record
                                        // fragment.
                                        orderState = 5
                                        closureStatus()
                                    }
                                }
                            }
                        }
                        else -> {
                            // Messages this user sent, and messages with no elements, are ignored.
                            if (!messageInfo.isSelf && messageInfo.elementCount > 0) {
                                when (messageInfo.getElement(0).type) {
                                    TIMElemType.Custom -> {
                                        val customElem = messageInfo.getElement(0) as TIMCustomElem
                                        // The data bytes carry the command name, and the ext bytes
                                        // carry its JSON body.
                                        val json = String(customElem.data)
                                        when (json) {
                                            "phraseQuestion" -> {
                                                val gson = Gson()
                                                // A parse error, or any exception from the panel
                                                // builders, is logged and that message is skipped.
                                                try {
                                                    val obj = gson.fromJson(
                                                        String(customElem.ext),
                                                        CustomOrderQuestionBean::class.java
                                                    )
                                                    findViewById<ChatLayout>(R.id.chat_layout).inputLayout.hideSoftInput()
                                                    // selectType 2 opens the multiple-choice panel.
                                                    // Every other value opens the single-choice panel.
                                                    if (obj.selectType == 2) {
                                                        multipleAnswer(obj)
                                                    } else {

                                                        singleAnswer(obj)
                                                    }
                                                } catch (e: Exception) {
                                                    DslLog.e("${localClassName}onNewMessages解析出错:$e")
                                                }
                                            }

                                        }

                                    }


                                    else -> {
                                        if (nowState == stateInquirying) {
                                            findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.VISIBLE
                                            findViewById<ChatLayout>(R.id.chat_layout).layoutAnswer.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/onNewMessages --> execution time : ($costTime" + "ms)")
        }
        return false
    }

    /**
     * Shows a multiple-choice question in illnessRecyclerview. toMutableList gives the adapter a
     * new list, but the ReplyBean objects inside it are the ones in replyList.
     */
    private fun multipleAnswer(customOrderQuestionBean: CustomOrderQuestionBean) {
        val startTime = System.currentTimeMillis()
        displayQuestionIndex++

        findViewById<ChatLayout>(R.id.chat_layout).illnessRecyclerview.layoutManager =
            LinearLayoutManager(this)
        chatMultipleAdapter =
            ChatMultipleAdapter(customOrderQuestionBean.replyList.toMutableList())
        // Each tap toggles the tapped option, and a selection locks it and sends its text. The
        // "所有" option excludes the others. With options [A, B, 所有] and A selected, tapping 所有
        // selects it and clears A. Tapping B afterwards selects B and clears 所有.
        chatMultipleAdapter?.setOnItemClickListener { _, _, position ->
            val startTime = System.currentTimeMillis()
            val originBean = chatMultipleAdapter!!.data[position]
            originBean.selected = !originBean.selected
            chatMultipleAdapter!!.notifyItemChanged(position)

            if (originBean.selected) {
                //增加
                if (chatMultipleAdapter!!.data!!.size > 1) {
                    //若点击选项中有所有的
                    if (originBean.replyText == "所有") {
                        //选中
                        originBean.selected = true
                        //其余选项不选中
                        chatMultipleAdapter!!.data!!.forEachIndexed { index, replyBean ->
                            if (index != position) {
                                replyBean.selected = false
                            }
                        }
                    } else {
                        //选中其他项时取消“所有”
                        chatMultipleAdapter!!.data!!.forEachIndexed { index, replyBean ->
                            if ((index != position) && (chatMultipleAdapter!!.data!![index].replyText == "所有") && chatMultipleAdapter!!.data!![index].selected) {
                                chatMultipleAdapter!!.data!![index].selected = false
                                chatMultipleAdapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }

                //增加，并且锁上
                originBean.isLock = true
                chatMultipleAdapter!!.notifyDataSetChanged()

                // Every selecting tap counts as one answer. Choosing two options on one question
                // raises hideQuestionIndex by 2, while displayQuestionIndex rose by only 1.
                hideQuestionIndex++
                answerQuestions(
                    AnswerQuestionsRequest(
                        orderId = orderId.toLong(),
                        phraseId = customOrderQuestionBean.phraseId,
                        reply = originBean.replyText//回复数据为选项内容文本
                    ), object : AnswerQuestionCallback {
                        override fun fail() {
                            val startTime = System.currentTimeMillis()
                            answerFail(chatMultipleAdapter!!.data)
                            val endTime = System.currentTimeMillis()
                            val costTime = endTime - startTime
                            if (costTime > 500) {
                                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$multipleAnswer\$1\$1/fail --> execution time : ($costTime" + "ms)")
                            }
                        }

                    })
            } else {
                //删除
                chatMultipleAdapter!!.data!!.forEachIndexed { index, replyBean ->
                    if ((index != position) && replyBean.selected) {
                        // Deselecting never sends a request, whether or not other options stay
                        // selected.
                        return@setOnItemClickListener
                    }
                }
            }
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            if (costTime > 500) {
                println("com/ralnolio/buis_inquery/ui/GraphicActivity\$multipleAnswer\$1/onItemClick --> execution time : ($costTime" + "ms)")
            }
        }
        findViewById<ChatLayout>(R.id.chat_layout).illnessRecyclerview.adapter =
            chatMultipleAdapter
        displayAnswerLayout("phraseQuestionMultiple")
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/multipleAnswer --> execution time : ($costTime" + "ms)")
        }

    }

    /**
     * Shows a single-choice question as tags in singleRecyclerview. Each tap toggles the tapped
     * tag and sends its reply text, and on failure answerFail clears the selections.
     */
    private fun singleAnswer(customOrderQuestionBean: CustomOrderQuestionBean) {
        val startTime = System.currentTimeMillis()
        displayQuestionIndex++
        val replyList = customOrderQuestionBean.replyList
        val adapter = ChatSingleAnswerAdapter(replyList)
        findViewById<ChatLayout>(R.id.chat_layout).singleRecyclerview.adapter = adapter
        findViewById<ChatLayout>(R.id.chat_layout).singleRecyclerview.setOnTagClickListener(
            object :
                TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    val startTime = System.currentTimeMillis()
                    // When repeat is set, the first tap clears every other option and turns repeat
                    // off, so later taps only toggle the tapped option.
                    if (customOrderQuestionBean.repeat) {
                        replyList.forEachIndexed { index, replyBean ->
                            if (index != position) {
                                //不是选择的就为不选择
                                replyBean.selected = false
                            }
                        }
                        customOrderQuestionBean.repeat = false
                    }
                    //点击选择的数据
                    val selectData = replyList[position]
                    // The reply text is sent whether this tap turned the option on or off.
                    selectData.selected = !selectData.selected
                    findViewById<ChatLayout>(R.id.chat_layout).singleRecyclerview.adapter.notifyDataChanged()

                    hideQuestionIndex++
                    answerQuestions(
                        AnswerQuestionsRequest(
                            orderId = orderId.toLong(),
                            phraseId = customOrderQuestionBean.phraseId,
                            reply = selectData.replyText//回复数据为选项内容文本
                        ), object : AnswerQuestionCallback {
                            override fun fail() {
                                val startTime = System.currentTimeMillis()
                                answerFail(replyList)
                                val endTime = System.currentTimeMillis()
                                val costTime = endTime - startTime
                                if (costTime > 500) {
                                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$singleAnswer\$1\$1/fail --> execution time : ($costTime" + "ms)")
                                }
                            }

                        })
                    val endTime = System.currentTimeMillis()
                    val costTime = endTime - startTime
                    if (costTime > 500) {
                        println("com/ralnolio/buis_inquery/ui/GraphicActivity\$singleAnswer\$1/onTagClick --> execution time : ($costTime" + "ms)")
                    }
                    // Returning true marks the tag click as handled.
                    return true
                }

            })

        displayAnswerLayout("phraseQuestionSingle")
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/singleAnswer --> execution time : ($costTime" + "ms)")
        }

    }

    /**
     * answerQuestions calls this to roll back a selection when the server reports an error.
     */
    internal open interface AnswerQuestionCallback {
        fun fail()
    }

    /**
     * Disables the send button and swaps its background. It then clears selected on every option
     * and redraws both the multiple-choice adapter and the single-choice tag layout. An empty list
     * changes only the send button.
     */
    internal fun answerFail(data: List<ReplyBean>) {
        val startTime = System.currentTimeMillis()
        findViewById<ChatLayout>(R.id.chat_layout).tvSend.isEnabled = false
        findViewById<ChatLayout>(R.id.chat_layout).tvSend.setBackgroundResource(R.drawable.im_shape_login2)
        if (!data.isEmpty()) {
            data.forEach { bean ->
                bean.selected = false
                chatMultipleAdapter?.notifyDataSetChanged()
            }
            findViewById<ChatLayout>(R.id.chat_layout).singleRecyclerview.adapter?.notifyDataChanged()
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/answerFail --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Posts one answer. On status 0, the panel closes and the input reopens only when answers have
     * caught up with questions. With two questions shown (display 2) and one answer sent (hide 1),
     * the panel stays. The second answer (hide 2) hides layoutAnswer and shows the input. Status 1
     * shows the error and calls failCallback.fail.
     */
    internal fun answerQuestions(bean: AnswerQuestionsRequest, failCallback: AnswerQuestionCallback) {
        val startTime = System.currentTimeMillis()
        (mViewModel as InQueryViewModel).fetchAnswerQuestions(bean)
            ?.observe(this, Observer<DataWrapper<CustomOrderQuestionBean>> { customOrderQuestionBeanDataWrapper ->
                val startTime = System.currentTimeMillis()
                when (customOrderQuestionBeanDataWrapper?.status) {
                    0 -> {
                        //输入框放开
                        if (hideQuestionIndex >= displayQuestionIndex) {
                            findViewById<ChatLayout>(R.id.chat_layout).layoutAnswer.visibility =
                                View.GONE
                            findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility =
                                View.VISIBLE
                        }
                    }
                    1 -> {
                        showToast(customOrderQuestionBeanDataWrapper.getErrorMsg(""))
                        //回滚选择信息
                        failCallback.fail()
                    }
                }
                val endTime = System.currentTimeMillis()
                val costTime = endTime - startTime
                if (costTime > 500) {
                    println("com/ralnolio/buis_inquery/ui/GraphicActivity\$answerQuestions\$1/onChanged --> execution time : ($costTime" + "ms)")
                }
            })
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/answerQuestions --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * First hides layoutAnswer and all five sub-panels, then shows the one that matches
     * questionType. Every matched type except "orderInfo_selectHospital" also hides the input.
     * layoutAnswer is visible for any non-empty type, so "" hides everything, and an unknown
     * non-empty type shows the panel with no sub-panel.
     */
    private fun displayAnswerLayout(questionType: String) {
        val startTime = System.currentTimeMillis()
        findViewById<ChatLayout>(R.id.chat_layout).layoutAnswer.visibility = View.GONE
        findViewById<ChatLayout>(R.id.chat_layout).singleRecyclerview.visibility = View.GONE
        findViewById<ChatLayout>(R.id.chat_layout).hospitalsRecyclerview.visibility = View.GONE
        findViewById<ChatLayout>(R.id.chat_layout).illnessLinearLayout.visibility = View.GONE
        findViewById<ChatLayout>(R.id.chat_layout).verticalRecyclerview.visibility = View.GONE
        findViewById<ChatLayout>(R.id.chat_layout).layoutGuardianInfo.visibility = View.GONE
        when (questionType) {
            //选择预约信息
            "orderInfo_selectHospital" -> {
                findViewById<ChatLayout>(R.id.chat_layout).hospitalsRecyclerview.visibility = View.VISIBLE
            }
            //既往病史
            "orderInfo_oldIllness", "orderInfo_comfitIllness", "phraseQuestionMultiple" -> {
                findViewById<ChatLayout>(R.id.chat_layout).illnessLinearLayout.visibility = View.VISIBLE
                findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.GONE
            }
            //上传资料
            "orderInfo_medicalRecord" -> {
                findViewById<ChatLayout>(R.id.chat_layout).verticalRecyclerview.visibility = View.VISIBLE
                findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.GONE
            }
            //显示监护人信息填写
            "orderInfo_guardianInfo" -> {
                findViewById<ChatLayout>(R.id.chat_layout).layoutGuardianInfo.visibility = View.VISIBLE
                findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.GONE
            }
            "phraseQuestionSingle", "orderInfo_allergy", "orderInfo_taboo", "orderInfo_illnessStable", "orderInfo_pregnantInfo", "orderInfo_liverInfo", "orderInfo_kidneyInfo", "orderInfo_isConsultation" -> {
                findViewById<ChatLayout>(R.id.chat_layout).singleRecyclerview.visibility = View.VISIBLE
                findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.GONE
            }
        }

        findViewById<ChatLayout>(R.id.chat_layout).layoutAnswer.visibility =
            if (questionType.isNotEmpty()) View.VISIBLE else View.GONE
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/displayAnswerLayout --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Applies one status refresh. It stores the response and doctor id, sets the friend head
     * image, passes the order id to the IM service and sets the title. Kotlin's toString on a null
     * doctorImg yields "null", and a null name and title give the title "null null".
     */
    internal fun freshQueueSuccess(data: RefreshQueueResponse?) {
        val startTime = System.currentTimeMillis()
        refreshQueueResponse = data
        doctorId = data?.doctorId

        Constant.friendHead  = data?.doctorImg.toString()
        IMChatProvider.getInQueryService().setOrderId(this, orderId)
        setTitle("${data?.doctorName} ${data?.title}")
        // Null data, or a status not listed here, leaves the layout as it is.
        when (data?.status) {
            //待接诊
            0 -> {
                orderState = 0
                // While the order waits, the polling task is queued again 4000 ms later. Status 1
                // removes it, and statuses 2 to 5 remove it through closureStatus.
                postRunnable(4000L)
                initImClient(data?.doctorIMId, data?.doctorName, data?.title)
                findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_inquiry_status).text = "待接诊"
                findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bottom_wait_tip).text = "接诊后，即可与医生在线沟通"
                isFirst = false
            }
            //问诊中
            1 -> {
                orderState = 1
                initImClient(data?.doctorIMId, data?.doctorName, data?.title)
                removeRunnable()
                // The in-consultation state shows the input and the end button and hides the
                // cancel button and the waiting tip.
                findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_inquiry_status).text = "问诊中"
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility = View.GONE
                isFirst = false
            }
            //超时未接诊
            2 -> {
                orderState = 2
                closureStatus()
                showToast("超时未接诊")
            }

            // Server statuses 3 and 4 both set orderState to 3.
            3, 4 -> {
                orderState = 3

                closureStatus()
            }
            5 -> {
                orderState = 5
                closureStatus()
            }
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/freshQueueSuccess --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * 加载聊天记录
     */
    private fun webViewSetting() {
        // Runs only while isFirst is true. It creates ChatRecordFragment with the order id and
        // doctor image and puts it in fl_chat. The commit is skipped once the fragment manager is
        // destroyed, because committing a transaction there throws.
        val startTime = System.currentTimeMillis()
        if (isFirst) {
            val eventSetFragment = ChatRecordFragment.newInstance(orderId, docHeaderUrl)
            mChatRecordFragment = eventSetFragment
            if (!supportFragmentManager.isDestroyed) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_chat, eventSetFragment).commit()
            }
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/webViewSetting --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Switches to the ended state: it hides the input and every answer panel, shows "已结束" and the
     * end tip, hides both action buttons and stops polling. docHeaderUrl is set just before
     * webViewSetting, which passes it to ChatRecordFragment, so it is null if no refresh has
     * arrived.
     */
    private fun closureStatus() {
        val startTime = System.currentTimeMillis()
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.visibility = View.GONE
        findViewById<ChatLayout>(R.id.chat_layout).inputLayout.hideSoftInput()
        displayAnswerLayout("")
        findViewById<TextView>(R.id.tv_inquiry_status).text = "已结束"
        findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.tv_end).visibility = View.GONE
        findViewById<TextView>(R.id.tv_bottom_wait_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_bottom_wait_tip).text = "问诊已结束"
        removeRunnable()

        getDocActivityService(orderId)
        docHeaderUrl = refreshQueueResponse?.doctorImg
        webViewSetting()

        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/closureStatus --> execution time : ($costTime" + "ms)")
        }
    }


    private fun getDocActivityService(orderId: String?) {
        val startTime = System.currentTimeMillis()
        // An empty orderId still passes this null check and is sent to fetchDoctorActivityService.
        // GetDocObserver, built with this activity, receives the result.
        orderId?.let {
            (mViewModel as InQueryViewModel).fetchDoctorActivityService(orderId)
                ?.observe(this, GetDocObserver(this))
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/getDocActivityService --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Removes the pending poll and the IM listener, so neither the Handler nor TIMManager calls
     * back into this activity after it is destroyed.
     */
    override fun onDestroy() {
        val startTime = System.currentTimeMillis()
        super.onDestroy()
        removeRunnable()
        TIMManager.getInstance().removeMessageListener(this)
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/onDestroy --> execution time : ($costTime" + "ms)")
        }
    }

    /**
     * Custom enter and exit animations for both pickers. Property initializers run when the
     * activity is constructed, so this value is ready before any click even though it is declared
     * near the end of the class.
     */
    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out)


    /**
     * Request code 188 comes from both the gallery and the camera. Only RESULT_OK with at least
     * one item is used, and the first item's realPath is passed to notifyImageLocalPath on the
     * input layout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val startTime = System.currentTimeMillis()
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188 -> if (resultCode == RESULT_OK) {
                val imageList = PictureSelector.obtainMultipleResult(data)
                if (imageList.size > 0) {
                    findViewById<ChatLayout>(R.id.chat_layout).inputLayout.notifyImageLocalPath(
                        imageList[0].realPath
                    )
                }
            }
        }
        val endTime = System.currentTimeMillis()
        val costTime = endTime - startTime
        if (costTime > 500) {
            println("com/ralnolio/buis_inquery/ui/GraphicActivity/onActivityResult --> execution time : ($costTime" + "ms)")
        }
    }


}
