/*
 * Screen for creating a pet, or, in change-type mode, for picking a type only. Tapping a type icon
 * marks it and, on the first tap, inflates the name-and-birthday form into containerView. The
 * form's birthday field round-trips through BirthdayActivity, and its save button builds a
 * PetInfoEntity and upserts it through PetInfoManager. The new uid goes back to a caller that
 * started the screen for a result; otherwise it is stored as a preference before the main list
 * opens. The pending save is held in a CompositeDisposable that onDestroy disposes.
 */
package com.zennorex.alarm.ui.pet.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import com.landarix.base.util.ToastUtil;
import com.zennorex.alarm.R;
import com.zennorex.alarm.data.db.pet.PetInfoEntity;
import com.zennorex.alarm.data.db.pet.PetInfoManager;
import com.zennorex.alarm.data.db.pet.PetType;
import com.zennorex.alarm.databinding.ActivityAddPetBinding;
import com.zennorex.alarm.databinding.FragmentPetAvaterBinding;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.util.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

/**
 * Adds a pet: its type first, then its name and birthday (fragment_pet_avater in containerView).
 * Started plainly (first run, from the splash) it stores the new pet's uid as pref key_pet_id and
 * opens the main screen; started for a result (My, request 6) it returns RESULT_OK. With
 * extra_change_type (PetInfo's type row) it only returns the picked type as extra_result_type.
 */
public class AddPetActivity extends AppCompatActivity {
    /**
     * Request code of BirthdayActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_BIRTHDAY = 0x114;

    private ActivityAddPetBinding binding;
    /**
     * Null until the first type tap; inflated once, then reused by later taps.
     */
    private FragmentPetAvaterBinding petBinding;
    /**
     * Set by a type tap in add mode only; savePet stores it on the entity.
     */
    private PetType petType;
    private boolean changeType;
    /**
     * Disposed in onDestroy so the save's callbacks stop once the screen is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_pet);
        changeType = getIntent().getBooleanExtra("extra_change_type", false);
        binding.headerView.toolbarTitle.setText(changeType ? "Pet type" : "Add pet");
        binding.headerView.toolbarNavBack.setOnClickListener(v -> finish());
        binding.dogView.setOnClickListener(v -> selectType(PetType.Dog));
        binding.catView.setOnClickListener(v -> selectType(PetType.Cat));
        binding.otherView.setOnClickListener(v -> selectType(PetType.Other));
        // A type from extra_type that matches an enum name is only drawn as marked. petType stays
        // unset and the form stays hidden until an icon is tapped, and a missing or unknown name
        // marks nothing.
        String type = getIntent().getStringExtra("extra_type");
        for (PetType t : PetType.values()) {
            if (t.name().equals(type)) {
                markType(t);
            }
        }
    }

    private ImageView typeView(PetType type) {
        // Dog and Cat have their own icons; every other type maps to otherView.
        return type == PetType.Dog ? binding.dogView : type == PetType.Cat ? binding.catView : binding.otherView;
    }

    private void markType(PetType type) {
        for (PetType t : PetType.values()) {
            // The chosen icon is drawn opaque and the others are dimmed to 0.4.
            typeView(t).setAlpha(t == type ? 1f : 0.4f);
        }
    }

    private void selectType(PetType type) {
        // In change-type mode a tap returns the type's name at once and nothing is saved.
        if (changeType) {
            setResult(RESULT_OK, new Intent().putExtra("extra_result_type", type.name()));
            finish();
            return;
        }
        petType = type;
        markType(type);
        if (petBinding == null) {
            // Inflated with attach set to true, so the form lands inside containerView.
            petBinding = FragmentPetAvaterBinding.inflate(getLayoutInflater(), binding.containerView, true);
            petBinding.birthdayView.setOnClickListener(v -> {
                Intent intent = new Intent(this, BirthdayActivity.class);
                // Passes the current text so the picker opens on the chosen date; an empty field
                // makes it fall back to today.
                intent.putExtra("extra_birthday", petBinding.birthdayView.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_BIRTHDAY);
            });
            petBinding.saveView.setOnClickListener(v -> savePet());
        }
        // For example, Cat gives "About your cat".
        petBinding.titleView.bigTitleView.setText("About your " + type.name().toLowerCase());
        // The avatar copies the drawable of the tapped type icon.
        petBinding.avatarView.setImageDrawable(typeView(type).getDrawable());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BIRTHDAY && resultCode == RESULT_OK && data != null) {
            petBinding.birthdayView.setText(data.getStringExtra("extra_result_birthday"));
        }
    }

    private void savePet() {
        String name = petBinding.nameEditView.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.toastCenter("please input name");
            return;
        }
        // "y-M-d" as BirthdayActivity returns it.
        String[] birthday = petBinding.birthdayView.getText().toString().split("-");
        // An empty field splits into one part, so saving without a picked birthday is refused
        // here.
        if (birthday.length != 3) {
            ToastUtil.toastCenter("please select birthday");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so a middle part of 3 sets month index 2; the hour and
        // minute keep the current time.
        calendar.set(Integer.parseInt(birthday[0]), Integer.parseInt(birthday[1]) - 1, Integer.parseInt(birthday[2]));
        PetInfoEntity entity = new PetInfoEntity();
        entity.setName(name);
        entity.setType(petType);
        entity.setBirthDay(calendar.getTime());
        entity.setAvatarUrl("");
        // Disabled so a second tap cannot start a second save; the error branch enables it again.
        petBinding.saveView.setEnabled(false);
        compositeDisposable.add(new PetInfoManager(this).upsertPet(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uid -> {
                    // Non-null only when the screen was started for a result, in which case the
                    // caller gets the new uid as extra_pet_id.
                    if (getCallingActivity() != null) {
                        setResult(RESULT_OK, new Intent().putExtra("extra_pet_id", (long) uid));
                    } else {
                        // Otherwise the uid is kept as key_pet_id, and the main list opens as this
                        // screen finishes.
                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                                .putLong("key_pet_id", uid).apply();
                        startActivity(new Intent(this, AlarmsListActivity.class));
                    }
                    finish();
                }, throwable -> {
                    petBinding.saveView.setEnabled(true);
                    ToastUtil.toastCenter("Fail");
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }
}
