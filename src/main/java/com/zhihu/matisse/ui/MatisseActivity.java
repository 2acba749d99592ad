/*
 * Runs the picker screen from the options in its intent. onCreate queries MediaStore for the given
 * MIME types into two parallel lists, paths and video flags. It then shows them in a three-column
 * grid whose cells are a third of the screen width tall. toggle keeps mSelected within the mixing
 * and count limits and refreshes the grid and the Confirm button. confirm either returns the paths
 * or starts a target screen, and onActivityResult passes that screen's OK result on before
 * finishing.
 */
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Constant;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker: the device's images or videos of the chosen types (MediaStore, newest first) in a
 * grid. A tap picks or unpicks; Confirm returns the picked paths, or hands one image on to the
 * target screen, or one video on to the video screen, and passes their OK result back.
 */
public class MatisseActivity extends AppCompatActivity {

    /**
     * Intent keys that SelectionCreator fills when starting this screen.
     */
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_SINGLE_MEDIA_TYPE = "extra_single_media_type";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";
    public static final String EXTRA_TARGET = "extra_target";
    public static final String EXTRA_TARGET_REQUEST = "extra_target_request";
    public static final String EXTRA_VIDEO_TARGET = "extra_video_target";
    public static final String EXTRA_VIDEO_REQUEST = "extra_video_request";
    private static final int SPAN_COUNT = 3;

    /**
     * Parallel to mIsVideo: index i of both lists describes the same file, and loadMedia fills
     * both once.
     */
    private final List<String> mPaths = new ArrayList<>();
    private final List<Boolean> mIsVideo = new ArrayList<>();
    /**
     * Picked paths in pick order; a path's index plus one is the number drawn on its cell.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    /**
     * Whether the latest pick was a video; unpicking does not reset it, and confirm uses it to
     * choose the video or image target.
     */
    private boolean mSelectedVideo;
    private int mMaxSelectable;
    private TextView mConfirm;
    private RecyclerView.Adapter<MediaHolder> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matisse);
        // At least 1, so a missing or zero extra still allows one pick.
        mMaxSelectable = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        loadMedia(getIntent().getStringArrayExtra(EXTRA_MIME_TYPES));

        // E.g. a 1080 px wide screen gives 360 px cells, and a scale of 0.5 loads 180 px
        // thumbnails; the max keeps a zero scale at 1 px.
        int cellSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        int thumbSize = Math.max(1, (int) (cellSize * getIntent().getFloatExtra(EXTRA_THUMBNAIL_SCALE, 1f)));
        mAdapter = new RecyclerView.Adapter<MediaHolder>() {
            @NonNull
            @Override
            public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matisse_media, parent, false);
                // Only the height is set; the width comes from the grid's column.
                view.getLayoutParams().height = cellSize;
                return new MediaHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
                String path = mPaths.get(position);
                Glide.with(holder.thumb).load(path).override(thumbSize).centerCrop().into(holder.thumb);
                holder.video.setVisibility(mIsVideo.get(position) ? View.VISIBLE : View.GONE);
                // -1 means not picked, giving an empty label and the off background; otherwise the
                // label is the 1-based pick order.
                int order = mSelected.indexOf(path);
                holder.check.setText(order < 0 ? "" : String.valueOf(order + 1));
                holder.check.setBackgroundResource(order < 0 ? R.drawable.matisse_check_off : R.drawable.matisse_check_on);
                // The position is read at click time, since this holder may later show another
                // item.
                holder.itemView.setOnClickListener(v -> toggle(holder.getLayoutPosition()));
            }

            @Override
            public int getItemCount() {
                return mPaths.size();
            }
        };
        RecyclerView grid = findViewById(R.id.matisseGrid);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        grid.setAdapter(mAdapter);
        findViewById(R.id.matisseEmpty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);

        mConfirm = findViewById(R.id.matisseConfirm);
        mConfirm.setOnClickListener(v -> confirm());
        findViewById(R.id.matisseBack).setOnClickListener(v -> finish());
    }

    private void loadMedia(String[] mimeTypes) {
        // One placeholder per type, e.g. three types give IN (?,?,?), with the types bound as
        // arguments.
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (int i = 0; i < mimeTypes.length; i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        // The Files collection holds images and videos together; results come newest first, with
        // equal dates ordered by descending id.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, where.append(')').toString(), mimeTypes,
                MediaStore.MediaColumns.DATE_ADDED + " DESC, " + BaseColumns._ID + " DESC")) {
            // A null cursor just leaves the lists empty.
            while (cursor != null && cursor.moveToNext()) {
                // Columns follow the projection: 0 is the file path, 1 the MIME type.
                mPaths.add(cursor.getString(0));
                mIsVideo.add(MimeType.isVideo(cursor.getString(1)));
            }
        } catch (SecurityException e) {
            // No storage access: the grid stays empty.
            e.printStackTrace();
        }
    }

    /**
     * With a single media type, images and videos are not picked together; a video for the video
     * screen is picked alone.
     */
    private void toggle(int position) {
        // A holder that is no longer laid out reports NO_POSITION.
        if (position == RecyclerView.NO_POSITION) return;
        String path = mPaths.get(position);
        boolean video = mIsVideo.get(position);
        // A true result means the path was picked and is now unpicked, which skips the checks.
        if (!mSelected.remove(path)) {
            boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE_MEDIA_TYPE, false);
            // E.g. with an image picked, a tapped video is refused; the comparison uses the latest
            // pick's type.
            if (single && !mSelected.isEmpty() && video != mSelectedVideo) {
                ToastUtil.toastCenter(R.string.matisse_no_mixing);
                return;
            }
            // A video bound for the video screen may only join an empty selection, whatever
            // mMaxSelectable is.
            boolean alone = video && getIntent().hasExtra(EXTRA_VIDEO_TARGET);
            if (mSelected.size() >= (alone ? 1 : mMaxSelectable)) {
                ToastUtil.toastCenter(R.string.matisse_max_reached);
                return;
            }
            mSelected.add(path);
            mSelectedVideo = video;
        }
        // The whole grid is refreshed, since unpicking shifts the numbers of every later pick.
        mAdapter.notifyDataSetChanged();
        boolean any = !mSelected.isEmpty();
        mConfirm.setEnabled(any);
        mConfirm.setTextColor(ContextCompat.getColor(this, any ? R.color.white : R.color.matisse_text_off));
        // E.g. 2 picked with a limit of 9 fills the count string with 2 and 9.
        mConfirm.setText(any ? getString(R.string.matisse_confirm_count, mSelected.size(), mMaxSelectable)
                : getString(R.string.matisse_confirm));
    }

    private void confirm() {
        Intent intent = getIntent();
        // With no target extra for the latest pick's type, the paths are returned directly.
        Class<?> target = (Class<?>) intent.getSerializableExtra(mSelectedVideo ? EXTRA_VIDEO_TARGET : EXTRA_TARGET);
        if (target == null) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, mSelected));
            finish();
        } else if (mSelectedVideo) {
            // A video can only be picked into an empty selection here, so the list holds at most
            // that one path.
            startActivityForResult(new Intent(this, target)
                            .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, mSelected),
                    intent.getIntExtra(EXTRA_VIDEO_REQUEST, 0));
        } else {
            // Only the first picked path goes on; shape defaults to true and position to -1 when
            // unset.
            startActivityForResult(new Intent(this, target)
                            .putExtra(Constant.BUNDLE_KEY_PHOTO, mSelected.get(0))
                            .putExtra(Constant.KEY_IMAGE_SHAPE, intent.getBooleanExtra(Constant.KEY_IMAGE_SHAPE, true))
                            .putExtra(Constant.KEY_IMAGE_POSITION, intent.getIntExtra(Constant.KEY_IMAGE_POSITION, -1)),
                    intent.getIntExtra(EXTRA_TARGET_REQUEST, 0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = getIntent();
        // Other results, such as a cancel, leave the grid open with the picks kept.
        if (resultCode == RESULT_OK && (requestCode == intent.getIntExtra(EXTRA_TARGET_REQUEST, -1)
                || requestCode == intent.getIntExtra(EXTRA_VIDEO_REQUEST, -1))) {
            // The target's data becomes this screen's result as is.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView video;
        final TextView check;

        MediaHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.matisseThumb);
            video = itemView.findViewById(R.id.matisseVideo);
            check = itemView.findViewById(R.id.matisseCheck);
        }
    }
}
