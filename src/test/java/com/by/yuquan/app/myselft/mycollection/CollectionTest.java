/*
 * Tests the favourites and footprints tabs of MyCollectionMainFragment, hosted in
 * FragmentContainerActivity for user 1002. Tabs are fetched from the fragment manager by the
 * pager's page tag, "android:switcher:" plus the pager id plus the position. Edit mode is driven
 * through the main fragment's fields: the right text toggle, the bottom bar, the select-all
 * checkbox and the delete button. Results are checked on screen and in server.state through
 * originIds.
 */
package com.by.yuquan.app.myselft.mycollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.FragmentContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Favourites and footprints: the lists, edit mode, select all and delete. */
public class CollectionTest extends AppTestCase {

    /** Signs 1002 in, starts the app and shows the favourites page, which nothing hosts. */
    private MyCollectionMainFragment openFavourites() throws Exception {
        signIn("1002");
        startApp();
        FragmentActivity activity = (FragmentActivity) open(new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.FRAGMENT, MyCollectionMainFragment.class.getName()));
        // The hosted fragment is the one in fragment_container.
        return (MyCollectionMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The titles of the rows the tab's list shows, once it shows n. */
    private static List<String> titles(MyCollectionFragment tab, int n) throws Exception {
        RecyclerView list = tab.getView().findViewById(R.id.listView);
        List<String> titles = new ArrayList<>();
        // The titles are rebuilt on each check, so a poll never carries rows from an earlier one.
        // When n is 0, the no-message view must also be visible, so an empty list that has not
        // loaded yet does not count.
        idleUntil(n + " rows", () -> {
            titles.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.collection_title);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
            return titles.size() == n && (n > 0 || tab.getView().findViewById(R.id.nomessage_layout).getVisibility() == View.VISIBLE);
        });
        return titles;
    }

    /**
     * Row is the index among laid-out children, not an adapter position.
     */
    private static void tapRow(MyCollectionFragment tab, int row) {
        ((RecyclerView) tab.getView().findViewById(R.id.listView)).getChildAt(row).performClick();
    }

    /**
     * Server lists hold several users' goods, so only 1002's origin ids are kept, in list order.
     */
    private List<Object> originIds(String key) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> goods : server.state.list(key)) {
            if ("1002".equals(goods.get("uid"))) {
                ids.add(goods.get("origin_id"));
            }
        }
        return ids;
    }

    @Test
    public void favouritesEditModeDeletesTheTickedGoods() throws Exception {
        MyCollectionMainFragment page = openFavourites();
        MyCollectionFragment favourites = (MyCollectionFragment) page.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mycollection_viewpager + ":0");
        assertEquals(Arrays.asList("我的收藏", "我的足迹"), visibleTexts(page.mycollection_top_tablayout));
        assertEquals(Arrays.asList("羊毛围巾", "蓝牙耳机 降噪版", "保温杯 500ml"), titles(favourites, 3));

        // Entering edit mode turns the right text into "取消" and shows the bottom bar. Row
        // checkboxes appear after the next layout pass, hence the 100 ms idle.
        page.right_text_layout.performClick();
        assertEquals("取消", page.right_text.getText().toString());
        assertEquals(View.VISIBLE, page.collection_bottom_layout.getVisibility());
        idleFor(100);
        RecyclerView list = favourites.getView().findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.collection_checkbox).getVisibility());

        page.getView().findViewById(R.id.delButton).performClick();
        // Deleting with nothing ticked only shows a toast.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // In edit mode, tapping a row ticks its checkbox and updates the selected count.
        tapRow(favourites, 1);
        idleFor(100);
        assertEquals("1件", page.selectedNum.getText().toString());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.collection_checkbox)).isChecked());
        // Spaces the delete click 600 ms from the row tap.
        idleFor(600);
        page.getView().findViewById(R.id.delButton).performClick();
        // Only the middle favourite goes, on screen and on the server, where 600101 and 600103
        // remain.
        assertEquals(Arrays.asList("羊毛围巾", "保温杯 500ml"), titles(favourites, 2));
        assertEquals(Arrays.asList("600101", "600103"), originIds("favourites"));

        // The deletion's message 73 ends edit mode.
        idleUntil("edit mode to end", () -> "编辑".equals(page.right_text.getText().toString()));
        assertEquals(View.GONE, page.collection_bottom_layout.getVisibility());
        assertFalse(favourites.adapter.isEdit());
    }

    @Test
    public void favouritesComeBackFromTheBackStack() throws Exception {
        // Replacing the page and popping the back stack rebuilds its view. The edit toggle must
        // still respond afterwards.
        MyCollectionMainFragment page = openFavourites();
        page.getFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment()).addToBackStack(null).commit();
        page.getFragmentManager().executePendingTransactions();
        page.getFragmentManager().popBackStackImmediate();
        page.right_text_layout.performClick();
        assertEquals("取消", page.right_text.getText().toString());
    }

    @Test
    public void changingTabEndsEditModeAndSelectAllDeletesEveryFootprint() throws Exception {
        MyCollectionMainFragment page = openFavourites();
        page.right_text_layout.performClick();
        // Switching tabs must leave edit mode and hide the bottom bar.
        page.mycollection_viewpager.setCurrentItem(1);
        assertEquals("编辑", page.right_text.getText().toString());
        assertEquals(View.GONE, page.collection_bottom_layout.getVisibility());

        MyCollectionFragment footprints = (MyCollectionFragment) page.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mycollection_viewpager + ":1");
        assertTrue(footprints instanceof MyFootprintFragment);
        assertEquals(Arrays.asList("保温杯 500ml", "加湿器 静音款"), titles(footprints, 2));
        // Select all ticks both footprints, so the count reads "2件" before deleting.
        idleFor(600);
        page.right_text_layout.performClick();
        page.collectiond_all_checkbox.setChecked(true);
        idleFor(100);
        assertEquals("2件", page.selectedNum.getText().toString());
        page.getView().findViewById(R.id.delButton).performClick();

        // Every footprint is gone, both on screen and on the server, and the favourites keep all
        // three ids.
        assertEquals(Arrays.asList(), titles(footprints, 0));
        assertEquals(Arrays.asList(), originIds("footprints"));
        idleUntil("edit mode to end", () -> page.collection_bottom_layout.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("600101", "600102", "600103"), originIds("favourites"));

        // Back on the favourites, editing starts with none of them ticked.
        page.mycollection_viewpager.setCurrentItem(0);
        // After the footprint deletion, a new edit session on favourites must start with every
        // checkbox clear.
        idleFor(600);
        page.right_text_layout.performClick();
        MyCollectionFragment favourites = (MyCollectionFragment) page.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mycollection_viewpager + ":0");
        idleFor(100);
        RecyclerView list = favourites.getView().findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.collection_checkbox)).isChecked());
        }
        assertEquals("", favourites.adapter.getSelectedIds());
    }
}
