/*
 * Checks that codes made by QrcodeUtil can be read back. One test saves a generated code as a PNG,
 * drives ScanActivity's album flow with that file, and expects the text in the activity's result.
 * The other decodes codes for two error correction levels with ZXing and compares the level
 * reported. Both first place the bitmap on a white square through onWhitePage.
 */
package com.project.aimotech.scanner.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennorex.alarm.R;
import com.zennorex.alarm.ui.media.scan.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QrcodeUtilTest {

    /** The code as a page shows it: on white, with a quiet zone (the bitmap has neither). */
    private static int[] onWhitePage(Bitmap qr, int size) {
        // This expects a square bitmap no wider than size. The spare space is split by integer
        // division. For example, size 217 and width 200 give a left and top margin of 8, with the
        // extra pixel left on the right and bottom.
        int w = qr.getWidth();
        int margin = (size - w) / 2;
        int[] page = new int[size * size];
        java.util.Arrays.fill(page, Color.WHITE);
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int p = qr.getPixel(x, y);
                // Fully transparent pixels become white, so the reader sees a light background.
                // Every other pixel is kept as it is.
                page[(y + margin) * size + x + margin] = Color.alpha(p) == 0 ? Color.WHITE : p;
            }
        }
        return page;
    }

    @Test
    public void scanningAPictureOfACodeReturnsItsText() throws Exception {
        int size = 217;
        Bitmap page = Bitmap.createBitmap(onWhitePage(QrcodeUtil.createQRCode("PET-0042", "M"), size),
                size, size, Bitmap.Config.ARGB_8888);
        // The file goes to the app's cache directory, and its file: Uri is handed back as the
        // picked image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The read permission is granted before the activity is built, so the album path runs with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        scan.findViewById(R.id.scanAlbumView).performClick();
        // The album button should start a pick activity for a result. Its intent is taken and then
        // answered with the file's Uri, as if the user had chosen it.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The decoded text comes back under the scan_result extra, with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("PET-0042", shadowOf(scan).getResultIntent().getStringExtra("scan_result"));
    }

    @Test
    public void levelHIsHAndQIsQ() throws Exception {
        int size = 217;
        // Both levels are decoded from the same text and page size. ZXing reports the level as a
        // letter, which must equal the one requested.
        for (String level : new String[]{"H", "Q"}) {
            RGBLuminanceSource source = new RGBLuminanceSource(size, size,
                    onWhitePage(QrcodeUtil.createQRCode("PET-0042", level), size));
            assertEquals(level, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)))
                    .getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        }
    }
}
