/*
 * Checks two utilities in the running app. AppUtils.checkIsUpdateHtml reports through a callback
 * whether the server's H5 version differs from the one stored under "version" in
 * SharedPreferences. ImageUtils' placeholder lookups prefer pictures stored in the DownImageTable
 * database table over the bundled resource. checkH5 turns the callback into a plain boolean by
 * idling the looper.
 */
package com.by.yuquan.app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.by.yuquan.base.greendao.entity.DownImageTable;
import com.youquanyun.app.greendao.DownImageTableDao;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The H5 pages' version check (AppUtils.checkIsUpdateHtml) and ImageUtils' placeholder pictures. */
public class H5VersionAndPlaceholderTest extends AppTestCase {

    /**
     * Collects the callback's flag into a list so the looper can be idled until it arrives, then
     * returns only the first flag.
     */
    private static boolean checkH5(MainTabAcitivity main) throws Exception {
        List<Boolean> updated = new ArrayList<>();
        AppUtils.checkIsUpdateHtml(main, updated::add);
        idleUntil("the version check", () -> !updated.isEmpty());
        return updated.get(0);
    }

    @Test
    public void aNewH5VersionIsAnUpdateOnce() throws Exception {
        MainTabAcitivity main = startApp();
        assertEquals(true, checkH5(main));
        // The version is stored after the callback, so the second check waits for it here;
        // otherwise that check could still see the old value and report an update again.
        idleUntil("the version stored", () -> "2.1.0".equals(SharedPreferencesUtils.get(main, "version", "")));
        assertEquals(false, checkH5(main));

        // Raising the server's version makes the next check an update once more.
        server.state.object("h5_version").put("version", "2.2.0");
        assertEquals(true, checkH5(main));
        idleUntil("the new version stored", () -> "2.2.0".equals(SharedPreferencesUtils.get(main, "version", "")));
    }

    @Test
    public void placeholdersComeFromTheTableElseFromTheResource() throws Exception {
        MainTabAcitivity main = startApp();
        // With the table empty, the no-data picture is the resource itself, 120 pixels wide, and
        // there is no loading GIF.
        assertEquals(120, ((BitmapDrawable) ImageUtils.getNodata_img(main, R.mipmap.no_msg_bg)).getBitmap().getWidth());
        assertNull(ImageUtils.getLoading_img(main));

        DownImageTableDao table = DbManager.getInstance(main).getDaoSession().getDownImageTableDao();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a'};
        // Rows are keyed by the package name plus a file name. The 7 by 5 PNG is easy to tell
        // apart from the 120-wide resource.
        table.insert(new DownImageTable(null, main.getPackageName() + "nodata_img.png", png.toByteArray()));
        table.insert(new DownImageTable(null, main.getPackageName() + "loading_gif.gif", gif));
        try {
            assertEquals(7, ((BitmapDrawable) ImageUtils.getNodata_img(main, R.mipmap.no_msg_bg)).getBitmap().getWidth());
            assertArrayEquals(gif, ImageUtils.getLoading_img(main));
        } finally {
            // Clearing the table in finally removes the inserted rows even when an assertion
            // fails.
            table.deleteAll();
        }
    }
}
