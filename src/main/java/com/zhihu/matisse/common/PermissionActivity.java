package com.zhihu.matisse.common;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Base of screens that need permissions to work. requestPermissions may run on every resume: a
 * request code the user denied is not asked again by this screen, so the system dialog does not
 * come back in a loop; permissions granted later (in Settings) are still found on resume.
 */
public abstract class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private final Set<Integer> mDenied = new HashSet<>();
    private boolean mAsking;

    /**
     * onPermissionsGrantedAll runs at once when everything is granted already.
     */
    protected void requestPermissions(int requestCode, String... perms) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            onPermissionsGrantedAll(requestCode);
        } else if (!mAsking && !mDenied.contains(requestCode)) {
            mAsking = true;
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, requestCode, perms)
                            .setRationale(rationale())
                            .setPositiveButtonText(android.R.string.ok)
                            .setNegativeButtonText(android.R.string.cancel)
                            .build()
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mAsking = false;
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (permissions.length > 0 && EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionsGrantedAll(requestCode);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Also reached when the rationale is refused. A dialog leads to the app's settings when the
     * system will no longer ask.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        mAsking = false;
        mDenied.add(requestCode);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(this)
                    .setMessage(permitPermanentDeny(requestCode))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null))))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * The message that sends the user to Settings.
     */
    @StringRes
    protected abstract int permitPermanentDeny(int requestCode);

    @StringRes
    protected abstract int rationale();

    protected abstract void onPermissionsGrantedAll(int requestCode);
}
