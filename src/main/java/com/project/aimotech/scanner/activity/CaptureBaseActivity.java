/*
 * Base screen for scanner activities that gives them full-screen status-bar styling, a lazily
 * created loading dialog and a permission flow built on EasyPermissions. Subclasses call
 * requestPermissions with one of the request codes here. The result comes back through
 * onRequestPermissionsResult and is routed by the inner callback object to onPermissionsGranted or
 * onPermissionsDenied. A permanently denied request ends in a dialog naming the missing
 * permission, while subclasses override onPermissionsGranted to continue their work.
 */
package com.project.aimotech.scanner.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.landarix.base.view.dialog.LoadingDialog;
import com.landarix.daviky.scanner.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public abstract class CaptureBaseActivity extends AppCompatActivity {

    /**
     * Set by subclasses; while it is null, setTitle does nothing.
     */
    protected AppCompatTextView mTvTitle;

    private LoadingDialog mLoadingDialog;

    /**
     * Request codes matched in onPermissionsDenied to pick the explanation text.
     */
    protected final int PERMISSION_WRITE = 0x6A01;
    protected final int PERMISSION_CAMERA = 0x6402;
    protected final int PERMISSION_LOCATION = 0x1003;

    public void setFullScreenMode() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // The light status bar flag needs API 23 and the light navigation bar flag needs API 26,
        // hence the nested version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int option;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before API 23 dark status icons are not available, so the window goes truly full
            // screen instead, with flags and color set only from API 21.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setStatusBarColor(0x0F000000);
            }
        }
    }

    /**
     * Writes into mTvTitle instead of the default title; the superclass version is not called.
     */
    @Override
    public void setTitle(int title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; showLoading shares the same
     * instance.
     */
    protected LoadingDialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        return mLoadingDialog;
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * When all permissions are already held, onPermissionsGranted is called at once with a null
     * list, so overrides must not assume perms is non-null; otherwise EasyPermissions shows the
     * rationale from the given string resource and asks the system.
     */
    protected void requestPermissions(int requestCode, String[] permissions, int rationale) {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionsGranted(requestCode, null);
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, requestCode, permissions)
                            .setRationale(getResources().getString(rationale))
                            .setPositiveButtonText(R.string.confirm)
                            .setNegativeButtonText(R.string.cancel)
                            .build()
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls back through
        // mPermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mPermissionCallbacks);
    }


    /**
     * Forwards the two outcomes to the activity's overridable methods; the raw result method stays
     * empty because the activity already handles that call.
     */
    private EasyPermissions.PermissionCallbacks mPermissionCallbacks = new EasyPermissions.PermissionCallbacks() {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            CaptureBaseActivity.this.onPermissionsGranted(requestCode, perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            CaptureBaseActivity.this.onPermissionsDenied(requestCode, perms);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    };

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Only a permanent denial shows the dialog; a plain denial does nothing here.
     */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String deniedStr = "";
            switch (requestCode) {
                case PERMISSION_WRITE:
                    deniedStr = getString(R.string.permission_write);
                    break;
                case PERMISSION_CAMERA:
                    deniedStr = getString(R.string.permission_camera);
                    break;
                case PERMISSION_LOCATION:
                    deniedStr = getString(R.string.permission_location);
                    break;
                // An unknown request code leaves the message empty, but the dialog still opens.
                default:
                    break;
            }
            showDeniedDialog(deniedStr);
        }
    }

    protected void showDeniedDialog(String deniedStr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(deniedStr);
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        // Both buttons just close the dialog, and the back key cannot dismiss it.
        builder.setCancelable(false);
        builder.show();
    }

}
