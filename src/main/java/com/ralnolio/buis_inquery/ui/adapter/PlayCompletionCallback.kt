/*
 * When audio playback ends, whatever the success flag, this posts a ResetPlayIconRunnable to the
 * play icon's view so the icon is reset on that view's thread.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.graphics.drawable.AnimationDrawable
import com.vellalor.im.widget.tencentim.component.AudioPlayer

internal class PlayCompletionCallback(val clickListener: PlayVoiceClickListener,
                                      val animationDrawable: AnimationDrawable) : AudioPlayer.Callback {

    override fun onCompletion(success: Boolean?) {
        //语音播放结束回调
        clickListener.ivAudioPlay.post(ResetPlayIconRunnable(this))
    }
}
