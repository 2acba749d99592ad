/*
 * Shows a two-button confirmation from the dialog_confirm_red layout, with a title, a message, and
 * negative and positive buttons split by a centre line. The setters return the dialog so calls can
 * be chained; they style the message text and margins, or relabel and hide buttons. Either button
 * first dismisses the dialog, then reports to the OnBtnClickListener, passing the dialog itself.
 */
package com.landarix.base.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.base.R;
import com.landarix.base.util.ScreenUtil;

/**
 * 提示用户的对话框
 *
 */

public class ConfirmDialog extends BasicDialog {

    private TextView mBtnNegative;
    private TextView mBtnPositive;

    private TextView mTvTitle;
    private TextView mTvMessage;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm_red);
        initView();
        initEvent();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvMessage = findViewById(R.id.tv_msg);

        mBtnNegative = findViewById(R.id.btn_negative);
        mBtnPositive = findViewById(R.id.btn_positive);

        // The positive button starts in the selected state; activated() adds the activated state
        // on top.
        mBtnPositive.setSelected(true);
    }

    private void initEvent() {
        mBtnNegative.setOnClickListener(view -> {
            // The dialog is dismissed before the callback runs; with no listener, a tap just
            // closes it.
            dismiss();
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onNegativeBtnClick(this);
            }
        });

        mBtnPositive.setOnClickListener(view -> {
            dismiss();
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onPositiveBtnClick(this);
            }
        });
    }

    /**
     * Hides the negative button and the divider beside it. setNegative(int) brings both back, but
     * setNegative(CharSequence) does not.
     */
    public void setSingleButton() {
        mBtnNegative.setVisibility(View.GONE);
        findViewById(R.id.v_button_centre_line).setVisibility(View.GONE);
    }

    /**
     * Hides both buttons and the divider, so no button is left to close the dialog or reach the
     * callbacks.
     */
    public void setNullButton(){
        mBtnPositive.setVisibility(View.GONE);
        mBtnNegative.setVisibility(View.GONE);
        findViewById(R.id.v_button_centre_line).setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int titleId) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty text hides the title; setTitle(int) above always shows it.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(title);
    }

    public ConfirmDialog setMessage(int textId) {
        mTvMessage.setText(textId);
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        mTvMessage.setText(text);
        return this;
    }

    /**
     * Only this overload installs LinkMovementMethod, so clickable spans react to taps; a String
     * argument binds to the String overload.
     */
    public ConfirmDialog setMessage(CharSequence chars) {
        mTvMessage.setText(chars);
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ConfirmDialog setMessageColor(int color) {
        mTvMessage.setTextColor(color);
        return this;
    }

    /**
     * 例如: Gravity.LEFT
     */
    public ConfirmDialog setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
        return this;
    }

    /**
     * The values are in dp and converted with ScreenUtil.dp2px. Only the start and end margins
     * change; the others stay as they were. The cast requires tv_msg to be a child of a
     * ConstraintLayout.
     */
    public ConfirmDialog setMessageMargin(int startDp, int endDp) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvMessage.getLayoutParams();
        layoutParams.setMarginStart(ScreenUtil.dp2px(startDp));
        layoutParams.setMarginEnd(ScreenUtil.dp2px(endDp));
        return this;
    }

    /**
     * Sets all four margins in dp: for example, (16, 8, 16, 8) gives dp2px(16) on both sides and
     * dp2px(8) above and below.
     */
    public ConfirmDialog setMessageMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvMessage.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dp2px(leftDp), ScreenUtil.dp2px(topDp), ScreenUtil.dp2px(rightDp), ScreenUtil.dp2px(bottomDp));
        return this;
    }

    public ConfirmDialog setNegative(int textId) {
        mBtnNegative.setVisibility(View.VISIBLE);
        findViewById(R.id.v_button_centre_line).setVisibility(View.VISIBLE);
        mBtnNegative.setText(textId);
        return this;
    }

    public ConfirmDialog setNegative(CharSequence text) {
        mBtnNegative.setText(text);
        return this;
    }

    public ConfirmDialog setPositive(int textId) {
        mBtnPositive.setText(textId);
        return this;
    }

    public ConfirmDialog setPositive(CharSequence text) {
        mBtnPositive.setText(text);
        return this;
    }

    public ConfirmDialog activated() {
        mBtnPositive.setActivated(true);
        return this;
    }

    private OnBtnClickListener mOnBtnClickListener;

    public ConfirmDialog setOnBtnClickListener(OnBtnClickListener listener) {
        mOnBtnClickListener = listener;
        return this;
    }

    /**
     * The negative callback has an empty default, so a lambda can implement just the positive one.
     */
    public interface OnBtnClickListener {
        default void onNegativeBtnClick(ConfirmDialog dialog) {
        }

        void onPositiveBtnClick(ConfirmDialog dialog);
    }
}
