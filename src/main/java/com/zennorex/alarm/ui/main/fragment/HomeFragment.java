/*
 * Shows a pet banner over a check-in calendar, and lets the user check in, revoke a check-in or
 * set a banner background for the selected pet. The pet list comes either from the host activity's
 * PetsManager through initNavigation or from setPetModelList. Either path stores a copy in
 * petModelList and, once the banner adapter exists, hands it to initScrollToPet, which fills the
 * adapter and scrolls to petId. petId is the uid whose calendar is shown; it is saved under
 * "key_home_pet_id" in default shared preferences whenever selection changes. initValue loads the
 * current month for that pet, and the check-in button upserts a record for the calendar's selected
 * day.
 */
package com.zennorex.alarm.ui.main.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.configuration.AlarmApplication;
import com.zennorex.alarm.base.fragment.BaseStateFragment;
import com.zennorex.alarm.data.db.checkIn.CheckInManager;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.databinding.FragmentHomeBinding;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.main.adapter.banner.PetBannarAdapter;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarCheckInView;
import com.zennorex.alarm.ui.main.adapter.calendar.CalendarWrap;
import com.zennorex.alarm.ui.media.photo.PetCameraActivity;
import com.zennorex.alarm.ui.media.photo.PetCropActivity;
import com.zennorex.alarm.ui.presenter.PetsManager;
import com.zennorex.alarm.view.banner.listener.PagerChangeListener;
import com.landarix.base.constant.Constant;
import com.landarix.base.util.ToastUtil;
import com.landarix.base.view.dialog.BottomSelectorDialog;
import com.landarix.base.view.dialog.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class HomeFragment extends BaseStateFragment {

    /**
     * Null until initBanner runs in initViews, which is why initScrollToPet and setPetModelList
     * check it before use.
     */
    private PetBannarAdapter bannarAdapter;

    private FragmentHomeBinding binding;
    /**
     * Created once in initNavigation and reused by later calls.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds check-in upserts and reminder-dot loads; cleared in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built with the constructing thread's looper; it carries the delayed hand-off of the pet list
     * in initNavigation.
     */
    private final Handler handler = new Handler();
    /**
     * Created in initViews; initValue, getAlarmsByDate and the check-in tap all depend on it.
     */
    private CheckInManager manager;
    /**
     * The single month load in flight, kept apart from disposables so initValue and onPause can
     * cancel just this one.
     */
    private Disposable currentWorker;

    private PetsManager petsManager;
    /**
     * -1 means no pet chosen yet; otherwise the uid of the pet whose calendar is shown.
     */
    private long petId = -1;
    /**
     * Banner position whose background setBackground changes, and the position initScrollToPet
     * scrolls to; -1 when none.
     */
    private int editPosition = -1;
    /**
     * Replaced by a fresh copy each time a list arrives, and passed to the adapter when the banner
     * is built.
     */
    private List<PetModel> petModelList = new ArrayList<>();
    private SharedPreferences preferences;

    /**
     * Arguments bundle is empty; the pet list and selection arrive later.
     */
    public static HomeFragment getInstance() {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // The stored id is read only when none is set, so a petId chosen earlier survives the view
        // being rebuilt.
        if (petId == -1) {
            petId = preferences.getLong("key_home_pet_id", -1);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof AlarmsListActivity) {
            int statusBarHeight = ((AlarmsListActivity) fragmentActivity).getStatusBarHeight();
            // Pushes the logo below the status bar of the host activity.
            binding.logoView.setPadding(0, statusBarHeight, 0, 0);
        }
        initNavigation();
    }

    /**
     * Shows a loading dialog and asks the activity's PetsManager for the pets; this only happens
     * when hosted by AlarmsListActivity.
     */
    private void initNavigation() {
        if (activity instanceof AlarmsListActivity) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(activity);
            }
            mLoadingDialog.show();

            petsManager = ((AlarmsListActivity) activity).getPetsManager();
            petsManager.getPetInfoList(true, new PetsManager.PetCollectionWrapper() {
                @Override
                public void getPetList(List<PetModel> petModels) {
                    if (mLoadingDialog != null && activity != null) {
                        // The list is applied and the dialog dismissed only after 600 ms;
                        // onDestroyView removes this post if the view goes first.
                        handler.postDelayed(() -> {
                            mLoadingDialog.dismiss();
                            petModelList = new ArrayList<>(petModels);
                            initScrollToPet();
                        }, 600);
                    }
                }
            });
        }
    }

    /**
     * Picks a pet when none is stored, then points the banner at it.
     */
    private void initScrollToPet() {
        if (petId == -1) {
            // This loop does not break, so it ends on the last non-add pet. For [uid 3, uid 7,
            // add], petId becomes 7 and editPosition 1, and each pass saves its uid.
            for (int i = 0; i < petModelList.size(); i++) {
                if (!petModelList.get(i).isAdd()) {
                    petId = petModelList.get(i).getEntity().getUid();
                    editPosition = i;
                    preferences.edit().putLong("key_home_pet_id", petId).apply();
                }
            }
        }

        // Finds the first position whose uid matches, passing over add entries, which carry no pet.
        // If none matches, editPosition keeps its earlier value.
        for (int i = 0; i < petModelList.size(); i++) {
            if (!petModelList.get(i).isAdd() && petModelList.get(i).getEntity().getUid() == petId) {
                editPosition = i;
                break;
            }
        }

        // Without an adapter the list just waits in petModelList, and initBanner hands it over
        // when it creates the adapter.
        if (bannarAdapter != null) {
            bannarAdapter.setDatas(petModelList);
            if (editPosition != -1) {
                binding.bannerView.setCurrentItem(editPosition);
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The banner must exist before initValue, and manager before initValue, which uses it at
        // once.
        super.initViews(view, savedInstanceState);
        initBanner();
        manager = new CheckInManager(activity);
        initValue();
    }

    private void initBanner() {
        bannarAdapter = new PetBannarAdapter(petModelList);
        binding.bannerView.setAdapter(bannarAdapter);
        binding.bannerView.setBannerGalleryEffect(10, 10);
    }

    /**
     * Loads check-ins and reminder days for petId in today's month, which initData shows, dropping
     * a load still running. The button then offers what a tap does on the selected day, today:
     * "Revoke" when it is checked in, else "Clock in".
     */
    private void initValue() {
        // The loading view is hidden on both success and error.
        showLoading();
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the 1–12 month the loader and
        // getDateStr expect.
        int month = calendar.get(calendar.MONTH) + 1;
        int day = calendar.get(calendar.DATE);
        currentWorker = manager.getCheckInRemindById(petId, year, month).observeOn(AndroidSchedulers.mainThread()).subscribe(calendarBean -> {
            binding.checkInView.initData(calendarBean);

            // Days are keyed by getDateStr, so the key must match that format exactly.
            Set<Integer> dayList = calendarBean.getDays().get(getDateStr(year, month));
            // Today is the selected day, so the box is enabled and labelled from whether today is
            // checked in.
            setCheckBoxStatus(dayList != null && dayList.contains(day), true);
            hideLoading();
        }, throwable -> hideLoading());

    }

    /**
     * Pads the month to two digits: month 3 gives a key ending "-03", month 11 one ending "-11".
     */
    private String getDateStr(int year, int month) {
        return year + "-" + (month < 10 ? ("0" + month) : month);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A tap on either background view records the position first needed by setBackground,
        // after asking the activity for permissions.
        bannarAdapter.setListener((v, position) -> {
            if (v.getId() == R.id.addBackgroundView || v.getId() == R.id.backgroundImageView) {
                if (activity instanceof AlarmsListActivity) {
                    ((AlarmsListActivity) activity).requestPermissions();
                    this.editPosition = position;
                }
            }
        });

        binding.bannerView.addOnPageChangeListener(new PagerChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only when scrolling settles, so a swipe triggers one reload rather than one
                // per frame.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    int currentItem = binding.bannerView.getCurrentItem();
                    PetModel model = bannarAdapter.getData(currentItem);
                    // Add entries carry no pet, and reselecting the same pet skips the reload.
                    if (!model.isAdd()) {
                        // refresh pet checkIn data
                        if (petId == model.getEntity().getUid()) {
                            return;
                        }

                        petId = model.getEntity().getUid();
                        if (preferences != null) {
                            preferences.edit().putLong("key_home_pet_id", petId).apply();
                        }
                        // Reloads for the new pet in today's month.
                        initValue();
                    }
                }
            }
        });

        // A tapped day only updates the button, while a month change fetches that month's reminder
        // dots.
        binding.checkInView.setListener(new CalendarCheckInView.CheckInListener() {
            @Override
            public void checkIn(boolean isCheckIn, boolean isCheck, int year, int month, int day) {
                setCheckBoxStatus(isCheckIn, isCheck);
            }

            @Override
            public void calendarChange(int year, int month) {
                getAlarmsByDate(year, month);
            }
        });

        binding.checkInBox.setOnClickListener(v -> {
            final CalendarWrap calendarWrap = binding.checkInView.getCheckInWrap();
            // A day of 0 means no day is selected in the calendar.
            if (calendarWrap.getDay() == 0) {
                ToastUtil.toastCenter("please select day");
                return;
            }

            if (activity instanceof AlarmsListActivity) {
                // Nothing happens unless the host is AlarmsListActivity, and this subscription has
                // no error callback.
                Disposable disposable = manager.upsertCheckInRecord(petId, calendarWrap).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    // Which branch runs depends on the wrap's check-in state when the record was
                    // written: not checked in marks the day, else it is revoked.
                    if (!calendarWrap.isCheckIn()) {
                        binding.checkInView.checkInDay();
                    } else {
                        binding.checkInView.revokeDay(calendarWrap);
                    }

                    // The label is read after the calendar call: "Revoke" when the wrap reports
                    // not checked in.
                    binding.txtPress.setText(!calendarWrap.isCheckIn() ? "Revoke" : "Clock in");
                });
                disposables.add(disposable);
            }
        });
    }

    /**
     * Loads reminder days for a shown month into calendar dots; unlike initValue, an earlier load
     * is not cancelled and no loading view is shown.
     */
    private void getAlarmsByDate(int year, int month) {
        Disposable disposable = manager.getAlarmDayById(petId, year, month).observeOn(AndroidSchedulers.mainThread()).subscribe(alarmSet -> binding.checkInView.setDotList(new ArrayList<>(alarmSet)));
        disposables.add(disposable);
    }

    /**
     * Only whether "key_home_pet_id" is set matters here. When it is set, petId is replaced by
     * the first non-add pet's uid, and that pet is marked selected and saved as the home pet.
     * Once the view exists, the banner turns to petId's pet and the calendar is loaded for it.
     */
    public void setPetModelList(List<PetModel> models) {
        this.petModelList = new ArrayList<>(models);

        preferences = PreferenceManager.getDefaultSharedPreferences(AlarmApplication.Companion.getContext());
        petId = preferences.getLong("key_home_pet_id", -1);
        if (petId != -1) {
            for (int i = 0; i < this.petModelList.size(); i++) {
                PetModel petModel = this.petModelList.get(i);
                if (!petModel.isAdd()) {
                    petId = petModel.getEntity().getUid();
                    petModel.setSelected(true);
                    if (preferences != null) {
                        preferences.edit().putLong("key_home_pet_id", petId).apply();
                    }
                    break;
                }
            }
        }

        // Drops a trailing add entry; models must be non-empty, since its last index is read.
        if (this.petModelList.get(models.size() - 1).isAdd()) {
            this.petModelList.remove(models.size() - 1);
        }
        // With the view built, this scrolls to the pet and reloads its month; otherwise initBanner
        // will take the stored list.
        if (bannarAdapter != null) {
            initScrollToPet();
            initValue();
        }
    }

    /**
     * Offers two photo sources: position 0 opens the pet camera, any other uses the gallery picker
     * limited to one image and then the crop screen. Results go to the activity under
     * REQUEST_IMAGE.
     */
    public void openPhotoDialog() {
        String[] stringArray = activity.getResources().getStringArray(R.array.photo_source_two_array);
        BottomSelectorDialog dialog = new BottomSelectorDialog(activity, stringArray);
        dialog.setOnSelectedListener((position) -> {
            if (position == 0) {
                PetCameraActivity.start(false, activity, AlarmsListActivity.REQUEST_IMAGE, -1);
            } else {
                Matisse.from(activity).choose(MimeType.ofSubImage()).showSingleMediaType(true).maxSelectable(1).thumbnailScale(0.85f).toActivity(PetCropActivity.class, false, Constant.REQUEST_CODE_CROP_IMAGE).forResult(AlarmsListActivity.REQUEST_IMAGE, position);
            }
        });
        dialog.show();
    }

    public void setBackground(String backgroundImageName) {
        // editPosition comes from a banner tap; it is checked against the adapter's real item
        // count, not petModelList.
        if (editPosition == -1 || editPosition >= bannarAdapter.getRealCount()) {
            return;
        }

        PetInfoEntity petEntity = bannarAdapter.getData(editPosition).getEntity();
        // The adapter's own entity is changed in place, redrawn, and persisted through petsManager
        // when one is set.
        petEntity.setBackgroundImageName(backgroundImageName);

        bannarAdapter.notifyItemChanged(editPosition);
        if (petsManager != null) {
            petsManager.updatePetById(petEntity);
        }
    }

    public int getEditPosition() {
        return editPosition;
    }

    /**
     * isCheckIn picks the label; isCheck enables the box and swaps the two layout colours.
     */
    private void setCheckBoxStatus(boolean isCheckIn, boolean isCheck) {
        binding.txtPress.setText(isCheckIn ? "Revoke" : "Clock in");
        binding.checkInBox.setEnabled(isCheck);
        binding.checkInBox.setLayoutBackground(ContextCompat.getColor(activity, isCheck ? R.color.colorPrimary : R.color.colorSecond));
        binding.checkInBox.setLayoutBackgroundTrue(ContextCompat.getColor(activity, isCheck ? R.color.colorSecond : R.color.colorPrimary));
    }

    public void recoverCalendar() {
        binding.checkInView.recoverDay();
    }

    public void deletePet(long petId, int deletePosition) {
        // Bounds are checked against petModelList, while removal acts on the adapter's data.
        if (deletePosition < 0 || deletePosition >= petModelList.size()) {
            return;
        }

        if (bannarAdapter.getRealCount() > 1) {
            // When more than one pet remains and the deleted pet is the one at a non-zero
            // position, the banner moves to the first item before removal.
            if (bannarAdapter.getData(deletePosition).getEntity().getUid() == petId && deletePosition != 0) {
                binding.bannerView.setCurrentItem(0);
            }
        }
        bannarAdapter.removeDate(deletePosition);
        bannarAdapter.notifyItemRemoved(deletePosition);
        // After removal, the first remaining pet becomes current, is saved, and has its check-ins
        // reloaded. With no pets left (or only an add entry), petId keeps the deleted uid.
        if (bannarAdapter.getDatas().size() > 0 && !bannarAdapter.getData(0).isAdd()) {
            this.petId = bannarAdapter.getData(0).getEntity().getUid();
            binding.bannerView.setCurrentItem(0);
            if (preferences != null) {
                preferences.edit().putLong("key_home_pet_id", this.petId).apply();
            }
            initValue();
        }
    }

    public void modifyPet(PetModel petModel) {
        // Matched by uid over the real items; only name and birthday are copied onto the adapter's
        // entity, then that item is redrawn.
        for (int i = 0; i < bannarAdapter.getRealCount(); i++) {
            PetModel model = bannarAdapter.getData(i);
            if (model.getEntity().getUid() == petModel.getEntity().getUid()) {
                model.getEntity().setName(petModel.getEntity().getName());
                model.getEntity().setBirthDay(petModel.getEntity().getBirthDay());
                bannarAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the month load so its result is not applied while paused.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
    }

    /**
     * Work still pending for the view (the delayed pet list, check-ins, dots) goes with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        // clear rather than dispose leaves the container usable when the view is built again.
        disposables.clear();
    }
}
