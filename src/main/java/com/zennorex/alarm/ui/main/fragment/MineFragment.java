/*
 * Shows the user's pets as a two-column grid ending in an add card, with links to help and about
 * screens. setPetModelList copies the pets and appends the add entry, and pushes the list to the
 * adapter if it exists; otherwise onViewCreated pushes the stored list. Card taps start pet detail
 * or add-pet screens from the host activity, which receives the results. The host then calls
 * deletePets, modifyPet and updateBackground to keep the grid in step.
 */
package com.zennorex.alarm.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zennorex.alarm.R;
import com.zennorex.alarm.base.fragment.BaseStateFragment;
import com.zennorex.alarm.databinding.FragmentMineBinding;
import com.zennorex.alarm.model.PetModel;
import com.zennorex.alarm.ui.main.AlarmsListActivity;
import com.zennorex.alarm.ui.main.adapter.PetInfoAdapter;
import com.zennorex.alarm.ui.pet.info.AddPetActivity;
import com.zennorex.alarm.ui.pet.info.PetInfoActivity;
import com.zennorex.alarm.ui.setting.AboutActivity;
import com.zennorex.alarm.ui.setting.QuestionActivity;
import com.landarix.base.constant.Constant;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineFragment extends BaseStateFragment {

    /**
     * Null until initViews; setPetModelList and onViewCreated check it before pushing data.
     */
    private PetInfoAdapter adapter;
    private TextView petNumView;

    private FragmentMineBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * After setPetModelList, its last entry is the add card; the span lookup and click handler
     * read this list, not the adapter's.
     */
    private List<PetModel> petModelList = new ArrayList<>();

    public static MineFragment getInstance() {
        MineFragment mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        View rootView = binding.getRoot();
        // Kept apart from the binding so updatePetNum can check whether the view exists yet.
        petNumView = rootView.findViewById(R.id.petNumView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof AlarmsListActivity) {
            int statusBarHeight = ((AlarmsListActivity) fragmentActivity).getStatusBarHeight();
            binding.petNumView.setPadding(0, statusBarHeight, 0, 0);
        }

        // Shows a list stored before the view existed, provided the adapter is already built.
        if (adapter != null) {
            hideLoading();
            adapter.setNewInstance(petModelList);
            updatePetNum();
        }
    }

    private void updatePetNum() {
        if (petNumView != null) {
            // One is subtracted for the add card: two pets plus the add card read "Pet management
            // (2)".
            petNumView.setText(String.format(Locale.ENGLISH, "Pet management (%d)", (adapter.getData().size() - 1)));
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        adapter = new PetInfoAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With an odd number of entries the last one spans both columns: two pets plus the
                // add card make three, so the add card is full width.
                if (position == petModelList.size() - 1 && petModelList.size() % 2 == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public void setPetModelList(List<PetModel> models) {
        this.petModelList = new ArrayList<>(models);
        // The add card is a bare model marked with setAdd(true) and carries no entity.
        PetModel addPet = new PetModel();
        addPet.setAdd(true);
        petModelList.add(addPet);

        if (adapter != null) {
            hideLoading();
            adapter.setNewInstance(this.petModelList);
            updatePetNum();
        }
    }

    @Override
    public void onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.questionView.setOnClickListener(v -> {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                Intent intent = new Intent(fragmentActivity, QuestionActivity.class);
                fragmentActivity.startActivity(intent);
            }
        });

        binding.aboutView.setOnClickListener(v -> {
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null) {
                        Intent intent = new Intent(fragmentActivity, AboutActivity.class);
                        fragmentActivity.startActivity(intent);
                    }
                }
        );

        // A tap on the content view opens that pet's details by uid under "extra_pet_id"; any
        // other child view opens the add-pet screen. Both are started from the activity, so the
        // activity gets the result codes.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.contentView) {
                PetModel petModel = petModelList.get(position);

                FragmentActivity fragmentActivity = getActivity();
                Intent intent = new Intent(fragmentActivity, PetInfoActivity.class);
                intent.putExtra("extra_pet_id", petModel.getEntity().getUid());

                fragmentActivity.startActivityForResult(intent, PetInfoActivity.REQUEST_CODE_PET_CHANGE);
            } else {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.startActivityForResult(new Intent(fragmentActivity, AddPetActivity.class), Constant.REQUEST_CODE_ADD_PET);
                }
            }
        });
    }

    public void deletePets(int deletePosition) {
        // Only the upper bound is checked; removal goes through the adapter, then the count label
        // is refreshed.
        if (deletePosition < petModelList.size()) {
            adapter.removeAt(deletePosition);
            updatePetNum();
        }
    }

    public void modifyPet(PetModel petModel) {
        for (int i = 0; i < petModelList.size(); i++) {
            PetModel model = petModelList.get(i);
            if (model.getEntity().getUid() == petModel.getEntity().getUid()) {
                // Unlike the home screen, the whole entity is replaced here, not only the name and
                // birthday.
                model.setEntity(petModel.getEntity());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void updateBackground(int editPosition, String backgroundImageName) {
        // Sets the image name on the adapter's entry; no redraw is requested here.
        if (editPosition < adapter.getData().size()) {
            adapter.getData().get(editPosition).getEntity().setBackgroundImageName(backgroundImageName);
        }
    }
}
