/*
 * Gives each player callback declared here an empty default body, so an implementer overrides only
 * the events it needs and the rest do nothing.
 */
package com.zennorex.alarm.ui.media.player

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack

interface VideoListener : StandardVideoAllCallBack {
    /**
     * Each stub ignores the URL and any extra objects the player passes with the event.
     */
    override fun onPrepared(url: String, vararg objects: Any?) {}
    override fun onClickStartIcon(url: String, vararg objects: Any?) {}
    override fun onClickStartError(url: String, vararg objects: Any?) {}
    override fun onClickStop(url: String, vararg objects: Any?) {}
    override fun onClickResume(url: String, vararg objects: Any?) {}
    override fun onClickResumeFullscreen(url: String, vararg objects: Any?) {}
    override fun onClickStopFullscreen(url: String, vararg objects: Any?) {}
    override fun onClickSeekbar(url: String, vararg objects: Any?) {}
    override fun onClickSeekbarFullscreen(url: String, vararg objects: Any?) {}
    override fun onClickStartThumb(url: String, vararg objects: Any?) {}
    override fun onClickBlank(url: String, vararg objects: Any?) {}
    override fun onClickBlankFullscreen(url: String, vararg objects: Any?) {}
    override fun onTouchScreenSeekLight(url: String, vararg objects: Any?) {}
    override fun onTouchScreenSeekVolume(url: String, vararg objects: Any?) {}
    override fun onTouchScreenSeekPosition(url: String, vararg objects: Any?) {}
    /**
     * Empty like the others, so reaching the end of playback has no effect unless an implementer
     * overrides it.
     */
    override fun onAutoComplete(url: String, vararg objects: Any?) {}
    override fun onEnterFullscreen(url: String, vararg objects: Any?) {}
    override fun onQuitFullscreen(url: String, vararg objects: Any?) {}
    override fun onQuitSmallWidget(url: String, vararg objects: Any?) {}
    override fun onEnterSmallWidget(url: String, vararg objects: Any?) {}
    /**
     * Playback errors are also ignored by default, so an implementer that must react to a failure
     * has to override this.
     */
    override fun onPlayError(url: String, vararg objects: Any?) {}
}
