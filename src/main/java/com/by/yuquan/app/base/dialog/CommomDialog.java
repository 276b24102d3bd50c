/*
 * Takes the content and listener at construction, and the title and cancel visibility before it is
 * shown. It applies all of them in onCreate, once its layout is inflated. Both buttons go to one
 * onClick, which reports true only for confirm. The dialog stays open until the listener dismisses
 * it.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A question with a cancel and a confirm button: the listener hears which one was tapped and
 * closes the dialog itself. The title is hidden when empty; isShowCancel can hide the cancel
 * button.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;
    /**
     * Read only in onCreate, so a title set after the dialog is first created does not reach the
     * view.
     */
    private String title;
    private int cancelVisibility = View.VISIBLE;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns this so the call chains, for example new CommomDialog(...).setTitle(t).show().
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void isShowCancel(int visibility) {
        cancelVisibility = visibility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commomdialog_layout);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so having no title hides the row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.ll_quxiao).setVisibility(cancelVisibility);
        findViewById(R.id.ll_quxiao).setOnClickListener(this);
        findViewById(R.id.ll_queding).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any tap not on ll_queding, that is the cancel button, reports false.
            listener.onClick(this, v.getId() == R.id.ll_queding);
        }
    }
}
