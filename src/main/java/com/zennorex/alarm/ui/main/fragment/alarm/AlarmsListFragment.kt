/*
 * Shows a horizontal row of pets and, below it, the alarms that belong to the selected pet, with a
 * footer button for adding one and a manager mode for checking alarms to delete. The selected
 * pet's uid lives in petRemindId and is mirrored to default SharedPreferences under
 * "key_remind_pet_id", so the choice survives restarts; setPetModelList, switchPetInfo and
 * deletePet keep petSelectedPos, the pets' isSelected flags and that key in step. Alarm lists
 * reach the adapter through two Rx subscriptions: alarmsSub follows store.alarms() and reads
 * petRemindId at each emission, while getAlarmById follows store.alarmsSubject for one fixed uid.
 * Both pass through sortAlarmByPet, which also marks each alarm expired or not. Manager mode is
 * tracked by isManager and by whether managerView shows "Done", and the host AlarmsListActivity is
 * told to swap its bottom bar and its select-all state.
 */
package com.zennorex.alarm.ui.main.fragment.alarm

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennorex.alarm.R
import com.zennorex.alarm.base.configuration.AlarmApplication
import com.zennorex.alarm.base.configuration.Layout
import com.zennorex.alarm.base.configuration.Prefs
import com.zennorex.alarm.base.configuration.Store
import com.zennorex.alarm.base.configuration.globalInject
import com.zennorex.alarm.base.configuration.globalLogger
import com.zennorex.alarm.base.fragment.BaseStateFragment
import com.zennorex.alarm.interfaces.IAlarmsManager
import com.zennorex.alarm.model.PetModel
import com.zennorex.alarm.model.alarm.AlarmValue
import com.zennorex.alarm.model.alarm.Calendars
import com.zennorex.alarm.ui.main.AlarmsListActivity
import com.zennorex.alarm.ui.main.adapter.PetInfoHorAdapter
import com.zennorex.alarm.ui.main.fragment.alarm.adpter.AlarmsAdapter
import com.zennorex.alarm.ui.presenter.Comparators
import com.zennorex.alarm.ui.presenter.UiStore
import com.landarix.base.logger.Logger
import com.landarix.base.util.ScreenUtil
import com.landarix.base.util.ToastUtil
import com.landarix.base.view.dialog.DeleteDialog
import com.landarix.base.view.dialog.LoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar

class AlarmsListFragment : BaseStateFragment() {

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; no state is passed in, and pets
         * arrive later through setPetModelList.
         */
        fun getInstance(): AlarmsListFragment {
            val fragment = AlarmsListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val alarms: IAlarmsManager by globalInject()
    private val store: Store by globalInject()
    private val prefs: Prefs by globalInject()
    private val logger: Logger by globalLogger("AlarmsListFragment")
    private val uiStore: UiStore by globalInject()
    private val calendars: Calendars by globalInject()

    /**
     * These start already disposed so that dispose() can be called on them before any subscription
     * exists, as alarmsSub() and getAlarmById do.
     */
    private var alarmsSub: Disposable = Disposables.disposed()
    private var backSub: Disposable = Disposables.disposed()
    private var timePickerDialogDisposable: Disposable = Disposables.disposed()
    private var alarmDisposable: Disposable = Disposables.disposed()
    /**
     * True while manager mode is on; managerView's text, "Done" or empty, is kept in step with it
     * and is what the row click handler actually tests.
     */
    private var isManager = false
    private var footerView: View? = null
    private lateinit var managerView: TextView
    private lateinit var petRecyclerView: RecyclerView
    private lateinit var recyclerView: RecyclerView
    /**
     * Index of the selected pet in petAdapter.data, or -1 when none is selected; handlers check it
     * against the data size before use.
     */
    private var petSelectedPos = -1
    /**
     * Uid of the pet whose alarms are shown, or -1 when none; alarms are matched against it by
     * petId.
     */
    private var petRemindId: Long = -1
    private var preferences: SharedPreferences? = null
    private val mAlarmAdapter by lazy { AlarmsAdapter(ArrayList()) }

    private var mLoadingDialog: LoadingDialog? = null
    private var mDialogDelete: DeleteDialog? = null

    private var petModelList: MutableList<PetModel> = mutableListOf()
    private val petAdapter by lazy { PetInfoHorAdapter() }
    /**
     * The alarm list and its subscription are set up here, before onViewCreated assigns
     * managerView; the subscription's callback, which writes managerView, is posted to the main
     * thread by observeOn rather than run inline.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (Logger.LogLevel.DBG <= logger.logLevel) logger.write("onCreateView $this", null)
        val view = inflater.inflate(R.layout.list_fragment, container, false)
        initAlarmAdapter(view)
        // The floating button opens AlarmDetailsActivity with no extras, unlike the footer button,
        // which passes the selected pet.
        view.findViewById<View>(R.id.fab).setOnClickListener {
            val intent = Intent(activity, AlarmDetailsActivity::class.java)
            activity.startActivity(intent)
        }
        alarmsSub()
        return view
    }

    private var listRowLayoutId = R.layout.list_row_classic
    /**
     * Read once when the fragment is constructed and again in each onResume.
     */
    private var listRowLayout: Layout = prefs.layout()


    private fun initAlarmAdapter(view: View) {
        recyclerView = view.findViewById(R.id.alarmsRecyclerView)
        recyclerView.adapter = mAlarmAdapter
        // The footer's add button needs a selected pet: it opens the details screen with ids -1,
        // -1 (no existing alarm) and the pet's name and uid, or shows a toast when no pet is
        // selected.
        footerView = getFooterView {
            if (petSelectedPos != -1 && petSelectedPos < petAdapter.data.size) {
                val model = petAdapter.data.get(petSelectedPos)
                if (!model.isSelected) {
                    ToastUtil.toastCenter("select one Pet")
                    return@getFooterView
                }
                AlarmDetailsActivity.startActivity(activity, -1, -1, model.entity.name, model.entity.uid)
            } else {
                ToastUtil.toastCenter("select one Pet")
            }
        }
        // getFooterView returns null when there is no activity yet, and then the adapter gets no
        // footer.
        if (footerView != null)
            mAlarmAdapter.addFooterView(footerView!!)
        // In manager mode, shown by managerView reading "Done", a tap toggles the alarm's check
        // mark and refreshes the host's select-all state; otherwise it opens the alarm's details
        // for the selected pet, but not for an expired alarm and not when no pet is selected.
        mAlarmAdapter.setOnItemClickListener { _, _, position ->
            val model = mAlarmAdapter.data.get(position)
            if (model != null) {
                if (managerView.text.toString() == "Done") {
                    model.isChecked = !model.isChecked
                    switchSelected()
                    mAlarmAdapter.notifyItemChanged(position)
                    return@setOnItemClickListener
                }
                if (petSelectedPos != -1 && petSelectedPos < petAdapter.data.size) {
                    val pet = petAdapter.data.get(petSelectedPos)
                    if (model.expire) {
                        return@setOnItemClickListener
                    }
                    AlarmDetailsActivity.startActivity(activity, model.id, position, pet.entity.name, pet.entity.uid)
                }
            }
        }

        mAlarmAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.list_row_on_off_checkbox_container) {
                val model = mAlarmAdapter.data.get(position)
                if (model != null) {
                    val isEnabled = !model.isEnabled
                    mAlarmAdapter.notifyItemChanged(position)
                    alarms.enable(model, isEnabled)
                }
            }
            // The details button toggles the check mark, the same as a row tap in manager mode.
            if (view.id == R.id.details_button_container) {
                val model = mAlarmAdapter.data.get(position)
                if (model != null) {
                    model.isChecked = !model.isChecked
                    switchSelected()
                    mAlarmAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private fun alarmsSub() {
        // Any change to listRowLayout restarts the chain. Each store emission is filtered by
        // whatever petRemindId holds at that moment. A new view's chain replaces the old one.
        alarmsSub.dispose()
        alarmsSub = prefs.listRowLayout.observe()
            .switchMap { uiStore.transitioningToNewAlarmDetails() }
            // while a new alarm's details are opening, the list gets no updates
            .switchMap { transitioningToNewAlarmDetails ->
                if (transitioningToNewAlarmDetails) Observable.never() else
                    store.alarms()
            }
            .map { alarms ->
                sortAlarmByPet(petRemindId, alarms)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                mAlarmAdapter.setNewInstance(ArrayList(items))
                // An empty label is the non-manager state that the row click handler tests for, so
                // after each refresh row taps open details again; isManager is not changed here.
                managerView.text = ""
                setManagerIconStatus()
            }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        val activity = getActivity()
        if (activity is AlarmsListActivity) {
            val statusBarHeight = activity.statusBarHeight

            // The header container is pushed below the status bar: its height becomes the bar
            // height plus 110dp, and the bar height becomes its top padding.
            val container = rootView.findViewById<LinearLayout>(R.id.container)
            val params = container.layoutParams
            params.height = statusBarHeight + ScreenUtil.dp2px(110F)
            container.setPadding(0, statusBarHeight, 0, 0)
            container.layoutParams = params
        }


        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // A pet chosen earlier in this instance, for example by setPetModelList before the view
        // existed, is kept; only an unset id falls back to the stored one.
        if (petRemindId == -1L)
            petRemindId = preferences?.getLong("key_remind_pet_id", -1L) ?: -1L
        initAdapter(rootView)
        hideLoading()
        // petModelList is still empty here if setPetModelList has not been called yet.
        petAdapter.setNewInstance(petModelList)
        initListener(rootView)
    }

    private fun initListener(rootView: View) {
        managerView = rootView.findViewById(R.id.managerView)
        // Does nothing on an empty alarm list. An empty label means manager mode is off, so a tap
        // enters it: every check mark is cleared, the label becomes "Done", its icon is removed
        // and the footer is hidden; a tap while "Done" shows leaves manager mode and restores the
        // icon and footer.
        managerView.setOnClickListener {
            if (mAlarmAdapter.data.size == 0) return@setOnClickListener
            val text = managerView.text.toString()
            isManager = text.isEmpty()
            if (isManager) {
                managerView.text = "Done"
                managerView.setCompoundDrawablesRelative(null, null, null, null)
                mAlarmAdapter.data.forEach { model ->
                    if (model == null) return@forEach
                    model.isChecked = false
                }
                footerView?.apply {
                    mAlarmAdapter.removeFooterView(this)
                }
            } else {
                managerView.text = ""
                setManagerIconStatus()
                footerView?.apply {
                    mAlarmAdapter.addFooterView(this)
                }
            }
            // The adapter learns the mode, and the host's bottom bar gets mode 1 in manager mode
            // and 0 otherwise.
            mAlarmAdapter.setManager(isManager)
            mAlarmAdapter.notifyDataSetChanged()
            val activity = activity
            if (activity is AlarmsListActivity) {
                activity.switchBottomBar(if (isManager) 1 else 0)
            }
        }
        // Choosing a pet reloads its alarms and always ends manager mode.
        petAdapter.setOnItemClickListener { _, _, position ->
            switchPetInfo(position)
            closeManagerMode()
        }
    }

    private fun initAdapter(rootView: View) {
        petRecyclerView = rootView.findViewById(R.id.petRecyclerView)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        petRecyclerView.adapter = petAdapter
        petRecyclerView.layoutManager = layoutManager
    }

    override fun onResume() {
        super.onResume()
        // listRowLayoutId is set back to the classic row layout whatever prefs.layout() returns.
        listRowLayout = prefs.layout()
        listRowLayoutId = R.layout.list_row_classic
    }

    override fun onPause() {
        super.onPause()
        // Disposal is split: backSub and the time picker subscription end when the fragment
        // pauses, while both alarm-list subscriptions live until onDestroy.
        backSub.dispose()
        timePickerDialogDisposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        alarmsSub.dispose()
        alarmDisposable.dispose()
    }

    /**
     * Works on a copy of petModels, so later edits to the caller's list do not reach the adapter.
     * With no stored uid, the first pet whose isAdd is false becomes the selection and is saved;
     * with a stored uid, every pet's isSelected is set from a uid match, and petSelectedPos keeps
     * its old value if none matches.
     */
    fun setPetModelList(petModels: List<PetModel>) {
        this.petModelList = ArrayList(petModels)
        preferences = PreferenceManager.getDefaultSharedPreferences(AlarmApplication.context)
        petRemindId = preferences?.getLong("key_remind_pet_id", -1L) ?: -1
        if (petRemindId == -1L) {
            for (index in 0 until this.petModelList.size) {
                val petModel = this.petModelList[index]
                if (!petModel.isAdd) {
                    petRemindId = petModel.entity.uid
                    petModel.isSelected = true
                    petSelectedPos = index
                    preferences?.edit()?.putLong("key_remind_pet_id", petRemindId)?.apply()
                    break
                }
            }
        } else {
            for (index in 0 until this.petModelList.size) {
                val petModel = this.petModelList[index]
                val isSelected = petModel.entity.uid == petRemindId
                petModel.isSelected = isSelected
                if (isSelected) {
                    petSelectedPos = index
                }
            }
        }
        // A trailing entry with isAdd set is removed; since it is last, the indexes found above
        // stay valid. Example: [A, B, add] becomes [A, B] with A still at index 0.
        val model = this.petModelList[petModels.size - 1]
        if (model.isAdd) {
            this.petModelList.removeAt(petModels.size - 1)
        }
        hideLoading()
        petAdapter.setNewInstance(this.petModelList)
        // The list may have been filtered before the pets came; filter it for the selected pet.
        if (view != null && petRemindId != -1L) getAlarmById(petRemindId)
    }

    /**
     * Replaces the entity of the first pet with the same uid and redraws only that row; an unknown
     * uid changes nothing.
     */
    fun modifyPet(model: PetModel) {
        for (index in 0 until this.petModelList.size) {
            val petModel = this.petModelList[index]
            if (petModel.entity.uid == model.entity.uid) {
                petModel.entity = model.entity
                petAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    fun updateAlarm(alarmId: Int, alarmPos: Int) {
    }

    /**
     * Sets every alarm's check mark at once, for the host's select-all control; null entries are
     * skipped.
     */
    fun switchAllSelectStatus(all: Boolean) {
        for (model in mAlarmAdapter.data) {
            if (model == null) continue
            model.isChecked = all
        }
        mAlarmAdapter.notifyDataSetChanged()
    }

    /**
     * Reports to the host whether every non-null alarm is checked; an empty list counts as all
     * checked.
     */
    private fun switchSelected() {
        var isAllSelect = true
        for (model in mAlarmAdapter.data) {
            if (model == null) continue
            if (!model.isChecked) {
                isAllSelect = false
                break
            }
        }
        val activity = activity
        if (activity is AlarmsListActivity) {
            activity.switchAllSelect(isAllSelect)
        }
    }

    /**
     * An out-of-range index is ignored.
     */
    fun deletePet(petId: Long, index: Int) {
        if (index < 0 || index >= petAdapter.data.size) return
        val petModel = petAdapter.data[index]
        // Before the selected pet is removed, selection moves to a neighbour. Example: pets [A, B]
        // with A selected, and A is deleted. Selection goes to index 1 (B), then A is removed, and
        // petSelectedPos follows B to index 0.
        if (petAdapter.data.size > 1 && petRemindId == petModel.entity.uid) {
            switchPetInfo(if (petSelectedPos == 0) 1 else 0)
        }
        petAdapter.removeAt(index)
        // Removing a row before the selection shifts the selection down by one, so it still points
        // at the same pet.
        if (index < petSelectedPos) petSelectedPos--
        if (petAdapter.data.size == 1) {
            // With one pet left, it is selected unless the selection already points at it, for
            // example when petSelectedPos was still -1.
            if (petSelectedPos != 0) {
                switchPetInfo(0)
            }
        }
    }

    /**
     * The old selection is cleared only when petSelectedPos is in range, so a stale index is
     * ignored; index itself is not checked and must be valid.
     */
    private fun switchPetInfo(index: Int) {
        val data = petAdapter.data
        if (petSelectedPos != -1 && petSelectedPos < data.size) {
            val model = data[petSelectedPos]
            model.isSelected = false
            petAdapter.notifyItemChanged(petSelectedPos)
        }
        val petModel = data[index]
        petModel.isSelected = true
        petSelectedPos = index
        petAdapter.notifyItemChanged(index)
        petRemindId = petModel.entity.uid
        // The list is reloaded for the new pet, and the uid is saved so the choice is restored on
        // the next start.
        getAlarmById(petModel.entity.uid)
        preferences?.edit()?.putLong("key_remind_pet_id", petModel.entity.uid)?.apply()

    }


    /**
     * Swaps the alarmsSubject subscription for one filtered by this uid, showing a loading dialog
     * that is created once and reused. Each emission refreshes the list, resets the manager label
     * and icon, and dismisses the dialog 500 ms later; until an emission arrives the dialog stays
     * up.
     */
    private fun getAlarmById(id: Long) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(activity)
        }
        mLoadingDialog?.show()
        alarmDisposable.dispose()
        alarmDisposable = store.alarmsSubject
            .subscribeOn(Schedulers.io())
            .map { alarms ->
                sortAlarmByPet(id, alarms)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                mAlarmAdapter.setNewInstance(ArrayList(items))
                managerView.text = ""
                setManagerIconStatus()
                if (mLoadingDialog != null && activity != null) {
                    // Handler() binds to the current thread's looper, which is the main thread
                    // because of observeOn, so the delayed dismiss runs there too.
                    Handler().postDelayed({
                        mLoadingDialog?.dismiss()
                    }, 500)
                }
            }
    }

    /**
     * The manager icon is the active one while there are alarms and the plain one when the list is
     * empty; errors while loading the drawable are printed and ignored.
     */
    private fun setManagerIconStatus() {
        try {
            if (activity != null) {
                var iconResId = R.mipmap.ic_manager_active
                if (mAlarmAdapter.data.size == 0) {
                    iconResId = R.mipmap.ic_manager
                }
                val drawable = ContextCompat.getDrawable(activity!!, iconResId)
                managerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The dialog is built once and reused; only its message and listener change per call. On
     * confirm, each checked alarm is deleted through IAlarmsManager, every check mark is cleared,
     * and manager mode is closed; with all set, the label, icon and bottom bar are reset here
     * first.
     */
    fun deleteAlarm(all: Boolean) {
        if (mDialogDelete == null) {
            mDialogDelete = DeleteDialog(activity).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
        mDialogDelete?.setMessage(if (all) {
            "Really want to delete all reminders?"
        } else "Really want to delete this reminder?")
        mDialogDelete?.setOnBtnClickListener(object : DeleteDialog.OnBtnClickListener {
            override fun onPositiveBtnClick(dialog: DeleteDialog?, index: Int) {
                mAlarmAdapter.data.forEach { model ->
                    model?.apply {
                        if (isChecked) {
                            alarms.delete(this)
                        }
                        isChecked = false
                    }
                }
                if (all) {
                    managerView.text = ""
                    setManagerIconStatus()
                    activity?.apply {
                        if (this is AlarmsListActivity) {
                            switchBottomBar(0)
                        }
                    }
                }
                closeManagerMode()
            }
        })
        mDialogDelete?.show()
    }

    /**
     * Keeps only alarms whose petId equals petRemindId and splits them into upcoming and expired,
     * writing the result into each alarm's expire flag. A monthly alarm is always upcoming;
     * otherwise an alarm is upcoming if one of its month days is later than today, or is today
     * with a time still ahead. Example: on day 15 at 10:30, days [3, 20] are upcoming, days [3,
     * 15] at 09:00 are expired, and days [15] at 11:00 are upcoming.
     */
    private fun sortAlarmByPet(petRemindId: Long, alarmList: List<AlarmValue>): List<AlarmValue> {
        val normals = ArrayList<AlarmValue>()
        val expires = ArrayList<AlarmValue>()
        val calendar = calendars.now()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.SECOND, 0)
        for (value in alarmList) {
            if (petRemindId != value.petId) continue
            if (value.monthlyRemind) {
                normals.add(value)
                value.expire = false
                continue
            }
            val daysOfMonthList = value.daysOfMonthList
            if (daysOfMonthList.any { dm -> dm > currentDay }) {
                normals.add(value)
                value.expire = false
            } else if (daysOfMonthList.contains(currentDay)) {
                val alarmTime = calendars.now()
                alarmTime.set(Calendar.HOUR_OF_DAY, value.hour)
                alarmTime.set(Calendar.MINUTE, value.minutes)
                alarmTime.set(Calendar.SECOND, 0)
                if (calendar.time < alarmTime.time) {
                    normals.add(value)
                    value.expire = false
                } else {
                    expires.add(value)
                    value.expire = true
                }
            } else {
                expires.add(value)
                value.expire = true
            }
        }
        // sortedWith is stable, so the second sort sets the main order and the first breaks ties
        // within it; expired alarms follow in store order.
        return normals.sortedWith(Comparators.MinuteComparator()).sortedWith(Comparators.HourComparator()) + expires
    }

    /**
     * Applies the same upcoming test as sortAlarmByPet to a single alarm, without checking petId
     * or touching expire.
     */
    private fun checkNormalAlarm(value: AlarmValue): Boolean {
        val calendar = calendars.now()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.SECOND, 0)
        if (value.monthlyRemind) {
            return true
        }
        val daysOfMonthList = value.daysOfMonthList
        if (daysOfMonthList.any { dm -> dm > currentDay }) {
            return true
        } else if (daysOfMonthList.contains(currentDay)) {
            val alarmTime = calendars.now()
            alarmTime.set(Calendar.HOUR_OF_DAY, value.hour)
            alarmTime.set(Calendar.MINUTE, value.minutes)
            alarmTime.set(Calendar.SECOND, 0)
            return calendar.time < alarmTime.time
        }
        return false
    }

    /**
     * Stores a new background path on the pet at pos; the row is not redrawn here.
     */
    fun updateBackground(pos: Int, path: String) {
        if (pos < petAdapter.data.size) {
            val model = petAdapter.data[pos]
            model.entity.backgroundImageName = path
        }
    }

    /***
     * leave manager mode and restore the footer
     */
    private fun closeManagerMode() {
        // Does nothing unless manager mode is on; otherwise it restores the label, icon and
        // footer, tells the adapter, and sets the host's bottom bar back to mode 0.
        if (isManager) {
            managerView.text = ""
            setManagerIconStatus()
            isManager = false
            mAlarmAdapter.setManager(isManager)
            footerView?.apply {
                mAlarmAdapter.addFooterView(this)
            }
            mAlarmAdapter.notifyDataSetChanged()
            if (activity is AlarmsListActivity) {
                (activity as AlarmsListActivity).switchBottomBar(0)
            }
        }
    }

    /*
     * get footer view
     */
    private fun getFooterView(listener: View.OnClickListener): View? {
        // The footer is inflated only once; later calls return the cached view and ignore the new
        // listener. Returns null when there is no activity.
        if (activity != null
                && footerView == null) {
            val inflater = activity!!.layoutInflater
            // recyclerView is passed only to supply layout params, with attach set to false; the
            // adapter adds the view itself.
            footerView = inflater.inflate(R.layout.item_footer_add, recyclerView, false)
            footerView?.findViewById<Button>(R.id.addRecordView)?.text = "New reminder"
            footerView?.apply {
                findViewById<Button>(R.id.addRecordView)?.setOnClickListener(listener)
            }
        }
        return footerView
    }


}
