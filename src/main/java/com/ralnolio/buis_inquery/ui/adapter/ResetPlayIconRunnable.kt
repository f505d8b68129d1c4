/*
 * Stops the voice animation started by PlayVoiceClickListener and sets the static icon that
 * matches the message side, reaching both through the completion callback.
 */
package com.ralnolio.buis_inquery.ui.adapter

import com.ralnolio.buis_inquery.R

internal class ResetPlayIconRunnable(private val callback: PlayCompletionCallback) : Runnable {

    override fun run() {
        callback.animationDrawable.stop()
        if (callback.clickListener.isSelf) {
            callback.clickListener.ivAudioPlay.setImageResource(R.mipmap.im_voice_msg_playing_right_3)
        } else {
            callback.clickListener.ivAudioPlay.setImageResource(R.mipmap.im_voice_msg_playing_3)
        }
    }
}
