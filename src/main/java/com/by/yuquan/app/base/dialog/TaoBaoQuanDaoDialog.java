package com.by.yuquan.app.base.dialog;

import android.content.Context;
import android.view.View;

/**
 * The Taobao channel authorisation prompt: a CommomDialog that closes itself on either button,
 * then tells its listener, either as OnCloseListener (confirm or not) or as LeaveMyDialogListener
 * (the tapped button, ll_quxiao or ll_queding).
 */
public class TaoBaoQuanDaoDialog extends CommomDialog {
    private LeaveMyDialogListener leaveListener;

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    public TaoBaoQuanDaoDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme, content, listener);
    }

    public TaoBaoQuanDaoDialog(Context context, int theme, String content, LeaveMyDialogListener listener) {
        super(context, theme, content, null);
        this.leaveListener = listener;
    }

    @Override
    public TaoBaoQuanDaoDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (leaveListener != null) {
            leaveListener.onClick(v);
        } else {
            super.onClick(v);
        }
    }
}
