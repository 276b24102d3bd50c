/*
 * Stand-in for the maker's paging list (com.bycc.recyclerpager), not served here: only what the
 * app uses. A horizontal RecyclerView whose pages are the home components; a BannerView inside one
 * asks it not to take the banner's swipes.
 */
package com.bycc.recyclerpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
