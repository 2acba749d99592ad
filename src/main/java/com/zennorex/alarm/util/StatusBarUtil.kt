package com.zennorex.alarm.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

class StatusBarUtil {
    companion object {
        /**
         * Draws the content behind a transparent status bar; dark (the default) gives dark icons
         * over light content, false light icons over dark content.
         */
        @JvmOverloads
        fun darkMode(activity: Activity, dark: Boolean = true) {
            immersive(activity)
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = if (dark) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        /**
         * Draws the content behind a transparent status bar; getStatusBarHeight gives the inset.
         */
        fun immersive(activity: Activity) {
            val window = activity.window
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
