/*
 * Splash screen that reads the saved pet id and, after a one-second delay, opens either the alarms
 * list or the add-pet screen. A second path starts from the scan view: a granted camera permission
 * opens the scanner, and its result is checked on the server. A valid code is saved to preferences
 * before the add-pet screen opens. Both paths route through the same handler, so any route still
 * pending is dropped in onDestroy.
 */
package com.zennorex.alarm.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.zennorex.alarm.R
import com.zennorex.alarm.base.net.RetrofitManager
import com.zennorex.alarm.databinding.ActivitySplashBinding
import com.zennorex.alarm.ui.main.AlarmsListActivity
import com.zennorex.alarm.ui.media.scan.ScanActivity
import com.zennorex.alarm.ui.pet.info.AddPetActivity
import com.zennorex.alarm.util.StatusBarUtil
import com.landarix.base.util.ToastUtil
import com.landarix.base.view.dialog.LoadingDialog
import com.zhihu.matisse.ui.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SplashActivity : BaseActivity() {
    var mDialogLoading: LoadingDialog? = null

    //处理Rxjava
    private var compositeDisposable = CompositeDisposable()
    /**
     * Posts the delayed route so onDestroy can remove it before it fires.
     */
    private val handler = Handler()

    override fun layoutId() = R.layout.activity_splash

    /**
     * The layout is inflated on the first access to binding, which happens inside initial(), so
     * that call must come before any other binding use.
     */
    private val binding: ActivitySplashBinding by lazy {
        DataBindingUtil.setContentView(this, layoutId())
    }

    //初始化
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.white)
        initial()
        // The scan view is hidden in initial(), so this listener fires only if the view is shown
        // again.
        binding.scanView.setOnClickListener {
            requestPermissionsList(25602, arrayOf(Manifest.permission.CAMERA), R.string.permission_camera)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 25602) {
            // The request code 0b100 (4) must match the check in onActivityResult.
            startActivityForResult(Intent(this, ScanActivity::class.java), 0b100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 0b100 && data != null && data.extras != null) {
            // A missing scan_result extra becomes an empty string and gets the same toast as a
            // wrong code.
            val scanStr = data.extras?.getString("scan_result") ?: ""
            if (scanStr.isEmpty()) {
                ToastUtil.toastCenter("Please\u00a0make\u00a0sure\u00a0to\u00a0scan\u00a0the\u00a0correct\u00a0QR\u00a0code.")
                return
            }
            mDialogLoading = LoadingDialog(this)
            mDialogLoading?.show()
            // The code is checked on an IO thread and handled on the main thread; only a true data
            // flag saves it and moves on.
            val disposable = RetrofitManager.service.verificationCode(scanStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        if (data.data) {
                            //扫描正确
                            saveQrToSp(scanStr)
                        } else {
                            ToastUtil.toastCenter("Please\u00a0make\u00a0sure\u00a0to\u00a0scan\u00a0the\u00a0correct\u00a0QR\u00a0code.")
                        }
                        // The dialog is dismissed on the success path whether the code was
                        // accepted or not.
                        runOnUiThread {
                            if (mDialogLoading != null) {
                                mDialogLoading!!.dismiss()
                            }
                        }
                    },
                    {
                        // Any network or parsing failure ends here, so the user can scan again.
                        ToastUtil.toastCenter("Network Error")
                        runOnUiThread {
                            if (mDialogLoading != null) {
                                mDialogLoading!!.dismiss()
                            }
                        }
                    })
            this.addSubscription(disposable)
        }
    }

    private fun initial() {
        // -1 means no pet has been saved yet. For example, a stored id of 7 gives type 0 and opens
        // the alarms list, while the default -1 gives type 1 and opens add-pet.
        val petId = PreferenceManager.getDefaultSharedPreferences(this)
            .getLong("key_pet_id", -1)
        binding.scanView.visibility = View.GONE
        binding.tipView.visibility = View.GONE
        goToMainActivity(1000, if (petId == -1L) 1 else 0)
    }

    private fun saveQrToSp(qrCode: String) {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        val edit = sp.edit()
        edit.putString("key_scan_content", qrCode)
            .apply()
        // Opens the add-pet screen with no delay once the code is stored.
        goToMainActivity(type = 1)
    }


    /**
     * Type 0 opens the alarms list and any other value opens add-pet. The call to finish() removes
     * the splash screen from the back stack.
     */
    private fun goToMainActivity(delay: Long = 0, type: Int) {
        handler.postDelayed({
            startActivity(
                Intent(
                    this@SplashActivity,
                    if (type == 0) AlarmsListActivity::class.java else AddPetActivity::class.java
                )
            )
            finish()
        }, delay)
    }

    private fun addSubscription(disposable: Disposable) {
        // Collects each verification subscription in compositeDisposable.
        compositeDisposable.add(disposable)
    }

    /**
     * A route still waiting (back pressed during the delay) is dropped with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every runnable posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
