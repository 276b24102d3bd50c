package com.by.yuquan.app.myselft.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the fans tests: sign-in with the user info that log-in stores, taps as a user makes
 * them, and what a screen shows.
 */
public abstract class FansTestCase extends AppTestCase {

    /** Signs in as log-in does: the session and the user's info (uid, avatar, referrer). */
    static void signIn(String uid, String referrer) {
        signIn(uid);
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "USERINFO",
                "{\"uid\":\"" + uid + "\",\"avatar\":\"\",\"referrer\":\"" + referrer + "\"}");
    }

    /** Taps as a user does: apart from the last tap, and then lets the tap's work run. */
    static void tap(Activity page, int id) throws Exception {
        idleFor(600); // taps closer than 500 ms apart are dropped
        page.findViewById(id).performClick();
        idleFor(100);
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static String clipboard(Activity page) {
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A detail screen of someone without phone or WeChat id: placeholders, which copy nothing. */
    static void assertPlaceholdersCopyNothing(Activity detail) throws Exception {
        assertEquals("未填写", text(detail, R.id.tv_phoneNumValue));
        assertEquals("未填写", text(detail, R.id.tv_wxNumValue));
        tap(detail, R.id.tv_copyWxNum);
        tap(detail, R.id.tv_copyPhoneNum);
        assertEquals("未填写", ShadowToast.getTextOfLatestToast());
        assertFalse(((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    /** The texts of what the list shows at its end (the paging footer). */
    static List<String> footer(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        return visibleTexts(adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.getItemCount() - 1)).itemView);
    }

    /** What the list's own rows (inside the paging wrapper) report from now on, as "inserted 10+2". */
    static List<String> rowChanges(RecyclerView list) throws Exception {
        Field rows = list.getAdapter().getClass().getDeclaredField("inner");
        rows.setAccessible(true);
        final List<String> changes = new ArrayList<>();
        ((RecyclerView.Adapter<?>) rows.get(list.getAdapter())).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.add("all changed");
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                changes.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                changes.add("inserted " + start + "+" + count);
            }
        });
        return changes;
    }

    /** Scrolls the list to its end and lets what loads there come. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(1500);
    }
}
