package com.zennorex.alarm.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.base.view.dialog.LoadingDialog;

/**
 * Base of the main screen's tabs: keeps the host activity in {@code activity} from onAttach, calls
 * initViews and then initListeners once the view exists, and shows or hides a loading dialog.
 */
public class BaseStateFragment extends Fragment {

    protected FragmentActivity activity;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        initListeners();
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    protected void showLoading() {
        if (activity == null) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(activity);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
