/*
 * Stand-in for GSYVideoPlayer's base player view (com.shuyu:gsyVideoPlayer-java, not served here).
 * A player is a renderer: this one decodes nothing; it checks that the source file exists, keeps
 * the play state (isPlaying) and reports it through the callback.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class GSYVideoPlayer extends FrameLayout {
    private static WeakReference<GSYVideoPlayer> current = new WeakReference<>(null);

    protected String url = "";
    protected String title = "";
    protected StandardVideoAllCallBack callBack;
    protected boolean prepared;
    protected boolean playing;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        prepared = false;
        setPlaying(false);
        return true;
    }

    /**
     * Stops any other player, then plays the source or reports onPlayError if it is no file.
     */
    public void startPlayLogic() {
        releaseAllVideos();
        current = new WeakReference<>(this);
        String path = url.startsWith("file://") ? url.substring(7) : url;
        prepared = new File(path).isFile();
        setPlaying(prepared);
        if (callBack != null) {
            if (prepared) {
                callBack.onPrepared(url, title, this);
            } else {
                callBack.onPlayError(url, title, this);
            }
        }
    }

    public void onVideoPause() {
        setPlaying(false);
    }

    public void onVideoResume() {
        setPlaying(prepared);
    }

    public boolean isPlaying() {
        return playing;
    }

    protected void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer player = current.get();
        if (player != null) {
            player.prepared = false;
            player.setPlaying(false);
        }
        current = new WeakReference<>(null);
    }
}
