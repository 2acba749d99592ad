/*
 * Shows a horizontal strip of pets and the growth records of the selected one, under a collapsing
 * header whose masks fade as it scrolls. The host supplies pets through setPetModelList,
 * deletePet, modifyPet and updateBackground, and new records through addRecord. A pet chosen by a
 * tap, by the popup or after a deletion goes through switchPetInfo, which marks it, refreshes the
 * toolbar and loads its records through getRecordById. petSelectedPos indexes the adapter's pet
 * list and selectedPetId holds that pet's uid, which is also saved under a preferences key so the
 * choice is restored later. Database work is Rx-based, observed on the main thread and collected
 * in one CompositeDisposable that onDestroy disposes.
 */
package com.zennorex.alarm.ui.main.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.AlarmApplication;
import com.zennorex.alarm.base.fragment.BaseStateFragment;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.data.db.petcord.PetRecordEntity;
import com.zennorex.alarm.data.db.petcord.PetRecordManager;
import com.zennorex.alarm.databinding.FragmentGrowthBinding;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.main.adapter.PetInfoHorAdapter;
import com.zennorex.alarm.ui.main.adapter.record.ImageGrowthManager;
import com.zennorex.alarm.ui.main.adapter.record.PetRecordAdapter;
import com.zennorex.alarm.ui.media.player.VideoDetailActivity;
import com.zennorex.alarm.ui.pet.record.RecordActivity;
import com.zennorex.alarm.view.pop.PetPopWindow;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.landarix.base.constant.Constant;
import com.landarix.base.util.ToastUtil;
import com.landarix.base.view.dialog.DeleteDialog;
import com.landarix.base.view.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Listens to its own app bar's offset so onOffsetChanged can fade the header masks.
 */
public class GrowthFragment extends BaseStateFragment implements AppBarLayout.OnOffsetChangedListener {

    private FragmentGrowthBinding binding;
    private PetInfoHorAdapter adapter;
    private PetRecordAdapter recordAdapter;
    private RecyclerView petRecyclerView;
    private ShapeableImageView avatarView;
    private TextView petNameView;
    private View petInfoToolbar;
    private View smallPetMaskView;
    /**
     * Holds every subscription made here so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable currentWorker;
    private LoadingDialog mLoadingDialog;
    private SharedPreferences preferences;
    private View bigPetMaskView;
    /**
     * Read from the white color resource; only its red, green and blue parts are used, with the
     * alpha chosen per scroll offset.
     */
    private int mMaskColor;
    private DeleteDialog mDialogDelete;
    /**
     * Index of the record awaiting delete confirmation, or -1 when none; set when a row's delete
     * view is tapped and reset on cancel.
     */
    private int deletePosition = -1;
    private PetPopWindow petPopWindow;

    /**
     * Pets shown in the strip and the popup, without the trailing "add" item once setPetModelList
     * has run.
     */
    private List<PetModel> petList = new ArrayList<>();
    private List<PetRecordEntity> recordList = new ArrayList<>();
    /**
     * Index into the adapter's pet list of the selected pet, or -1 when none is selected.
     */
    private int petSelectedPos = -1;
    /**
     * Uid of the selected pet, or -1 when none; mirrored to the "key_growth_pet_id" preference.
     */
    private long selectedPetId = -1L;
    /**
     * Header state from onOffsetChanged: 0 fully expanded, 1 fully collapsed, 2 in between; the
     * toolbar popup opens only in state 1.
     */
    private int appStatues;
    private PetRecordManager recordManager;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static GrowthFragment getInstance() {
        GrowthFragment fragment = new GrowthFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_growth, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored id is read when no pet is held yet (the pets may arrive after the view).
        if (selectedPetId == -1L)
            selectedPetId = preferences.getLong("key_growth_pet_id", -1L);

        // getRecordById, the delete handler and addRecord all use recordManager, which is only set
        // here.
        recordManager = new PetRecordManager(activity);
        // 为状态栏留出顶部空间
        FragmentActivity fragmentActivity = getActivity();
        // Status-bar padding is only added when the host is AlarmsListActivity, the one host whose
        // bar height this code reads.
        if (fragmentActivity instanceof AlarmsListActivity) {
            int statusBarHeight = ((AlarmsListActivity) fragmentActivity).getStatusBarHeight();
            binding.coordinatorView.setPadding(0, statusBarHeight, 0, 0);
        }
        mMaskColor = fragmentActivity.getResources().getColor(R.color.white);
        bigPetMaskView = view.findViewById(R.id.big_pet_mask);
        smallPetMaskView = view.findViewById(R.id.small_pet_mask);
        // Registering here drives onOffsetChanged, which needs the mask views and mMaskColor that
        // are set just above.
        binding.appbarLayout.addOnOffsetChangedListener(this);
        // adapter is non-null only once initAdapter has run; in that case pets that arrived
        // earlier through setPetModelList are pushed into it and the strip is scrolled back to its
        // start.
        if (adapter != null) {
            hideLoading();
            adapter.setNewInstance(petList);
            petRecyclerView.scrollToPosition(0);
            Objects.requireNonNull(petRecyclerView.getLayoutManager()).scrollToPosition(0);
        }
        updateToolbar();
        // Records are loaded for selectedPetId even when it is still -1 because nothing was
        // stored.
        getRecordById(selectedPetId);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        View smallPetLayout = binding.smallPetLayout;
        petInfoToolbar = smallPetLayout.findViewById(R.id.petInfoView);
        avatarView = smallPetLayout.findViewById(R.id.avatarView);
        petNameView = smallPetLayout.findViewById(R.id.petNameView);
        petRecyclerView = rootView.findViewById(R.id.petRecyclerView);
        initAdapter();
        initPopWindow();
    }

    private void initPopWindow() {
        petPopWindow = new PetPopWindow(activity);
        petPopWindow.setPetList(petList);
        petPopWindow.setToolbar(petNameView);
    }

    /**
     * Returns early when nothing is selected or the index lies past the adapter's list, e.g. after
     * pets were removed; otherwise it loads the avatar with a type-based fallback image and shows
     * the name.
     */
    private void updateToolbar() {
        if (petSelectedPos == -1 || petSelectedPos >= adapter.getData().size())
            return;
        PetModel petModel = adapter.getData().get(petSelectedPos);
        if (petModel != null) {
            Glide.with(activity)
                    .load(petModel.getEntity().getAvatarUrl())
                    .placeholder(getDefaultImage(petModel.getEntity().getType()))
                    .error(getDefaultImage(petModel.getEntity().getType()))
                    .into(avatarView);
            petNameView.setText(petModel.getEntity().getName());
        }
    }

    /**
     * Cat and Other get their own images; any other type, null included, gets the dog image.
     */
    private int getDefaultImage(PetType petType) {
        int defaultImage = R.mipmap.ic_dog_pet;
        if (petType == PetType.Cat) {
            defaultImage = R.mipmap.ic_cat_pet;
        } else if (petType == PetType.Other) {
            defaultImage = R.mipmap.ic_other_pet;
        }
        return defaultImage;
    }

    /**
     * The pet strip scrolls horizontally; the record list starts on recordList and gets an
     * ImageGrowthManager built over the binding's pager and pager mask views.
     */
    private void initAdapter() {
        ImageGrowthManager growthManager = new ImageGrowthManager();
        adapter = new PetInfoHorAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false);
        petRecyclerView.setLayoutManager(layoutManager);
        petRecyclerView.setAdapter(adapter);
        // 底部记录列表，并设置viewpager
        recordAdapter = new PetRecordAdapter();
        recordAdapter.setNewInstance(recordList);
        binding.recordRecyclerView.setAdapter(recordAdapter);
        growthManager.onCreate(activity, binding, binding.pagerView, binding.pagerMaskView);
        recordAdapter.setManager(growthManager);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both add buttons share one rule: a pet id is held, petSelectedPos lies inside the
        // adapter's list and that item is marked selected; otherwise a toast asks for a pet. The
        // request is started through the host activity's startActivityForResult, so the result
        // goes to that activity's onActivityResult.
        binding.addFabView.setOnClickListener(view -> {
            if (selectedPetId != -1L && petSelectedPos >= 0 && petSelectedPos < adapter.getData().size() &&
                    adapter.getData().get(petSelectedPos).isSelected()) {
                Intent intent = new Intent(activity, RecordActivity.class);
                intent.putExtra("key_pet_id", selectedPetId);
                activity.startActivityForResult(intent, Constant.REQUEST_CODE_ADD_RECORD);
            } else {
                ToastUtil.toastCenter("select one Pet");
            }
        });
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.deleteView) {
                // The tapped index is kept in deletePosition because the dialog's confirm handler
                // reads it from there.
                deletePosition = position;
                showDeleteDialog(position);
            } else if (view.getId() == R.id.videoLayout) {
                String videoPath = recordAdapter.getData().get(position).getVideoPath();
                // Rows with an empty video path are ignored; the path must not be null, since
                // isEmpty is called on it.
                if (!videoPath.isEmpty()) {
                    VideoDetailActivity.Companion.goToVideoPlayer(activity, view, videoPath, 0);
                }
            }
        });
        // A tap on a pet row, or on its card or avatar child, selects that pet.
        adapter.setOnItemClickListener((adapter, view, position) -> switchPetInfo(position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cardView || view.getId() == R.id.avatarView) {
                switchPetInfo(position);
            }
        });
        petInfoToolbar.setOnClickListener(view -> {
            // 仅在toolbar完全展示时弹出宠物选择框
            if (appStatues == 1) {
                // The tap toggles the popup: it closes if open, otherwise it is given the current
                // petList and drops below the app bar.
                if (petPopWindow.isShowing()) petPopWindow.dismiss();
                else {
                    petPopWindow.setPetList(petList);
                    petPopWindow.showAsDropDown(binding.appbarLayout);
                }
            }
        });
        binding.addRecordView.setOnClickListener(view -> {
            if (selectedPetId != -1L && petSelectedPos >= 0 && petSelectedPos < adapter.getData().size() &&
                    adapter.getData().get(petSelectedPos).isSelected()) {
                Intent intent = new Intent(activity, RecordActivity.class);
                intent.putExtra("key_pet_id", selectedPetId);
                activity.startActivityForResult(intent, Constant.REQUEST_CODE_ADD_RECORD);
            } else {
                ToastUtil.toastCenter("select one Pet");
            }
        });
        // Picking a pet in the popup selects it by the popup's position and then closes the popup.
        petPopWindow.setListener((petInfo, position) -> {
            switchPetInfo(position);
            if (petPopWindow.isShowing()) petPopWindow.dismiss();
        });
    }

    /**
     * position must be a valid index into the adapter's data, since data.get throws otherwise. The
     * old selection is cleared first so only one pet stays marked. Example: with pet 2 selected,
     * tapping pet 0 unmarks and redraws row 2, marks row 0, sets petSelectedPos to 0, then stores
     * pet 0's uid and loads its records.
     */
    private void switchPetInfo(int position) {
        List<PetModel> data = adapter.getData();
        // 当前pet进行状态变更
        if (petSelectedPos != -1 && petSelectedPos < data.size()) {
            data.get(petSelectedPos).setSelected(false);
            adapter.notifyItemChanged(petSelectedPos);
        }
        // 选中pet进行状态变更
        PetModel selectedPet = data.get(position);
        selectedPet.setSelected(true);
        petSelectedPos = position;
        adapter.notifyItemChanged(position);
        // 更新数据
        selectedPetId = selectedPet.getEntity().getUid();
        updateToolbar();
        getRecordById(selectedPet.getEntity().getUid());
    }

    /**
     * 弹出删除对话框
     */
    private void showDeleteDialog(int position) {
        // The dialog is built once and reused; setIndexPosition is called only at that first
        // build, so the confirm handler works from deletePosition instead of its position
        // argument.
        if (mDialogDelete == null) {
            mDialogDelete = new DeleteDialog(activity);
            mDialogDelete.setCanceledOnTouchOutside(false);
            mDialogDelete.setCancelable(false);
            mDialogDelete.setIndexPosition(position);
            mDialogDelete.setMessage("Really want to delete this record?");
            mDialogDelete.setOnBtnClickListener(new DeleteDialog.OnBtnClickListener() {
                @Override
                public void onNegativeBtnClick(DeleteDialog dialog) {
                    if (mDialogDelete != null) mDialogDelete.dismiss();
                    // Cancelling clears the pending index.
                    deletePosition = -1;
                }

                @Override
                public void onPositiveBtnClick(DeleteDialog dialog, int position) {
                    // 从数据库删除宠物记录
                    if (deletePosition < recordAdapter.getData().size()) {
                        PetRecordEntity petRecordEntity = recordAdapter.getData().get(deletePosition);
                        if (petRecordEntity != null && recordManager != null) {
                            // Only an index below the current record count is acted on; the row is
                            // removed and the empty view updated only after the database delete
                            // succeeds, while on error the dialog closes and the row stays.
                            Disposable disposable = recordManager.deleteRecord(petRecordEntity)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> {
                                        recordAdapter.removeAt(deletePosition);
                                        binding.emptyLayout.setVisibility(recordAdapter.getData().size() == 0 ?
                                                View.VISIBLE : View.GONE);
                                        dialog.dismiss();
                                    }, throwable -> {
                                        dialog.dismiss();
                                        ToastUtil.toastCenter("Fail");
                                    });
                            disposables.add(disposable);
                        }
                    }

                }
            });
        }
        if (!mDialogDelete.isShowing())
            mDialogDelete.show();
    }

    /**
     * Shows the loading dialog and queries the records for petId. On the main thread the result
     * sets the empty view, saves petId as the selected id and builds a Calendar from the selected
     * pet's birthday, keeping the current time when there is no valid selection.
     */
    private void getRecordById(long petId) {
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(activity);
        mLoadingDialog.show();
        Disposable disposable = recordManager.getPetRecordList(petId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    binding.emptyLayout.setVisibility(list.size() == 0 ?
                            View.VISIBLE : View.GONE);
                    recordList = list;
                    if (preferences != null) {
                        preferences.edit().putLong("key_growth_pet_id", petId).apply();
                    }
                    Calendar calendar = Calendar.getInstance();
                    if (petSelectedPos != -1 && petSelectedPos < adapter.getData().size()) {
                        calendar.setTime(adapter.getData().get(petSelectedPos).getEntity().getBirthDay());
                    }
                    if (mLoadingDialog != null && activity != null) {
                        // The loading dialog is dismissed and the calendar and list are applied to
                        // the adapter 500 ms later; if the dialog or activity is null, the new
                        // list is stored in recordList but not shown.
                        new Handler().postDelayed(() -> {
                            mLoadingDialog.dismiss();
                            recordAdapter.setDateCalendar(calendar);
                            recordAdapter.setNewInstance(recordList);
                        }, 500);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentWorker != null)
            currentWorker.dispose();
    }

    /**
     * 更新背景对应position和名字
     */
    public void updateBackground(int position, String name) {
        // Only the entity's background name is changed, and out-of-range positions are ignored; no
        // row is redrawn here.
        if (position < adapter.getData().size()) {
            PetModel petModel = adapter.getData().get(position);
            petModel.getEntity().setBackgroundImageName(name);
        }
    }

    /**
     * 删除宠物之后的列表刷新
     */
    public void deletePet(long uid, int pos) {
        // Indices of -1 or past the end are ignored. Example: with pets [A, B, C], A selected and
        // deletePet(A's uid, 0), the selection moves to B at 1, removing A gives [B, C], and
        // petSelectedPos drops from 1 to 0, which is still B.
        if (pos == -1 || pos >= adapter.getData().size()) return;
        PetModel petModel = adapter.getData().get(pos);
        // Only when the selected pet is the one at pos with the given uid and others remain:
        // selection moves to index 1 if index 0 was selected, otherwise to index 0.
        if (adapter.getData().size() > 1 && pos == petSelectedPos && uid == petModel.getEntity().getUid()) {
            int defaultPosition = petSelectedPos == 0 ? 1 : 0;
            switchPetInfo(defaultPosition);
        }
        adapter.removeAt(pos);
        // The selected pet shifts down one place when a pet before it goes.
        if (pos < petSelectedPos) petSelectedPos--;
        // With [A, B], B selected and A deleted, petSelectedPos becomes 0 and no switch happens;
        // only a sole pet left unselected, for example when petSelectedPos is -1, is switched to
        // here.
        if (adapter.getData().size() == 1 && petSelectedPos != 0) {
            // 只剩一个宠物且未选中它时，切换到该宠物
            switchPetInfo(0);
        }
    }

    /**
     * 设置宠物列表，并根据保存的宠物id恢复选中状态
     * @param petList 最新列表
     */
    public void setPetModelList(List<PetModel> petList) {
        // Keeps a shallow copy, so removals here leave the caller's list alone while the PetModel
        // objects stay shared. The list must hold at least one item, since its last element is
        // read without a check.
        this.petList = new ArrayList<>(petList);
        // Preferences are opened from the application context because this can run before
        // onViewCreated has set them.
        preferences = PreferenceManager.getDefaultSharedPreferences(AlarmApplication.Companion.getContext());
        selectedPetId = preferences.getLong("key_growth_pet_id", -1L);
        // With no stored id, the first item that is not the "add" item is selected and its uid is
        // saved.
        if (selectedPetId == -1L) {
            for (int i = 0; i < this.petList.size(); i++) {
                PetModel petModel = this.petList.get(i);
                if (!petModel.isAdd()) {
                    selectedPetId = petModel.getEntity().getUid();
                    petModel.setSelected(true);
                    petSelectedPos = i;
                    if (preferences != null)
                        preferences.edit().putLong("key_growth_pet_id", selectedPetId).apply();
                    break;
                }
            }
        } else {
            // With a stored id, the item with that uid is marked selected and every other item
            // unmarked; if none match, petSelectedPos keeps its old value.
            for (int i = 0; i < this.petList.size(); i++) {
                PetModel petModel = this.petList.get(i);
                if (petModel.getEntity().getUid() == selectedPetId) {
                    petModel.setSelected(true);
                    petSelectedPos = i;
                } else {
                    petModel.setSelected(false);
                }
            }
        }
        // 去掉末尾的“添加”项
        if (this.petList.get(petList.size() - 1).isAdd()) this.petList.remove(petList.size() - 1);
        // The popup and, if already built, the adapter get the trimmed list; otherwise
        // onViewCreated applies it once the adapter exists.
        if (petPopWindow != null) petPopWindow.setPetList(this.petList);

        if (adapter != null) {
            hideLoading();
            adapter.setNewInstance(this.petList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加记录
     */
    public void addRecord(long petId, long recordId) {
        // The record is fetched by recordId, placed first in recordList and the record list
        // redrawn; the empty view is hidden because at least one record now exists.
        Disposable disposable = recordManager.getRecordById(recordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(record -> {
                    recordList.add(0, record);
                    recordAdapter.notifyDataSetChanged();
                    binding.emptyLayout.setVisibility(View.GONE);
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending delete, load and add results from reaching the views after
        // the fragment is destroyed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded: the big mask becomes fully transparent and the
        // small header is hidden.
        if (verticalOffset == 0) {
            appStatues = 0;
            int mainColor = Color.argb(0, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
            bigPetMaskView.setBackgroundColor(mainColor);
            smallPetMaskView.setVisibility(View.INVISIBLE);
            binding.smallPetLayout.setVisibility(View.INVISIBLE);
        } else {
            int offset = Math.abs(verticalOffset);
            int scrollRange = appBarLayout.getTotalScrollRange();
            // The header is fully collapsed once the offset reaches the total scroll range: the
            // small header is shown and the big mask made opaque.
            if (offset >= scrollRange) {
                appStatues = 1;
                binding.smallPetLayout.setVisibility(View.VISIBLE);
                smallPetMaskView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                int mainColor = Color.argb(255, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
                bigPetMaskView.setBackgroundColor(mainColor);
            } else {
                appStatues = 2;
                // In between, the big mask's alpha grows with the offset and the small mask's
                // alpha is twice the remaining range, both capped at 255. Example: with a range of
                // 400, an offset of 100 gives big 100 and small min(600, 255) = 255; an offset of
                // 350 gives big 255 and small 100.
                int mainColor = Color.argb(Math.min(offset, 255), Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
                int coverColor = Color.argb(Math.min(Math.max(scrollRange - offset, 0) * 2, 255), Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
                bigPetMaskView.setBackgroundColor(mainColor);
                smallPetMaskView.setBackgroundColor(coverColor);
            }
        }
    }

    /**
     * Replaces the entity of the first pet in petList with the same uid, redraws the adapter row
     * at that index and refreshes the toolbar; a pet with no match is ignored.
     */
    public void modifyPet(PetModel petModel) {
        for (int i = 0; i < petList.size(); i++) {
            PetModel model = petList.get(i);
            if (model.getEntity().getUid() == petModel.getEntity().getUid()) {
                model.setEntity(petModel.getEntity());
                adapter.notifyItemChanged(i);
                updateToolbar();
                break;
            }
        }
    }
}
