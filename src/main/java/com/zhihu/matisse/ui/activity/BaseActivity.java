/*
 * Gives every screen one permission flow. requestPermissionsList either reports an already-held
 * set at once, or sends an EasyPermissions request that carries a rationale. The system's answer
 * arrives in onRequestPermissionsResult, where EasyPermissions splits it into granted and denied
 * lists and hands them to mPermissionCallbacks. That object forwards each list to the activity's
 * own onPermissionsGranted or onPermissionsDenied, which subclasses override. The base denial
 * handler acts only on a permanent refusal, choosing its message by request code.
 */
package com.zhihu.matisse.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Base of the app's screens. Subclasses name their layout in layoutId() and bind it themselves;
 * permissions are asked through EasyPermissions and the results come back to the overridable
 * methods below.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request codes that onPermissionsDenied matches to pick a message.
     */
    protected final int PERMISSION_WRITE = 0x6A01;
    /**
     * These are instance fields, not static ones, so each activity holds its own copy. A request
     * code other than these two falls through in onPermissionsDenied, and no message resource is
     * chosen for it.
     */
    protected final int PERMISSION_CAMERA = 0x6402;

    /**
     * The base returns 0, which is not a valid resource id, so a subclass that relies on this
     * method must override it.
     */
    public int layoutId() {
        return 0;
    }

    /**
     * When everything is already granted, onPermissionsGranted runs at once with all perms.
     */
    protected void requestPermissionsList(int requestCode, String[] permissions, @StringRes int rationale) {
        // hasPermissions must find every entry granted. The array is copied into a new ArrayList,
        // so the receiver gets a list that is separate from the caller's array.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(permissions)));
        } else {
            // The rationale resource is resolved to text here. EasyPermissions shows it with OK
            // and Cancel buttons when it judges a rationale is due, and the answer comes back
            // later through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, requestCode, permissions)
                            .setRationale(getResources().getString(rationale))
                            .setPositiveButtonText(android.R.string.ok)
                            .setNegativeButtonText(android.R.string.cancel)
                            .build()
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass keeps its own handling first. EasyPermissions then sorts the results and
        // calls mPermissionCallbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mPermissionCallbacks);
    }

    /**
     * This bridges the library's callback interface to the activity. Both list methods delegate to
     * the activity methods of the same name, so a subclass only overrides those.
     */
    private final EasyPermissions.PermissionCallbacks mPermissionCallbacks = new EasyPermissions.PermissionCallbacks() {
        @Override
        public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
            BaseActivity.this.onPermissionsGranted(requestCode, perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
            BaseActivity.this.onPermissionsDenied(requestCode, perms);
        }

        // Left empty, because the activity's onRequestPermissionsResult has already received the
        // raw arrays and routed them.
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        }
    };

    /**
     * Empty by default. It is reached both from requestPermissionsList with the full set and,
     * after a system prompt, with only the granted subset.
     */
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * A dialog appears only when the system will no longer prompt; it leads to the app's settings.
     */
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When nothing is permanently denied, nothing is shown, and the user can be asked again on
        // a later request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String deniedStr = "";
            if (requestCode == PERMISSION_WRITE) {
                deniedStr = getString(R.string.permission_write);
            } else if (requestCode == PERMISSION_CAMERA) {
                deniedStr = getString(R.string.permission_camera);
            }
            // The dialog cannot be cancelled by touching outside or pressing back, so only its
            // buttons close it. OK opens the system details page for this package, built as a
            // package: URI from getPackageName(), and Cancel just dismisses.
            new AlertDialog.Builder(this)
                    .setMessage(deniedStr)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null))))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(false)
                    .show();
        }
    }
}
