/*
 * Offers sort choices as checkboxes in a dropdown popup over a translucent dark backdrop. The
 * constructor builds all views once from the given choices, with the first one checked. A click
 * makes that box the only checked one and passes its index to the listener set by
 * setClickListener. Taps on the backdrop dismiss the popup, and so do taps outside it, because it
 * is outside-touchable and has a background.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.LinkedList;

/**
 * A popup under a sort bar: one checkbox per choice over a dimmed rest of the screen. Picking a
 * choice checks it alone and tells the click listener its position; a tap on the dimmed part
 * closes the popup.
 */
public class AutoPopupCheckboxView extends PopupWindow {
    private final LinkedList<SortModel> sorts;
    private final LinearLayout choices;
    private OnpopupWindowClick clickListener;

    public AutoPopupCheckboxView(Context context, int width, int height, LinkedList<SortModel> sorts) {
        super(width, height);
        this.sorts = sorts;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // ARGB colour with alpha 0x66, which dims whatever lies beneath the part of the popup not
        // covered by the choices.
        content.setBackgroundColor(Color.parseColor("#66000000"));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        choices = new LinearLayout(context);
        choices.setOrientation(LinearLayout.VERTICAL);
        choices.setBackgroundColor(Color.WHITE);
        content.addView(choices, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < sorts.size(); i++) {
            final int position = i;
            CheckBox choice = new CheckBox(context);
            choice.setText(sorts.get(i).getValue());
            // The first choice starts checked, standing for the default sort.
            choice.setChecked(i == 0);
            choice.setPadding(24, 24, 24, 24);
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a checked box toggles it off on its own, so resetting every box
                    // leaves exactly the clicked one checked.
                    for (int j = 0; j < choices.getChildCount(); j++) {
                        ((CheckBox) choices.getChildAt(j)).setChecked(j == position);
                    }
                    if (clickListener != null) {
                        clickListener.click(position);
                    }
                }
            });
            choices.addView(choice);
        }
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /** Whether the popup has choices to offer. */
    public boolean isSwitch() {
        // False when the popup was built with no choices, in which case it would show only the
        // backdrop.
        return !sorts.isEmpty();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnpopupWindowClick {
        void click(int position);
    }
}
