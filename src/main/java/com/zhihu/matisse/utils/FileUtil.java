package com.zhihu.matisse.utils;

import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * The paths whose extension is an image type's, in their order.
     */
    public static List<String> removeNoImagePath(List<String> paths) {
        List<String> images = new ArrayList<>();
        for (String path : paths) {
            if (path != null && MimeType.isImagePath(path)) {
                images.add(path);
            }
        }
        return images;
    }
}
