/*
 * Hosts the four tab fragments in one container, showing one and hiding the rest, and routes pet
 * data and activity results to them. onCreate wires the views, then calls initFragments, the tab
 * handler and loadPets, in that order. initFragments looks fragments up by tag first, so that
 * after re-creation the ones the FragmentManager restored are reused instead of added a second
 * time. The Remind tab's select-all box and delete button belong to this activity and forward to
 * AlarmsListFragment. After a pet change or deletion, every tab is updated first and the
 * PetsManager list last.
 */
package com.zennorex.alarm.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landarix.base.view.tab.CommonTabLayout;
import com.zennorex.alarm.R;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.main.fragment.GrowthFragment;
import com.zennorex.alarm.ui.main.fragment.HomeFragment;
import com.zennorex.alarm.ui.main.fragment.MineFragment;
import com.zennorex.alarm.ui.main.fragment.alarm.AlarmsListFragment;
import com.zennorex.alarm.ui.presenter.PetsManager;
import com.zennorex.alarm.util.StatusBarUtil;
import com.zhihu.matisse.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: four tabs (Home, Remind, Growth, My) over one PetsManager. It hands the pets to
 * every tab and applies the results of the screens the tabs start (4 background, 6 pet added,
 * 7 record added, 275 pet changed or deleted) to all of them.
 */
public class AlarmsListActivity extends BaseActivity {
    public static final int REQUEST_IMAGE = 4;
    private static final int REQUEST_ADD_PET = 6;
    private static final int REQUEST_RECORD = 7;
    private static final int REQUEST_PET_CHANGE = 275;

    private HomeFragment homeFragment;
    private AlarmsListFragment alarmsFragment;
    private GrowthFragment growthFragment;
    private MineFragment mineFragment;
    private Fragment[] fragments;
    /**
     * The index in fragments of the visible tab. showTab hides this one before showing the new
     * one.
     */
    private int currentTab = 0;

    private CommonTabLayout tabLayout;
    private View managerBar;
    private CheckBox allSelectView;
    private PetsManager petsManager;
    private int statusBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        setContentView(R.layout.activity_alarms_list);
        // Read once here and handed to the fragments through getStatusBarHeight.
        statusBarHeight = StatusBarUtil.Companion.getStatusBarHeight(this);
        petsManager = new PetsManager(this);

        tabLayout = findViewById(R.id.tabLayout);
        managerBar = findViewById(R.id.managerBar);
        allSelectView = findViewById(R.id.allSelectView);
        // A click has already toggled the box, so the fragment receives the new checked state.
        allSelectView.setOnClickListener(v -> alarmsFragment.switchAllSelectStatus(allSelectView.isChecked()));
        // Passes whether select-all is on along with the delete request.
        findViewById(R.id.deleteView).setOnClickListener(v -> alarmsFragment.deleteAlarm(allSelectView.isChecked()));

        initFragments();
        // The tab handler calls showTab with the tapped position.
        new TabBarHandler(tabLayout, this::showTab);
        loadPets();
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // When tab0 is found, the FragmentManager has restored the fragments after re-creation, so
        // the other three are looked up by tag, not added again.
        homeFragment = (HomeFragment) fm.findFragmentByTag("tab0");
        if (homeFragment == null) {
            homeFragment = HomeFragment.getInstance();
            alarmsFragment = AlarmsListFragment.Companion.getInstance();
            growthFragment = GrowthFragment.getInstance();
            mineFragment = MineFragment.getInstance();
            fragments = new Fragment[]{homeFragment, alarmsFragment, growthFragment, mineFragment};
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                transaction.add(R.id.fragmentContainer, fragments[i], "tab" + i);
                // Only tab 0 starts visible, which matches currentTab's initial 0.
                if (i != 0) transaction.hide(fragments[i]);
            }
            // commitNow runs the adds synchronously, before the tab handler and loadPets in
            // onCreate use the fragments.
            transaction.commitNow();
        } else {
            alarmsFragment = (AlarmsListFragment) fm.findFragmentByTag("tab1");
            growthFragment = (GrowthFragment) fm.findFragmentByTag("tab2");
            mineFragment = (MineFragment) fm.findFragmentByTag("tab3");
            fragments = new Fragment[]{homeFragment, alarmsFragment, growthFragment, mineFragment};
        }
    }

    /**
     * position must be 0..3. The old tab is hidden and the new one shown in one synchronous
     * commit.
     */
    private void showTab(int position) {
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentTab])
                .show(fragments[position])
                .commitNow();
        currentTab = position;
    }

    /**
     * Home, Remind and Growth take the pets plus a trailing "add" entry (they drop it themselves),
     * My takes the pets only and appends its own add tile. Each tab gets its own PetModel
     * wrappers, because the tabs mark their own selection on them.
     */
    private void loadPets() {
        petsManager.getPetInfoList(true, new PetsManager.PetCollectionWrapper() {
            @Override
            public void getPetList(List<PetModel> petModelList) {
                homeFragment.setPetModelList(copyPets(petModelList, true));
                alarmsFragment.setPetModelList(copyPets(petModelList, true));
                growthFragment.setPetModelList(copyPets(petModelList, true));
                mineFragment.setPetModelList(copyPets(petModelList, false));
            }
        });
    }

    /**
     * Copies only the entity reference and the selection, so the tabs share entity objects but not
     * PetModels. Three pets with withAdd give four entries, the last marked as add.
     */
    private static List<PetModel> copyPets(List<PetModel> pets, boolean withAdd) {
        List<PetModel> list = new ArrayList<>();
        for (PetModel pet : pets) {
            PetModel model = new PetModel();
            model.setEntity(pet.getEntity());
            model.setSelected(pet.isSelected());
            list.add(model);
        }
        if (withAdd) {
            PetModel add = new PetModel();
            add.setAdd(true);
            list.add(add);
        }
        return list;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public PetsManager getPetsManager() {
        return petsManager;
    }

    /**
     * Asks for storage before Home's background dialog; granted, the dialog opens.
     */
    public void requestPermissions() {
        // PERMISSION_WRITE is the code onPermissionsGranted checks to open Home's photo dialog.
        requestPermissionsList(PERMISSION_WRITE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.permission_write);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_WRITE) {
            homeFragment.openPhotoDialog();
        }
    }

    /**
     * 1 shows the Remind tab's manager bar (select all, delete) in place of the tabs, 0 the tabs.
     */
    public void switchBottomBar(int type) {
        // Clears select-all on each switch, in either direction.
        allSelectView.setChecked(false);
        managerBar.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the tabs while a full-screen image pager is open.
     */
    public void switchBottomBar(boolean show) {
        tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void switchAllSelect(boolean all) {
        // Sets only the box, without calling into the fragment.
        allSelectView.setChecked(all);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK) return;
        // Adding a pet needs no result data: the pets are loaded again and handed to every tab.
        if (requestCode == REQUEST_ADD_PET) {
            loadPets();
        } else if (data == null) {
            return;
        } else if (requestCode == REQUEST_IMAGE) {
            String path = data.getStringExtra("key_image_path");
            if (path == null) return;
            // Reads Home's edit position before setBackground, then passes the same position to
            // every other tab and to PetsManager.
            int position = homeFragment.getEditPosition();
            homeFragment.setBackground(path);
            mineFragment.updateBackground(position, path);
            growthFragment.updateBackground(position, path);
            alarmsFragment.updateBackground(position, path);
            petsManager.updateBackground(position, path);
        } else if (requestCode == REQUEST_RECORD) {
            // -1 stands for a missing pet id or record id.
            growthFragment.addRecord(data.getLongExtra("key_pet_id", -1), data.getLongExtra("key_pet_record_id", -1));
        } else if (requestCode == REQUEST_PET_CHANGE) {
            long petId = data.getLongExtra("extra_pet_id", -1);
            // A missing key_pet_modify counts as a modification, so only an explicit false
            // deletes.
            if (data.getBooleanExtra("key_pet_modify", true)) {
                petsManager.getPetById(petId, new PetsManager.PetCollectionWrapper() {
                    @Override
                    public void getPet(PetModel pet) {
                        homeFragment.modifyPet(pet);
                        alarmsFragment.modifyPet(pet);
                        growthFragment.modifyPet(pet);
                        mineFragment.modifyPet(pet);
                        petsManager.updatePet(petId, pet);
                    }
                });
            } else {
                petsManager.deletePetById(petId, new PetsManager.PetCollectionWrapper() {
                    @Override
                    public void deletePet(int position) {
                        homeFragment.deletePet(petId, position);
                        alarmsFragment.deletePet(petId, position);
                        growthFragment.deletePet(petId, position);
                        // Mine takes only the position and no pet id.
                        mineFragment.deletePets(position);
                        // PetsManager's own list changes last, after every tab has used the same
                        // position.
                        petsManager.deletePet(position);
                    }
                });
            }
        }
    }
}
