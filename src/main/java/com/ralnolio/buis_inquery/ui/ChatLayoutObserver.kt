/*
 * Subscribes to a Long-emitting RxJava stream and installs click handling on the message list of
 * the GraphicActivity's chat layout each time the stream emits. The emitted number itself is never
 * read; each emission only triggers setup, so each one replaces the previous item listener.
 * Report-image clicks open a photo viewer, and agreement and prescription clicks open web pages
 * built from the activity's baseUrl. The subscription is passed to the activity through
 * addDisposable, and errors and completion are ignored.
 */
package com.ralnolio.buis_inquery.ui

import android.content.Intent
import android.view.View
import com.vellalor.im.widget.tencentim.bean.C2cChatCustomBean
import com.vellalor.im.widget.tencentim.bean.CustomOrderQuestionBean
import com.vellalor.im.widget.tencentim.component.photoview.PhotoViewActivity
import com.vellalor.im.widget.tencentim.modules.chat.ChatLayout
import com.vellalor.im.widget.tencentim.modules.chat.layout.message.MessageLayout
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo
import com.vellalor.router.RouterSdk
import com.ralnolio.buis_inquery.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ChatLayoutObserver(private val activity: GraphicActivity) : Observer<Long> {

    /**
     * Looks up the ChatLayout by id on every emission, so it must only run after the activity's
     * content holding R.id.chat_layout has been set.
     */
    override fun onNext(t: Long) {
        val layout = activity.findViewById<ChatLayout>(R.id.chat_layout)
        layout.messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {
            }

            override fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
            }

            // Only the single reportImgUrl is passed to PhotoViewActivity; imageList is not
            // forwarded.
            override fun onCustomReportImgClick(imageList: List<String>, reportImgUrl: String?) {
                val intent = Intent(activity, PhotoViewActivity::class.java)
                intent.putExtra("image_url", reportImgUrl)
                intent.putExtra("self_message", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(intent)
            }

            override fun onCustomVirtualPrescription(prescriptionId: Long) {
            }

            // The url argument is ignored, so the page is always baseUrl plus
            // "#/service-specification".
            override fun onCustomAgreement(url: String) {
                RouterSdk.getInstance().navigationWeb(
                    "dsl:///web/webview",
                    activity.baseUrl + "#/service-specification"
                )
            }

            // With a null bean the safe call yields null, and string concatenation then produces
            // "rxId=null".
            override fun onCustomRxClick(c2cChatCustomBean: C2cChatCustomBean?) {
                RouterSdk.getInstance()
                    .navigationWeb(
                        "dsl:///web/webview",
                        activity.baseUrl + "#/prescription-detail?rxId=" + c2cChatCustomBean?.prescriptionId
                    )
            }

            override fun onRetrySendMessage(messageInfo: MessageInfo?) {
            }

            override fun onShowCustomQuestion(customOrderQuestionBean: CustomOrderQuestionBean?) {
            }
        })
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {

    }
}
