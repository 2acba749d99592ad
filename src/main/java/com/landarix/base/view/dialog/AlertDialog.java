/*
 * Shows a one-button alert from the dialog_alert layout. The constructor inflates it, looks up the
 * title, message and confirm views, then wires the confirm button to close the dialog. The title
 * and message setters below only update those views.
 */
package com.landarix.base.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landarix.base.R;

/**
 * 提示用户的对话框
 *
 */

public class AlertDialog extends BasicDialog {

    private Button mBtnPositive;

    private TextView mTvTitle;
    private TextView mTvMessage;

    public AlertDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_alert);
        initView();
        initEvent();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvMessage = findViewById(R.id.messageView);
        mBtnPositive = findViewById(R.id.btn_confirm);

        // Marks the confirm button as selected so its selected-state styling applies from the
        // start.
        mBtnPositive.setSelected(true);
    }

    private void initEvent() {
        mBtnPositive.setOnClickListener(view -> dismiss());
    }

    @Override
    public void setTitle(int titleId) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles hide the title view instead of leaving a blank gap; the resource
        // overload above always shows it.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(title);
    }

    public AlertDialog setMessage(int textId) {
        mTvMessage.setText(textId);
        return this;
    }

    public AlertDialog setMessage(String text) {
        mTvMessage.setText(text);
        return this;
    }

    /**
     * Only this overload installs LinkMovementMethod, so clickable spans respond to taps; a String
     * argument resolves to the overload above.
     */
    public AlertDialog setMessage(CharSequence chars) {
        mTvMessage.setText(chars);
        mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
