/*
 * Shows one stored pet, lets the user edit its avatar, name, birthday and type, and either saves
 * the edits on back or deletes the pet with its alarms. onCreate builds the screen, and getPetInfo
 * loads the entity for the id passed in the intent and fills the views. The views themselves then
 * hold the edit state: header clicks open editor screens for a result, and onActivityResult writes
 * the returned text back into the views. onBackPressed reads the views back, turns the birthday
 * text into a date, upserts the entity and finishes with the pet id. Delete clears needUpdate
 * first so a later back press cannot save the pet again, and onDestroy disposes both
 * subscriptions.
 */
package com.zennorex.alarm.ui.pet.info

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zennorex.alarm.R
import com.zennorex.alarm.base.configuration.Store
import com.zennorex.alarm.data.db.pet.PetInfoEntity
import com.zennorex.alarm.data.db.pet.PetInfoManager
import com.zennorex.alarm.data.db.pet.PetType
import com.zennorex.alarm.databinding.ActivityPetInfoBinding
import com.zennorex.alarm.interfaces.IAlarmsManager
import com.zennorex.alarm.model.alarm.AlarmValue
import com.zennorex.alarm.ui.media.photo.PetCameraActivity
import com.zennorex.alarm.ui.media.photo.PetCropActivity
import com.zennorex.alarm.util.StatusBarUtil
import com.bumptech.glide.Glide
import com.landarix.base.view.dialog.BottomSelectorDialog
import com.landarix.base.view.dialog.ConfirmDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.ui.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.koin.core.context.KoinContextHandler

class PetInfoActivity : BaseActivity() {

    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_BIRTHDAY = "extra_birthday"
        const val EXTRA_PET_ID = "extra_pet_id"

        const val EXTRA_RESULT_NAME = "extra_result_name"
        const val EXTRA_RESULT_BIRTHDAY = "extra_result_birthday"
        const val EXTRA_RESULT_TYPE = "extra_result_type"
        const val REQUEST_CODE_NAME = 0x112
        const val REQUEST_CODE_PET_CHANGE = 0x113
        const val REQUEST_CODE_BIRTHDAY = 0x114
        const val REQUEST_CODE_TYPE = 0x115
    }

    private lateinit var binding: ActivityPetInfoBinding
    private var petId: Long = 0
    private var petInfoManager: PetInfoManager? = null
    private val alarms: IAlarmsManager by lazy { KoinContextHandler.get().get<IAlarmsManager>() }
    private val store: Store by lazy { KoinContextHandler.get().get<Store>() }
    /**
     * Starts out disposed, so onDestroy can dispose it even when no delete was ever started.
     */
    private var alarmsSub: Disposable = Disposables.disposed()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Cleared only by the delete confirmation; while false, a back press neither saves nor
     * finishes.
     */
    private var needUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)
        binding = DataBindingUtil.setContentView(this, layoutId())
        initView()
        initListener()
    }

    private fun initView() {
        petInfoManager = PetInfoManager(this)
        binding.headerView.toolbarTitle.setText("Pet data")
        binding.headerView.toolbarRightText.setVisibility(View.VISIBLE)
        binding.headerView.toolbarRightText.setText("Delete")
        binding.headerView.toolbarRightText.setTextColor(Color.parseColor("#ff1b1a1e"))
        getPetInfo()
    }

    private fun getPetInfo() {
        // A missing extra gives -1, which then goes straight to the lookup and, on delete or save,
        // into the result and the entity uid.
        petId = intent.getLongExtra(EXTRA_PET_ID, -1)
        val disposable: Disposable = petInfoManager!!.getPetInfoById(petId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { petInfoEntity ->
                    showPetInfo(petInfoEntity)
                    // The background is never shown here; it is kept only so the upsert on back
                    // writes it back unchanged.
                    backgroundUrl = petInfoEntity.backgroundImageName
                    petImageUrl = petInfoEntity.avatarUrl
                },
                // A pet that can't be loaded, or isn't stored, leaves nothing to show or save.
                { throwable -> finish() },
                { finish() })
        compositeDisposable.add(disposable)
    }

    /**
     * Both start empty and are filled by the load; an avatar picked in onActivityResult replaces
     * petImageUrl.
     */
    private var petImageUrl: String = ""
    private var backgroundUrl: String = ""
    private fun showPetInfo(petInfoEntity: PetInfoEntity) {
        val avatarUrl = petInfoEntity.getAvatarUrl()
        val petInfoType = petInfoEntity.getType()
        if (!avatarUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(avatarUrl)
                .into(binding.avatarView);
        } else {
            // With no avatar, the view falls back to a stock icon for the pet's type.
            binding.avatarView.setImageDrawable(getDrawable(petInfoType));
        }

        binding.nickNameView.setText(petInfoEntity.getName())
        // This label is the only record of the type; onBackPressed matches "Dog" and "Cat" without
        // regard to case, and any other text is saved as Other.
        binding.typeView.setText(if (petInfoType == PetType.Dog) "Dog" else if (petInfoType == PetType.Cat) "Cat" else "Other")
        val birthday = petInfoEntity.getBirthDay()
        val calendar = Calendar.getInstance()
        calendar.setTime(birthday)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        // The month from Calendar counts from zero, so it is shifted by one. For example, the 7th
        // of March 2020 is shown as "2020-3-7", which is the form savePetInfoToDB parses back.
        binding.birthdayView.setText("$year-$month-$day")

    }

    /**
     * Dog, and any value not listed, gets the dog icon. Only Cat and Other have their own
     * drawables.
     */
    private fun getDrawable(type: PetType): Drawable? {
        when (type) {
            PetType.Cat -> {
                return ContextCompat.getDrawable(this, R.mipmap.ic_cat_pet)
            }

            PetType.Other -> {
                return ContextCompat.getDrawable(this, R.mipmap.ic_other_pet)
            }

            else -> {
                return ContextCompat.getDrawable(this, R.mipmap.ic_dog_pet)
            }

        }
    }

    private fun initListener() {
        // Request code 27137 ties this request to the check in onPermissionsGranted, which opens
        // the photo source dialog.
        binding.avatarView.setOnClickListener {
            // storage permission is needed before choosing an avatar
            requestPermissionsList(
                27137,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ), R.string.permission_write
            )
        }
        binding.nickNameHeaderView.setOnClickListener {
            val intent = Intent(this, NameActivity::class.java)
            // Each editor gets the current label text and returns its new value under the matching
            // EXTRA_RESULT key, which onActivityResult handles by request code.
            intent.putExtra(EXTRA_NAME, binding.nickNameView.text.toString())
            startActivityForResult(intent, REQUEST_CODE_NAME)
        }
        binding.birthdayHeaderView.setOnClickListener {
            val intent = Intent(this, BirthdayActivity::class.java)
            intent.putExtra(EXTRA_BIRTHDAY, binding.birthdayView.text.toString())
            startActivityForResult(intent, REQUEST_CODE_BIRTHDAY)
        }
        binding.typeHeadView.setOnClickListener {
            val intent = Intent(this, AddPetActivity::class.java)
            intent.putExtra(EXTRA_TYPE, binding.typeView.text.toString())
            // Reuses the add-pet screen in a type-changing mode, marked by this extra.
            intent.putExtra("extra_change_type", true)
            startActivityForResult(intent, REQUEST_CODE_TYPE)
        }
        binding.headerView.toolbarRightText.setOnClickListener {
            ConfirmDialog(this)
                .setMessage("Deletion will clear all related date of this pet! Really want to delete?")
                .setNegative("Cancel")
                .setPositive("Delete")
                .setOnBtnClickListener(ConfirmDialog.OnBtnClickListener { dialog: ConfirmDialog ->
                    needUpdate = false
                    deletePet()
                    dialog.dismiss()
                })
                .show()
        }
        binding.headerView.toolbarNavBack.setOnClickListener() {
            onBackPressed()
        }
    }

    private fun deletePet() {
        // On the io scheduler, the map deletes every alarm whose petId matches, then the pet row,
        // once (the deletes re-emit the subject). The main-thread subscriber then finishes the activity.
        alarmsSub = store.alarmsSubject.take(1).subscribeOn(Schedulers.io())
            .map { alarmList: MutableList<AlarmValue> ->
                val petAlarms = alarmList.filter { it.petId == petId }
                petAlarms.forEach {
                    alarms.delete(it)
                }
                // The row delete is started here but not awaited or kept. The map result is that
                // call's Disposable, which the subscriber below ignores.
                petInfoManager!!.deletePetInfo(petId).subscribe()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // key_pet_modify false marks this result as a deletion, against true from the save
                // path.
                val intent = Intent();
                intent.putExtra(EXTRA_PET_ID, petId)
                    .putExtra("key_pet_modify", false)
                setResult(RESULT_OK, intent)
                this.finish()
            };
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept apart from compositeDisposable because deletePet reassigns it.
        alarmsSub.dispose()
        compositeDisposable.dispose()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 27137) {
            openPhotoDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // Code 4 is used by both photo paths in openPhotoDialog, so camera and gallery-crop
            // results share this branch and the key_image_path extra.
            if (requestCode == 4) {
                val url = data.getStringExtra("key_image_path") ?: ""
                Glide.with(this).load(url).into(binding.avatarView)
                petImageUrl = url
            }
            if (requestCode == REQUEST_CODE_NAME) {
                // When the extra is absent, setText receives null and the label becomes empty.
                binding.nickNameView.setText(data.getStringExtra(EXTRA_RESULT_NAME))
            }
            if (requestCode == REQUEST_CODE_BIRTHDAY) {
                binding.birthdayView.setText(data.getStringExtra(EXTRA_RESULT_BIRTHDAY))
            }
            if (requestCode == REQUEST_CODE_TYPE) {
                binding.typeView.setText(data.getStringExtra(EXTRA_RESULT_TYPE))
            }
        }
    }

    private fun openPhotoDialog() {
        val photoTypeArray: Array<String> =
            this@PetInfoActivity.getResources().getStringArray(R.array.photo_source_array)
        val selectorDialog = BottomSelectorDialog(this@PetInfoActivity, photoTypeArray)
        selectorDialog.hideTopBar()
        // Index 0 opens the camera. Any other index picks one image from the gallery, which is
        // passed on to the crop screen, and the index also goes to forResult.
        selectorDialog.setOnSelectedListener { index ->
            if (index == 0) {
                PetCameraActivity.start(
                    this@PetInfoActivity, 4, -1
                )
            } else {
                Matisse.from(this@PetInfoActivity)
                    .choose(MimeType.ofSubImage())
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .thumbnailScale(0.85f)
                    .toActivity(
                        PetCropActivity::class.java,
                        true,
                        2
                    )
                    .forResult(4, index)
            }
        }
        selectorDialog.show()
    }

    /**
     * super is not called, so back only leaves the screen through the save path, which finishes
     * the activity itself.
     */
    override fun onBackPressed() {
        if (needUpdate) {
            val name = binding.nickNameView.text.toString()
            savePetInfoToDB(
                name,
                petImageUrl,
                backgroundUrl,
                if (binding.typeView.text.toString()
                        .equals("Dog", true)
                ) PetType.Dog else if (binding.typeView.text.toString()
                        .equals("Cat", true)
                ) PetType.Cat else PetType.Other
            )
        }
    }

    private fun savePetInfoToDB(
        name: String,
        avatarPath: String,
        background: String,
        petType: PetType
    ) {
        val calendar = Calendar.getInstance()
        // Expects the year-month-day text written by showPetInfo. Text with fewer than three parts
        // throws an index error, and non-digit parts throw NumberFormatException.
        val birthday = binding.birthdayView.text.toString().split("-").toTypedArray()
        calendar.set(Calendar.YEAR, Integer.parseInt(birthday[0]))
        // Turns the shown month back to Calendar's zero-based month: for "2020-3-7", 3 becomes 2,
        // which is March. The time of day stays at the current time.
        calendar.set(Calendar.MONTH, Integer.parseInt(birthday[1])-1)
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(birthday[2]))

        val entity = PetInfoEntity()
        entity.setUid(petId)
        entity.setAvatarUrl(avatarPath)
        entity.setName(name)
        entity.setType(petType)
        entity.setBackgroundImageName(background)
        entity.setBirthDay(calendar.getTime())
        // The upsert is started without waiting for it or keeping its Disposable, and the activity
        // finishes right after it.
        petInfoManager!!.upsertPet(entity).subscribe()

        val intent = Intent();
        intent.putExtra(EXTRA_PET_ID, petId)
            .putExtra("key_pet_modify", true)
        setResult(RESULT_OK, intent)
        this.finish()
    }

    override fun layoutId(): Int = R.layout.activity_pet_info
}
