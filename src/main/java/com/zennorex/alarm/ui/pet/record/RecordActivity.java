/*
 * Screen for creating a pet record from a text note, a chosen date, and either up to nine images
 * in a three-column grid or one video. The grid list ends with an add cell while it holds fewer
 * than nine images. Tapping the add cell asks for storage permissions and then offers camera or
 * gallery; their results come back through onActivityResult, and a chosen video arrives through
 * onNewIntent. Tapping an image opens ImagePagerManager's viewer, whose callback runs updateUpload
 * again. Upload sends either the image paths or the video path to PetRecordManager's upsert and
 * returns the pet id and record id as the result.
 */
package com.zennorex.alarm.ui.pet.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.petcord.PetRecordManager;
import com.zennorex.alarm.databinding.ActivityRecordBinding;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.media.photo.PetCameraActivity;
import com.zennorex.alarm.ui.media.player.VideoDetailActivity;
import com.zennorex.alarm.ui.pet.adpter.ImagePickAdapter;
import com.zennorex.alarm.util.StatusBarUtil;
import com.landarix.base.constant.Constant;
import com.landarix.base.util.ToastUtil;
import com.landarix.base.view.dialog.BottomSelectorDialog;
import com.landarix.base.view.dialog.BottomTimeDialog;
import com.landarix.base.view.pop.util.KeyboardUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordActivity extends BaseActivity {

    private ActivityRecordBinding binding;
    /**
     * Built as year-month-day without zero padding, so a single-digit month or day has no leading
     * zero. It is passed to the upsert as is.
     */
    private String selectDate;
    private BottomTimeDialog dialog;
    private ImagePagerManager manager;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PetRecordManager recordManager;
    /**
     * -1 when the intent carries no pet id. It is passed unchanged to the upsert and returned in
     * the result.
     */
    private long petId = -1;

    private final ArrayList<PetModel> imagePickList = new ArrayList<>();
    private ImagePickAdapter adapter;
    /**
     * Empty means there is no video. A non-empty path hides the grid, and no image paths are
     * uploaded with it.
     */
    private String videoPath = "";
    /**
     * Holds the last result of updateUpload. The Upload click returns early while it is false.
     */
    private boolean enableUpdate = false;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A chosen video reaches this existing activity as a new intent carrying the path extra.
        String path = intent.getStringExtra("EXTRA_SELECT_VIDEO");
        if (path != null) {
            videoPath = path;
            addVideo(path);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Gives the white navigation bar dark icons. The light navigation bar flag exists from API
        // 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        StatusBarUtil.Companion.darkMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record);
        petId = getIntent().getLongExtra("key_pet_id", -1);
        manager = new ImagePagerManager();
        recordManager = new PetRecordManager(this);
        // Runs before initView, so the title it sets is then replaced by the current date.
        updateHeader();
        // initView must come before initListener, which needs the adapter and manager that
        // initView sets up.
        initView();
        initListener();
    }


    private void initView() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1.
        selectDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        binding.headerView.toolbarTitle.setText(selectDate);
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        binding.editText.clearFocus();
        KeyboardUtils.close(this);
        super.onDestroy();
        // Disposing cancels an upsert that is still running, so its callback cannot finish a
        // destroyed activity.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    private void addVideo(String path) {
        // Clears every image, the add cell included. deleteVideo later puts an add cell back at
        // index 0.
        adapter.setNewInstance(new ArrayList<>());
        binding.imageRecyclerView.setVisibility(View.GONE);
        setVideoThumb(path);
        updateUpload();
    }

    private void setVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap frameAtTime = media.getFrameAtTime();
        // When no frame can be read, the video layout keeps its current visibility.
        if (frameAtTime != null) {
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.videoView.setImageBitmap(frameAtTime);
        }
        try {
            // release is declared to throw IOException, and that failure is ignored.
            media.release();
        } catch (IOException ignored) {
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage permission request started from the add cell opens the source dialog.
        if (requestCode == 27137) openPhotoDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Gallery result, using the same request code as forResult in openPhotoDialog.
            if (requestCode == 4) {
                ArrayList<String> uriList = data.getStringArrayListExtra("extra_result_selection_path");
                if (uriList != null) {
                    List<PetModel> currList = adapter.getData();
                    // The add cell is taken off, the picks are appended, and an add cell goes back
                    // when there are under nine items. For example, [a, b, add] plus three picks
                    // gives [a, b, p1, p2, p3, add].
                    if (currList.get(currList.size() - 1).isAdd()) {
                        adapter.removeAt(currList.size() - 1);
                    }
                    for (String p : uriList) {
                        PetModel petModel = new PetModel();
                        petModel.setImagePath(p);
                        adapter.addData(petModel);
                    }
                    if (adapter.getData().size() < 9) {
                        PetModel petModel = new PetModel();
                        petModel.setAdd(true);
                        adapter.addData(petModel);
                    }
                    // A list of exactly ten items is cut back to nine.
                    if (adapter.getData().size() == 10) {
                        adapter.removeAt(adapter.getData().size() - 1);
                    }
                }
                updateUpload();
            }

            // Same steps for a single camera photo, except that an empty grid is also allowed
            // here.
            if (requestCode == Constant.REQUEST_CODE_CAMERA) {
                String imagePath = data.getStringExtra("key_image_path");
                List<PetModel> currList = adapter.getData();
                if (currList.size() > 0 && currList.get(currList.size() - 1).isAdd()) {
                    adapter.removeAt(currList.size() - 1);
                }
                PetModel petModel = new PetModel();
                petModel.setImagePath(imagePath);
                adapter.addData(petModel);
                if (adapter.getData().size() < 9) {
                    PetModel pet = new PetModel();
                    pet.setAdd(true);
                    adapter.addData(pet);
                }
                if (adapter.getData().size() == 10) {
                    adapter.removeAt(adapter.getData().size() - 1);
                }
                updateUpload();
            }

            if (requestCode == Constant.REQUEST_CODE_DELETE_VIDEO) {
                deleteVideo();
            }
        }
    }

    private void deleteVideo() {
        videoPath = "";
        PetModel petModel = new PetModel();
        petModel.setAdd(true);
        // Puts the add cell into the grid that addVideo emptied, then shows the grid and hides the
        // video.
        adapter.addData(0, petModel);
        binding.imageRecyclerView.setVisibility(View.VISIBLE);
        binding.videoLayout.setVisibility(View.GONE);
        updateUpload();
    }


    public void openPhotoDialog() {
        String[] sources = getResources().getStringArray(R.array.photo_source_array);
        BottomSelectorDialog dialog = new BottomSelectorDialog(this, sources);
        dialog.hideTopBar();
        dialog.setOnSelectedListener(type -> {
            // Option 0 opens the camera, and any other option opens the gallery picker.
            if (type == 0) {
                PetCameraActivity.start(RecordActivity.this, Constant.REQUEST_CODE_CAMERA, -1, true);
            } else {
                List<PetModel> currList = adapter.getData();
                int currCount = 0;
                if (currList.size() > 0) {
                    boolean hasAdd = currList.get(currList.size() - 1).isAdd();
                    // Counts images only, leaving out a trailing add cell. For example, [a, b,
                    // add] gives 2, so up to 7 more can be picked.
                    currCount = hasAdd ? currList.size() - 1 : currList.size();
                }
                int maxSelectable = 9 - currCount;
                // A negative remainder becomes 1, while zero is passed on unchanged.
                maxSelectable = maxSelectable < 0 ? 1 : maxSelectable;
                Matisse.from(RecordActivity.this)
                        .choose(MimeType.ofAll())
                        .showSingleMediaType(true)
                        .maxSelectable(maxSelectable)
                        .thumbnailScale(0.85f)
                        .toVideoActivity(VideoDetailActivity.class, 8)
                        .forResult(4, type);
            }
        });
        dialog.show();
    }

    private void initAdapter() {
        PetModel petModel = new PetModel();
        petModel.setAdd(true);
        // The grid starts as a single add cell.
        imagePickList.add(petModel);
        adapter = new ImagePickAdapter();
        adapter.setNewInstance(imagePickList);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.imageRecyclerView.setLayoutManager(layoutManager);
        binding.imageRecyclerView.setAdapter(adapter);
        // manager.onCreate needs the adapter and views set up above, so it runs last.
        manager.onCreate(this, binding, binding.imageRecyclerView, binding.pagerView, binding.pagerMaskView, adapter);
    }

    private void updateHeader() {
        binding.headerView.toolbarTitle.setText("2020-10-29");
        binding.headerView.toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        Drawable imageRight = ContextCompat.getDrawable(this, R.mipmap.ic_editor_peg);
        binding.headerView.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, imageRight, null);
        binding.headerView.toolbarRightText.setVisibility(View.VISIBLE);
        Drawable background = ContextCompat.getDrawable(this, R.drawable.bg_rectangle_radius_85_primary_shadow);
        binding.headerView.toolbarRightText.setBackground(background);
        binding.headerView.toolbarRightText.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.headerView.toolbarRightText.setText("Upload");
        binding.headerView.toolbarNavBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp));
    }

    private void initListener() {

        binding.headerView.toolbarNavBack.setOnClickListener(v -> onBackPressed());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (((PetModel) adapter.getData().get(position)).isAdd()) {
                KeyboardUtils.close(binding.editText);
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // A granted request comes back through onPermissionsGranted with this same request
                // code.
                requestPermissionsList(27137, permissions, R.string.permission_write);
            } else {
                manager.openImageBrowser(position);
            }
        });

        binding.headerView.toolbarRightText.setOnClickListener(v -> {
            KeyboardUtils.close(binding.editText);
            // Moving focus to the button takes it away from the text editor.
            binding.headerView.toolbarRightText.requestFocus();
            if (!enableUpdate) {
                return;
            }
            ArrayList<String> imageList = new ArrayList<>();
            // When a video is set, the image list stays empty.
            if (videoPath.isEmpty()) {
                // A copy, so the grid keeps its cells. Below nine items the last one is the add
                // cell and is dropped; add cells are also skipped in the loop.
                List<PetModel> pickList = new ArrayList<>(adapter.getData());
                if (pickList.size() < 9) {
                    pickList.remove(pickList.size() - 1);
                }
                for (PetModel pet : pickList) {
                    if (!pet.isAdd()) {
                        imageList.add(pet.getImagePath());
                    }
                }
            }
            // The result is handled on the main thread. Success returns the pet id and the record
            // id with RESULT_OK and closes the screen, and failure shows a toast.
            Disposable disposable = recordManager
                    .upsertPetRecord(petId, binding.editText.getText().toString(), imageList, selectDate, videoPath)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> {
                        Intent intent = new Intent();
                        intent.putExtra("key_pet_id", petId);
                        intent.putExtra("key_pet_record_id", id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }, throwable -> ToastUtil.toastCenter("Fail"));
            // Tracked so that onDestroy can dispose it.
            compositeDisposable.add(disposable);
        });

        // The viewer's callback keeps the Upload state in step after images are deleted or the
        // viewer closes.
        manager.setListener(() -> updateUpload());

        binding.headerView.toolbarTitle.setOnClickListener(v -> {
            KeyboardUtils.close(binding.editText);
            // A new dialog is made on each tap, seeded with the current selection. A pick updates
            // both the stored date and the title.
            dialog = new BottomTimeDialog(this, selectDate);
            dialog.setOnSelectedListener(date -> {
                selectDate = date;
                binding.headerView.toolbarTitle.setText(date);
            });
            dialog.show();
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // The counter changes color at exactly 500 characters, and every edit also checks
                // the Upload state again.
                binding.textNumView.setTextColor(Color.parseColor(text.length() == 500 ? "#E55C5C" : "#C7C7C7"));
                binding.textNumView.setText(text.length() + "/500");
                updateUpload();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.videoView.setOnClickListener(v -> {
            // A tap plays the video only when one is set.
            if (videoPath != null && !videoPath.isEmpty()) {
                VideoDetailActivity.Companion.goToVideoPlayer(this, v, videoPath, 1);
            }
        });
    }


    private void updateUpload() {
        // A single grid item counts as no images, because below nine images the grid always ends
        // with an add cell. So [add] stays disabled while [a, add] enables Upload.
        boolean enable = binding.editText.getText().toString().length() > 0
                || adapter.getData().size() > 1
                || !videoPath.isEmpty();
        binding.headerView.toolbarRightText.setClickable(enable);
        enableUpdate = enable;
        Drawable background = ContextCompat.getDrawable(this, enable ? R.drawable.bg_rectangle_radius_85_primary : R.drawable.bg_rectangle_radius_85_primary_shadow);
        binding.headerView.toolbarRightText.setBackground(background);
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.close(binding.editText);
        binding.headerView.toolbarRightText.requestFocus();
        // The viewer handles back first, and the activity closes only when the viewer declines.
        if (!manager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public int layoutId() {
        // Same layout that onCreate inflates through data binding.
        return R.layout.activity_record;
    }
}
