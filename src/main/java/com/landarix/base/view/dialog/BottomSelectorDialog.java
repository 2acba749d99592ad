/*
 * Shows a list of text options in a bottom dialog and reports which one the user taps. The
 * constructor fills a vertical RecyclerView through the private OptionAdapter, whose row clicks
 * come back here as an index. The dialog then calls the caller's OnSelectedListener, may move the
 * selection highlight, and dismisses. A separate activated position lets a row be marked apart
 * from the selected one.
 */
package com.landarix.base.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.base.R;
import com.landarix.base.util.ScreenUtil;

/**
 * 提示用户的对话框
 *
 */

public class BottomSelectorDialog extends BottomDialog {

    private OptionAdapter mOptionAdapter;

    /**
     * True only when the constructor got a non-negative default; only then do taps move the
     * selection highlight.
     */
    private boolean mSelectable;
    private OnSelectedListener mOnSelectedListener;

    public BottomSelectorDialog(Context context, String[] options) {
        this(context, options, -1);
    }

    /**
     * 初始化一个选择器弹窗
     *
     * @param context       上下文
     * @param options       待选项
     * @param selected      默认选中项: 为小于 0 时, 则意味着不选中
     */
    public BottomSelectorDialog(Context context, String[] options, int selected) {
        super(context);

        setContentView(R.layout.dialog_bottom_selector);

        RecyclerView rvOption = findViewById(R.id.rv_option);
        rvOption.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mOptionAdapter = new OptionAdapter(options);
        rvOption.setAdapter(mOptionAdapter);

        // For example, selected = 2 marks the third row and turns on selection tracking, while -1
        // leaves both off.
        if (selected >= 0) {
            mSelectable = true;
            mOptionAdapter.select(selected);
        }

        // On each tap the listener runs first with the tapped index, then the highlight moves,
        // then the dialog closes.
        mOptionAdapter.setOnItemClickListener((position) -> {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(position);
            }
            if (mSelectable) {
                mOptionAdapter.select(position);
            }
            dismiss();
        });

        findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * Passed to the adapter without a refresh; the value is read only when rows bind, so rows
     * already on screen keep their old activated state.
     */
    public void setActivatedPosition(int position) {
        mOptionAdapter.setActivatedPosition(position);
    }

    /**
     * Hides the header and the line under it; both ids must exist in dialog_bottom_selector, since
     * findViewById is dereferenced directly.
     */
    public void hideTopBar() {
        findViewById(R.id.photoTypeView).setVisibility(View.GONE);
        findViewById(R.id.lineView).setVisibility(View.GONE);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    private static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {

        private interface OnItemClickListener {
            void onItemClick(int position);
        }

        /**
         * Both fields start as NO_POSITION, which equals no row index, so no row starts selected
         * or activated.
         */
        private int mSelectedPosition = RecyclerView.NO_POSITION;
        private int mActivatedPosition = RecyclerView.NO_POSITION;

        private String[] mOptions;

        private OnItemClickListener mOnItemClickListener;

        private OptionAdapter(String[] options) {
            mOptions = options;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bottom_selector_dialog, parent, false);
            // Each created row gets one listener, and it reads the index from the view tag at
            // click time, because holders are reused for other positions.
            rootView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((Integer) v.getTag());
                }
            });
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The click listener casts this tag back to Integer, so the tag must be written on
            // every bind.
            holder.itemView.setTag(position);
            holder.itemView.setSelected(position == mSelectedPosition);
            holder.itemView.setActivated(position == mActivatedPosition);
            holder.binding(mOptions[position]);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Every row after the first gets a 1 dp top gap: position 0 gets 0 and position 3 gets
            // dp2px(1). The else branch also resets recycled holders.
            if (position > 0) {
                layoutParams.topMargin = ScreenUtil.dp2px(1);
            } else {
                layoutParams.topMargin = 0;
            }
        }

        @Override
        public int getItemCount() {
            return mOptions.length;
        }

        /**
         * Refreshes both the old and the new row, so the old highlight clears and the new one
         * appears.
         */
        private void select(int position) {
            int originPosition = mSelectedPosition;
            mSelectedPosition = position;
            notifyItemChanged(originPosition);
            notifyItemChanged(mSelectedPosition);
        }

        private void setActivatedPosition(int activatedPosition) {
            this.mActivatedPosition = activatedPosition;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private ViewHolder(View itemView) {
                super(itemView);
            }

            private void binding(String text) {
                TextView textView = (TextView) itemView;
                textView.setText(text);
            }
        }

        private void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }
    }
}
