/*
 * Compound login input field that inflates a layout holding an EditText, a left icon, a right icon
 * and a right-side action text. It sets them up from the liv_type attribute as a plain, clearable,
 * password or verification-code field. The constructor reads the attributes, init() builds and
 * configures the children, and initListener() wires focus, text and click handling. The type field
 * is shared state that each listener checks. Text changes update the right icon and are then
 * passed to an optional InputViewTextWatcher; taps on the action text go to an optional
 * OnGetCodeClick.
 */
package com.zennorex.alarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.alarm.R;

public class LoginInputView extends FrameLayout {

    private View line;
    private ImageView mLeftImg;
    private ImageView mRightImg;
    private TextView mRightTv;
    private EditText mEditText;

    private Context mContext;

    private String hint;
    private int leftDrawable;
    /**
     * Holds one of the TYPE_ constants below; a missing liv_type attribute gives TYPE_NORMAL.
     */
    private int type;//输入框类型，明文还是暗文

    private static final int TYPE_NORMAL = 0;//不带清除键输入框
    private static final int TYPE_CLEAR = 1;//带清除键输入框
    private static final int TYPE_PASSWORD = 2;//带明暗文切换输入框
    private static final int TYPE_CODE = 3;//获取验证码输入框



    public LoginInputView(@NonNull Context context) {
        this(context, null);
    }

    public LoginInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The hint and the type must both be read before init(), which uses them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.logininputview);
        hint = typedArray.getString(R.styleable.logininputview_liv_hint);
        type = typedArray.getInt(R.styleable.logininputview_liv_type, TYPE_NORMAL);
        typedArray.recycle();
        init(context);
        initListener();
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without attaching and then added explicitly, so the layout root becomes this
        // FrameLayout's only child.
        View root = LayoutInflater.from(context).inflate(R.layout.login_input_view, this, false);
        addView(root);
        mEditText = root.findViewById(R.id.et_content);
        mEditText.setHint(hint);
        mEditText.setHintTextColor(Color.parseColor("#C7C7C7"));
        // Clearing the background removes the EditText's default underline and padding look.
        mEditText.setBackground(null);
        mLeftImg = root.findViewById(R.id.img_left_icon);
        mRightImg = root.findViewById(R.id.img_right_icon);
        mRightTv = root.findViewById(R.id.tv_input_action);
        // Password fields start with the right icon visible but disabled and the text masked;
        // afterTextChanged later enables it or hides it.
        if (type == TYPE_PASSWORD) {
            mRightImg.setImageDrawable(getContext().getDrawable(R.mipmap.ic_close));
            mRightImg.setEnabled(false);
            mRightImg.setVisibility(View.VISIBLE);
            //设置暗文
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Code fields never show the right icon; the action text takes its place, and input is
        // limited to the digits 0-9.
        if(type==TYPE_CODE){
            mRightImg.setVisibility(View.GONE);
            mRightTv.setVisibility(View.VISIBLE);
            mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            //设置输入格式
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

    }

    private void initListener() {
        /**
         * 监听用户对视图的操作，并动态改变视图相关属性
         */
        mEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mLeftImg.setSelected(true);
            } else {
                if (mEditText.getText().length() == 0){
                    mLeftImg.setSelected(false);
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The right icon appears whenever there is text, except for TYPE_CODE, which shows
                // the action text instead.
                if (mEditText.getText().length() > 0 && type != TYPE_CODE) {
                    mRightImg.setEnabled(true);
                    mRightImg.setVisibility(View.VISIBLE);
                } else {
                    mRightImg.setEnabled(false);
                    mRightImg.setVisibility(View.GONE);
                }
                // Runs after the icon state is updated and receives the same Editable; with no
                // watcher set, the change is only handled internally.
                if(inputViewTextWatcher!=null){
                    inputViewTextWatcher.afterTextChanged(s);
                }
            }
        });

        //右侧点击事件
        mRightImg.setOnClickListener(view -> {
            // For TYPE_CLEAR, emptying the text fires afterTextChanged, which hides this icon
            // again. TYPE_NORMAL and TYPE_CODE do nothing here.
            if (TYPE_CLEAR == type)
                mEditText.setText("");
            else if (type == TYPE_PASSWORD) {
                // The icon's selected state tracks visibility: selected means plain text,
                // unselected means masked.
                mRightImg.setSelected(!mRightImg.isSelected());
                if (mRightImg.isSelected()) {
                    mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                mEditText.setSelection(mEditText.getText().length());
            }
        });
        //右侧获取验证码事件
        mRightTv.setOnClickListener(view -> {
            // Without a registered listener, taps on the action text are ignored.
            if(onGetCodeClick!=null){
                onGetCodeClick.onGetCodeClick();
            }
        });
    }

    /**
     * Both callbacks are null until set, and each call site checks for null before invoking.
     */
    private InputViewTextWatcher inputViewTextWatcher;
    private OnGetCodeClick onGetCodeClick;

    public interface InputViewTextWatcher{
        void afterTextChanged(Editable s);
    }

    public interface OnGetCodeClick{
        void onGetCodeClick();
    }

    public void setInputViewTextWatcher(InputViewTextWatcher inputViewTextWatcher) {
        this.inputViewTextWatcher = inputViewTextWatcher;
    }

    public void setOnGetCodeClick(OnGetCodeClick onGetCodeClick) {
        this.onGetCodeClick = onGetCodeClick;
    }

    //获取输入内容
    public String getText() {
        return mEditText.getText().toString();
    }

    //设置输入内容
    public void setText(String text) {
        // setText fires afterTextChanged, so the right icon and any external watcher update as
        // they do for typed input.
        mEditText.setText(text);
        // Unlike focus loss, this deselects the left icon even when the new text is non-empty.
        if (!mEditText.hasFocus()) {
            mLeftImg.setSelected(false);
        }
    }

    //设置提示文本
    public void setHint(String text) {
        mEditText.setHint(text);
    }

    //设置左侧图标
    public void setLeftIcon(int resId) {
        mLeftImg.setImageResource(resId);
    }
}
