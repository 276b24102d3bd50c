/*
 * Stand-in for the maker's load-more RecyclerView wrapper (com.bycc.loadmorewrapper), not served
 * here: only the members the app calls. with(adapter) wraps a list's adapter in a LoadMoreAdapter,
 * which is set up by its chained setters and put on the list by into(recyclerView).
 */
package com.bycc.loadmorewrapper;

import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {

    public static LoadMoreAdapter with(RecyclerView.Adapter adapter) {
        return new LoadMoreAdapter(adapter);
    }
}
