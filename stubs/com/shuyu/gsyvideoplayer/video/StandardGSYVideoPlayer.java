/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served
 * here): the player view with its cover, back, fullscreen, lock and start buttons; the start
 * button shows the play state. Fullscreen is a second player laid over the activity's content.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private static final String FULL_TAG = "gsy_full_window_player";

    private View thumbImageView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView startButton;
    private LockClickListener lockClickListener;
    private boolean locked;
    private StandardGSYVideoPlayer smallPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = addButton(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        startButton = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        ImageView lockButton = addButton(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setSelected(locked);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        startButton.setOnClickListener(v -> {
            if (playing) {
                onVideoPause();
                if (callBack != null) callBack.onClickStop(url, title, this);
            } else if (prepared) {
                onVideoResume();
                if (callBack != null) callBack.onClickResume(url, title, this);
            } else {
                if (callBack != null) callBack.onClickStartIcon(url, title, this);
                startPlayLogic();
            }
        });
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    @Override
    protected void setPlaying(boolean playing) {
        super.setPlaying(playing);
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    /**
     * The cover, shown under the buttons.
     */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    /**
     * The stand-in follows rotation only through OrientationUtils.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /**
     * The stand-in has no gestures to seek or change volume and light.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /**
     * Lays a full-window copy of this player, in the same state, over the activity's content.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.setTag(FULL_TAG);
        full.setBackgroundColor(0xFF000000);
        full.smallPlayer = this;
        full.setUp(url, false, title);
        full.callBack = callBack;
        full.prepared = prepared;
        full.setPlaying(playing);
        full.lockClickListener = lockClickListener;
        full.getBackButton().setOnClickListener(v -> backFromWindowFull(activity));
        full.getFullscreenButton().setOnClickListener(v -> backFromWindowFull(activity));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callBack != null) callBack.onEnterFullscreen(url, title, full);
        return full;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer(getContext());
    }

    private static StandardGSYVideoPlayer fullWindowPlayer(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.findViewById(android.R.id.content).findViewWithTag(FULL_TAG);
    }

    /**
     * Leaves the full-window player, handing its state back; false if there was none.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = fullWindowPlayer(context);
        if (full == null) {
            return false;
        }
        Activity activity = scanForActivity(context);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        ((ViewGroup) full.getParent()).removeView(full);
        StandardGSYVideoPlayer small = full.smallPlayer;
        small.prepared = full.prepared;
        small.setPlaying(full.playing);
        if (full.callBack != null) full.callBack.onQuitFullscreen(full.url, full.title, small);
        return true;
    }

    /**
     * Landscape opens the full-window player, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        boolean full = getFullWindowPlayer() != null;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !full) {
            startWindowFullscreen(activity, true, true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && full) {
            backFromWindowFull(activity);
        }
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }
}
