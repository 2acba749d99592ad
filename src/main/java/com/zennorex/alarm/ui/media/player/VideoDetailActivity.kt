/*
 * Plays one local video in a preview screen that callers open for a result, usually with a
 * shared-element animation from the tapped view. The video path comes from the intent; if a
 * single-item selection list is present, its path is used instead and the mode changes. The code
 * sets a first-frame thumbnail and then starts playback, either right away or once the enter
 * transition ends. videoType controls which buttons show. Confirm passes the path to
 * RecordActivity, and delete returns RESULT_OK with a flag. Lifecycle callbacks pause and resume
 * whichever player is current, inline or fullscreen.
 */
package com.zennorex.alarm.ui.media.player

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.zennorex.alarm.R
import com.zennorex.alarm.base.configuration.AlarmApplication
import com.zennorex.alarm.databinding.ActivityVideoDetailBinding
import com.zennorex.alarm.ui.pet.record.RecordActivity
import com.zennorex.alarm.util.CleanLeakUtils
import com.zennorex.alarm.util.StatusBarUtil
import com.bumptech.glide.Glide
import com.landarix.base.constant.Constant
import com.landarix.base.util.ScreenUtil
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.zhihu.matisse.ui.activity.BaseActivity

class VideoDetailActivity : BaseActivity() {
    private lateinit var mVideoView: StandardGSYVideoPlayer
    private var orientationUtils: OrientationUtils? = null
    /**
     * isPlay becomes true in onPrepared, and isPause flips in onResume and onPause; together they
     * allow configuration changes to reach the player only while it is playing in the foreground.
     */
    private var isPause = false
    private var isPlay = false

    private var transition: Transition? = null
    /**
     * 1 shows both the delete button and the bottom bar, 2 shows only the bottom bar, and any
     * other value hides both; the value is 1 when the extra is missing.
     */
    private var videoType = 0

    private var videoPath = ""
    /**
     * When true on API 21 and above, playback waits for the shared-element enter transition to
     * end; otherwise it starts at once.
     */
    private var isTransition = true
    private lateinit var binding: ActivityVideoDetailBinding

    companion object {
        const val IMG_TRANSITION = "IMG_TRANSITION"
        const val TYPE_VIDEO = "TYPE_VIDEO"
        const val EXTRA_SELECT_VIDEO = "EXTRA_SELECT_VIDEO"
        const val EXTRA_DELETE_VIDEO = "EXTRA_DELETE_VIDEO"

        /**
         * The view is paired with IMG_TRANSITION, the same name initTransition gives mVideoView,
         * so the tapped view animates into the player.
         */
        fun goToVideoPlayer(activity: Activity, view: View, videoPath: String, type: Int) {
            val intent = Intent(activity, VideoDetailActivity::class.java)
            //视频数据
            intent.putExtra("video_data", videoPath)
            intent.putExtra(TYPE_VIDEO, type)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val pair = Pair.create(view, IMG_TRANSITION)
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
                // Both paths use the same request code, so the caller gets its result under the same
                // code, including the delete flag.
                ActivityCompat.startActivityForResult(activity, intent, Constant.REQUEST_CODE_DELETE_VIDEO, activityOptions.toBundle())
            } else {
                activity.startActivityForResult(intent, Constant.REQUEST_CODE_DELETE_VIDEO)
                activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        StatusBarUtil.immersive(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail)
        mVideoView = binding.mVideoView
        videoType = intent.getIntExtra(TYPE_VIDEO, 1)
        switchVideoType()

        // Top padding equal to the status bar height keeps the player controls below the immersive
        // status bar.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        mVideoView.setPadding(0, statusBarHeight, 0, 0)

        // initData runs first, so videoPath and videoType are settled before the thumbnail and
        // playback are set up.
        initData()
        initView()
    }

    private fun switchVideoType() {
        binding.bottomBarView.visibility = if (videoType == 1 || videoType == 2) View.VISIBLE else View.GONE
        binding.deleteView.visibility = if (videoType == 1) View.VISIBLE else View.GONE
        // Top padding is the status bar height plus 10dp; for example, a 72px status bar at
        // density 3 gives 72 + 30 = 102px.
        binding.deleteView.setPadding(0, getStatusBarHeight() + ScreenUtil.dp2px(10f), ScreenUtil.dp2px(15f), 0)
        binding.backView.setPadding(ScreenUtil.dp2px(10f), getStatusBarHeight() + ScreenUtil.dp2px(10f), ScreenUtil.dp2px(15f), 0)
    }

    private fun initData() {
        videoPath = intent?.getStringExtra("video_data") ?: ""
        // Only a list of exactly one path overrides video_data and switches to type 2; a null,
        // empty or longer list leaves the intent's path in place.
        var selected = intent?.getStringArrayListExtra("extra_result_selection_path")
        if (selected == null) {
            selected = arrayListOf()
        }
        if (selected.size == 1) {
            videoType = 2
            videoPath = selected[0]
            switchVideoType()
            loadVideoInfo()
        }
    }

    /**
     * 设置默认的封面图
     */
    private fun setVideoThumb(path: String) {
        // frameAtTime yields a representative frame, and Glide shows the error image when it is
        // null. If setDataSource throws for a bad path, the catch block shows the error layout and
        // bottom bar instead. The finally block releases the retriever on both paths.
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            Glide.with(this)
                    .load(media.frameAtTime ?: R.mipmap.bg_error_video)
                    .error(R.mipmap.bg_error_video)
                    .into(mVideoView.thumbImageView as ImageView)
        } catch (e: Exception) {
            binding.errorLayout.visibility = View.VISIBLE
            binding.bottomBarView.visibility = View.VISIBLE
        } finally {
            media.release()
        }
    }

    private fun initView() {
        initTransition()
        initVideoViewConfig()
        initListener()
    }

    private fun initListener() {
        binding.tvConfirm.setOnClickListener {
            //必须执行
            mVideoView.setStandardVideoAllCallBack(null)
            //释放所有
            GSYVideoPlayer.releaseAllVideos()

            // With CLEAR_TOP, if RecordActivity is already in the task, the activities above it
            // are cleared, so it receives the selected path there.
            val intent = Intent(this, RecordActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_SELECT_VIDEO, videoPath)
            }
            startActivity(intent)
            finish()
        }

        binding.tvBack.setOnClickListener {
            onBackPressed()
        }
        binding.deleteView.setOnClickListener {
            // The caller reads EXTRA_DELETE_VIDEO from this result under the request code used in
            // goToVideoPlayer.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_DELETE_VIDEO, true)
            })
            finish()
        }
        binding.backView.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initVideoViewConfig() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, mVideoView)
        mVideoView.setRotateViewAuto(false)
        //是否可以滑动调整
        mVideoView.setIsTouchWiget(true)

        // setVideoThumb casts thumbImageView to ImageView, so this view must be set before it is
        // called.
        val ivThumb = ImageView(this)
        ivThumb.scaleType = ImageView.ScaleType.CENTER
        mVideoView.thumbImageView = ivThumb
        //增加封面
        setVideoThumb(videoPath)

        mVideoView.setStandardVideoAllCallBack(object : VideoListener {
            override fun onPrepared(url: String, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                //开始播放了才能旋转和全屏
                orientationUtils?.isEnable = true
                isPlay = true
            }

            override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                //退出全屏
                orientationUtils?.backToProtVideo()
            }
        })

        mVideoView.backButton.setOnClickListener {
            onBackPressed()
        }

        mVideoView.fullscreenButton.setOnClickListener {
            //直接横屏
            orientationUtils?.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mVideoView.startWindowFullscreen(this, true, true)
        }

        // While the screen is locked, rotation handling is turned off, and unlocking turns it back
        // on.
        mVideoView.setLockClickListener { view, lock -> //配合下方的onConfigurationChanged
            orientationUtils?.isEnable = !lock
        }
    }

    private fun initTransition() {
        // The transition name is set between postpone and start, so the incoming shared element
        // matches mVideoView.
        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mVideoView, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            loadVideoInfo()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In any other state, the change is ignored, which keeps a paused or unprepared player
        // from switching layout.
        if (isPlay && !isPause) {
            mVideoView.onConfigurationChanged(this, newConfig, orientationUtils)
        }
    }

    override fun onBackPressed() {
        orientationUtils?.backToProtVideo();
        // It returns true when it has just closed a fullscreen window; in that case, the back
        // press only leaves fullscreen and the screen stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        //必须执行
        mVideoView.setStandardVideoAllCallBack(null)
        //释放所有
        GSYVideoPlayer.releaseAllVideos();
        // Type 2 calls finish here, and the transition-aware branch below still runs afterwards.
        if (videoType == 2) {
            finish()
        }

        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed()
        } else {
            finish()
            overridePendingTransition(R.anim.anim_out, R.anim.anim_in)
        }
    }

    override fun onResume() {
        super.onResume()
        // getCurPlay makes sure the fullscreen player, when one exists, is the one resumed rather
        // than the inline view.
        getCurPlay().onVideoResume()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
        getCurPlay().onVideoPause()
        isPause = true
    }

    override fun onDestroy() {
        // The input-method leak cleanup runs before super.onDestroy; players and orientation
        // listeners are released after it.
        CleanLeakUtils.fixInputMethodManagerLeak(this)
        super.onDestroy()
        GSYVideoPlayer.releaseAllVideos()
        orientationUtils?.releaseListener()
    }

    /**
     * 获取当前的播放器
     */
    private fun getCurPlay(): GSYVideoPlayer {
        // fullWindowPlayer is non-null only while a fullscreen window is showing.
        return if (mVideoView.fullWindowPlayer != null) mVideoView.fullWindowPlayer else mVideoView
    }

    /**
     * 监听转场动画
     */
    private fun addTransitionListener() {
        // also stores the transition in the field so the listener can remove itself later. If the
        // window has no shared-element enter transition, no listener is attached.
        window.sharedElementEnterTransition.also { transition = it }?.addListener(object : Transition.TransitionListener {
            /**
             * 转场动画结束之后
             */
            override fun onTransitionEnd(p0: Transition?) {
                // Playback begins only after the animation finishes. The listener then removes
                // itself so it runs just once.
                loadVideoInfo()
                transition?.removeListener(this)
            }

            override fun onTransitionResume(p0: Transition?) {
            }

            override fun onTransitionPause(p0: Transition?) {
            }

            override fun onTransitionCancel(p0: Transition?) {
            }

            override fun onTransitionStart(p0: Transition?) {
            }

        })
    }

    private fun loadVideoInfo() {
        // The second argument turns off caching, and the title is empty.
        mVideoView.setUp(videoPath, false, "");
        mVideoView.startPlayLogic()
    }

    /**
     * 获得状态栏的高度
     */
    fun getStatusBarHeight(): Int {
        // Reads the platform's status_bar_height dimension through the application context and
        // returns it in pixels.
        val resources = AlarmApplication.context.resources
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(identifier)
    }
}
