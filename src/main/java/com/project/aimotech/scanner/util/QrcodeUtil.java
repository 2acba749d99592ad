/*
 * Renders text as a QR code bitmap with ZXing and hands file-based QR decoding over to CodeUtil.
 * Both encoders build the same hint table and encode at a fixed 177-pixel square with no quiet
 * zone. Each dark module becomes an opaque black pixel on a transparent background. The int-level
 * overload then resizes the result to the caller's size with scaleImage, and any failure during
 * encoding returns null instead of throwing.
 */
package com.project.aimotech.scanner.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrcodeUtil {

    //二维码尺寸
    private static final int QR_CODE_SIZE = 177;

    /**
     * Picks error correction by letter: "L", "M" and "Q" map directly, and any other string,
     * including "H", gives H; a null level throws inside the try and yields null.
     */
    public static Bitmap createQRCode(String content, String correctionLevel) {
        /**
         * 生成二维码
         */
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            switch (correctionLevel) {
                case "L":
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                    break;
                case "M":
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    break;
                case "Q":
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                    break;
                default:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    break;
            }

            // A margin of 0 leaves no blank border around the code, so callers wanting one must
            // add it.
            hints.put(EncodeHintType.MARGIN, 0);

            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE,
                    hints);
            //转成像素数组
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            // Pixels are stored row by row: for a 177-wide matrix, module (3, 2) goes to index 2 *
            // 177 + 3 = 357.
            int[] data = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        data[y * w + x] = 0xff000000;
                    } else {
                        // Light modules are fully transparent rather than white, so the code shows
                        // whatever lies behind it.
                        data[y * w + x] = 0x00000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(data, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as content too long to encode, returns null; callers must check
            // for it.
            return null;
        }
    }


    /**
     * 生成二维码
     */
    public static Bitmap createQRCode(String content, int width, int height, int correctionLevel) {
        /**
         * 生成二维码
         */
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // Numeric levels: 1 is L, 2 is M, 4 is Q, and any other value, 3 included, gives H.
            switch (correctionLevel) {
                case 1:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                    break;
                case 2:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    break;
                case 4:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                    break;
                default:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    break;
            }

            hints.put(EncodeHintType.MARGIN, 0);

            // The requested width and height are not passed to the encoder; the fixed-size bitmap
            // is scaled afterwards.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE,
                    hints);
            //转成像素数组
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] data = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        data[y * w + x] = 0xff000000;
                    } else {
                        data[y * w + x] = 0x00000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(data, 0, w, 0, 0, w, h);
            return scaleImage(bitmap, width, height);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales each axis by its own factor, so unequal targets stretch the code; for example, 177 to
     * 354 wide and 177 to 531 high gives factors 2.0 and 3.0.
     */
    private static Bitmap scaleImage(Bitmap orgi, int newWidth, int newHeight) {
        if (orgi == null) {
            return null;
        }
        int width = orgi.getWidth();
        int height = orgi.getHeight();
 
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);// 长和宽放大缩小的比例
        // Filtering is off, so scaled modules keep hard edges instead of blurred ones.
        Bitmap resizedBitmap = Bitmap.createBitmap(orgi, 0, 0, width, height, matrix, false);
        // The source is recycled after copying, so only the returned bitmap may be used.
        if (!orgi.isRecycled()) {
            orgi.recycle();
        }
        return resizedBitmap;
    }

    /**
     * 解析二维码的监听
     */
    public interface AnalyzeBitmapCallbackInterface {
        void onAnalyzeSuccess(final Bitmap mBitmap, final String result);
        void onAnalyzeFailed();
    }

    /**
     * 解析二维码
     */
    public static void analyzeBitmap(String path, AnalyzeBitmapCallbackInterface callback) {

        // Adapts CodeUtil's callback to this class's interface; with a null callback the results
        // are dropped.
        CodeUtil.analyzeBitmap(path, new CodeUtil.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                if (callback != null)
                    callback.onAnalyzeSuccess(mBitmap, result);
            }

            @Override
            public void onAnalyzeFailed() {
                if (callback != null)
                    callback.onAnalyzeFailed();
            }
        });


    }

}
