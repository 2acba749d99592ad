package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

/**
 * Entry of the media picker: Matisse.from(activity).choose(types)...forResult(code). The picked
 * paths come back to the activity under EXTRA_RESULT_SELECTION_PATH.
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity, mimeTypes);
    }
}
