package com.landarix.base.manager;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures kept in the app's private files directory (not the purgeable cache): their paths are
 * stored as pet avatars, backgrounds and record images. init(Context) must run once at start.
 */
public class FileManager {

    private static final String PIC_EXT = ".jpeg";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The file for this timestamp and extension (".jpeg"); its directory exists.
     */
    public static File getTempPicFile(long millis, String ext) {
        File dir = new File(sContext.getFilesDir(), "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, millis + ext);
    }

    public static String getTempPicPath(long millis) {
        return getTempPicFile(millis, PIC_EXT).getAbsolutePath();
    }

    /**
     * Writes the bitmap as JPEG to getTempPicPath(millis); false if it could not be written.
     */
    public static boolean saveTempFile(long millis, Bitmap bitmap) {
        try (FileOutputStream fos = new FileOutputStream(getTempPicFile(millis, PIC_EXT))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
