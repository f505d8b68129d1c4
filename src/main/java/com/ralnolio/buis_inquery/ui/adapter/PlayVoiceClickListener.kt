/*
 * Plays a voice message on click. It sets a left or right animated icon depending on isSelf and
 * starts its animation. It then plays the item's payload URL through AudioPlayer, whose completion
 * callback later stops the animation through ResetPlayIconRunnable.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.vellalor.im.widget.tencentim.component.AudioPlayer
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_inquery.R
import com.ralnolio.buis_inquery.bean.ChatRecordBean

internal class PlayVoiceClickListener(val isSelf: Boolean,
                                      val ivAudioPlay: ImageView,
                                      val item: ChatRecordBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        StatisticHelper.viewOnClick(view)
        //播放语音
        if (isSelf) {
            ivAudioPlay.setImageResource(R.drawable.im_play_voice_message_right)
        } else {
            ivAudioPlay.setImageResource(R.drawable.im_play_voice_message)
        }
        // The drawable just set must be an AnimationDrawable, or this cast throws.
        val animationDrawable = ivAudioPlay.drawable as AnimationDrawable
        animationDrawable.start()
        val url = item.payload.url
        //播放url
        AudioPlayer.getInstance().startPlay(url, PlayCompletionCallback(this, animationDrawable))
    }
}
