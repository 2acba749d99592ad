package com.landarix.base.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.landarix.base.R;

/**
 * A centred card over a dimmed screen; the content layout gives the card its width.
 */
public class BasicDialog extends Dialog {

    public BasicDialog(Context context) {
        super(context, R.style.BaseDialog);
    }
}
