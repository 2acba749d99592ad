package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Collects the picker's options into the intent that starts MatisseActivity.
 */
public final class SelectionCreator {

    private final Activity mActivity;
    private final Intent mIntent;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = activity;
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
        }
        mIntent = new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types.toArray(new String[0]));
    }

    /**
     * True: images and videos are never picked together.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mIntent.putExtra(MatisseActivity.EXTRA_SINGLE_MEDIA_TYPE, showSingleMediaType);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mIntent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    /**
     * Thumbnail size as a share of the grid cell.
     */
    public SelectionCreator thumbnailScale(float scale) {
        mIntent.putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, scale);
        return this;
    }

    /**
     * One picked image goes on to target (e.g. a crop screen, started for requestCode) with
     * "Photo_Path", "key_image_shape" (isRect) and "key_image_position"; its OK result is passed back.
     */
    public SelectionCreator toActivity(Class<?> target, boolean isRect, int requestCode) {
        mIntent.putExtra(MatisseActivity.EXTRA_TARGET, target)
                .putExtra(Constant.KEY_IMAGE_SHAPE, isRect)
                .putExtra(MatisseActivity.EXTRA_TARGET_REQUEST, requestCode);
        return this;
    }

    /**
     * One picked video goes on to target (started for requestCode) as a one-path
     * EXTRA_RESULT_SELECTION_PATH list.
     */
    public SelectionCreator toVideoActivity(Class<?> target, int requestCode) {
        mIntent.putExtra(MatisseActivity.EXTRA_VIDEO_TARGET, target)
                .putExtra(MatisseActivity.EXTRA_VIDEO_REQUEST, requestCode);
        return this;
    }

    public void forResult(int requestCode) {
        forResult(requestCode, -1);
    }

    /**
     * position is handed on to the target as "key_image_position".
     */
    public void forResult(int requestCode, int position) {
        mIntent.putExtra(Constant.KEY_IMAGE_POSITION, position);
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
