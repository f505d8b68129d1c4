/*
 * Plays one voice message at a time through the shared instance. startPlay stops any current
 * playback first, which tells the earlier callback false. It then prepares the new source
 * asynchronously and starts once prepared. Completion, a playback error and a setup exception all
 * go to finish, which releases the player and reports the result.
 */
package com.vellalor.im.widget.tencentim.component;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time; the callback hears whether it played to its end.
 */
public class AudioPlayer {

    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private Callback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String url, Callback callback) {
        stopPlay();
        this.callback = callback;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnCompletionListener(mp -> finish(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and report success.
                return true;
            });
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            finish(false);
        }
    }

    public void stopPlay() {
        // Does nothing when nothing is playing. Otherwise the current callback hears false.
        if (player != null) finish(false);
    }

    /**
     * The callback is cleared before it is called, so each callback fires at most once, even if it
     * starts a new playback from inside onCompletion.
     */
    private void finish(boolean success) {
        if (player != null) {
            player.release();
            player = null;
        }
        Callback c = callback;
        callback = null;
        if (c != null) c.onCompletion(success);
    }
}
