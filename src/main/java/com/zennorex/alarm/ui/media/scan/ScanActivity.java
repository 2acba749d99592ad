/*
 * Lets the user pick a photo from the album and reads a QR code in it, returning the decoded text
 * to the caller. The album button asks for storage permission. Once it is granted,
 * onPermissionsGranted opens the system image picker. onActivityResult turns the picked uri into a
 * file path with imagePath and hands it to CodeUtil.analyzeBitmap. A decoded text goes back under
 * "scan_result" with RESULT_OK and the screen closes, while any failure only shows a toast and
 * leaves the screen open for another pick.
 */
package com.zennorex.alarm.ui.media.scan;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.project.aimotech.scanner.activity.CaptureBaseActivity;
import com.project.aimotech.scanner.util.CodeUtil;
import com.zennorex.alarm.R;

import java.util.List;

/**
 * Reads a QR code from a photo picked from the album and returns its text as "scan_result".
 */
public class ScanActivity extends CaptureBaseActivity {
    /**
     * Request code of the image picker, matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenMode();
        setContentView(R.layout.activity_scan);
        mTvTitle = findViewById(R.id.scanTitleView);
        setTitle(R.string.scan_title);
        findViewById(R.id.scanBackView).setOnClickListener(v -> finish());
        findViewById(R.id.scanAlbumView).setOnClickListener(v -> requestPermissions(PERMISSION_WRITE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, R.string.permission_write));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a grant for the album button's request opens the picker.
        if (requestCode == PERMISSION_WRITE) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled pick or a pick without a uri are dropped quietly,
        // with no toast.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = imagePath(data.getData());
        CodeUtil.AnalyzeCallback callback = new CodeUtil.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                setResult(RESULT_OK, new Intent().putExtra("scan_result", result));
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                Toast.makeText(ScanActivity.this, R.string.scan_failed, Toast.LENGTH_SHORT).show();
            }
        };
        // A uri that resolves to no file path takes the same failure path as a photo without a
        // readable code.
        if (path == null) {
            callback.onAnalyzeFailed();
        } else {
            CodeUtil.analyzeBitmap(path, callback);
        }
    }

    /**
     * The file behind a picked image: a file uri's path, or the media store's data column.
     */
    @Nullable
    private String imagePath(Uri uri) {
        // A file uri already carries its path; any other uri is looked up in the media store's
        // data column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            // A null or empty cursor yields null, and try-with-resources closes a non-null cursor
            // on either path.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
