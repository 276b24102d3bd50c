/*
 * Tests the share screens. openShare follows the Taobao goods detail's share tap into
 * ShareActivityV3_2, and the tests there check picture selection, what each copy action puts on
 * the clipboard, saving pictures, sending to WeChat and the auto-send screen. A further test
 * covers ShareActivity_1 with a ShareMessage and ShareActivity with a PDD goods map. After each
 * copy, the clipboard helper reads the copied text back.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.CheckBox;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.ShareActivity_1;
import com.by.yuquan.app.base.ShareMessage;
import com.by.yuquan.app.base.dialog.ShareAutoSendActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ShareTest extends AppTestCase {
    /**
     * The application under test, used for the clipboard reads and for registering a package with
     * WeChat's name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private String clipboard() {
        // Reads item 0 of the primary clip; before anything is copied getPrimaryClip returns null
        // and this throws.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The share screen as the goods detail opens it, with its share texts loaded. */
    static ShareActivityV3_2 openShare(String uid, String goodsId) throws Exception {
        // Follows the user's path: sign in, start, fetch the goods, open its detail and tap share.
        signIn(uid);
        MainTabAcitivity main = startApp();
        HashMap good = (HashMap) GoodsDetailTest.fetch(main, (s, l) -> s.getGoodsInfoFromId(goodsId, l)).get("data");
        Activity detail = GoodsDetailTest.openDetail(main, ShopTaobaoInfoactivity.class, good);
        detail.findViewById(R.id.share_layout).performClick();
        // The share screen is the activity that the tap started from the detail screen.
        ShareActivityV3_2 share = (ShareActivityV3_2) follow(detail);
        // The share texts arrive after the screen opens; a non-empty coupon text marks them as
        // loaded.
        idleUntil("the share texts", () -> share.lingquan_txt.getText().length() > 0);
        return share;
    }

    @Test
    public void theShareScreenPicksPicturesCopiesSavesAndSends() throws Exception {
        ShareActivityV3_2 share = openShare("1001", "600101");
        // Three pictures are offered and one is selected at the start; the select-all box selects
        // all three.
        assertEquals(3, share.listView.getAdapter().getItemCount());
        assertEquals("已选1张", share.selectImg_txt.getText().toString());
        share.quanxuan_box.performClick();
        assertEquals("已选3张", share.selectImg_txt.getText().toString());

        share.cope_tkl.performClick();
        // The command copy button copies only the command text.
        assertEquals("￥Hx7K600101￥", clipboard());
        idleFor(100);
        share.findViewById(R.id.copy_wenan_button).performClick();
        // The full text joins title, original price, coupon price, saving, command, a download
        // link with user 1001's invite code and the server's port, a fixed line and the
        // recommendation, one per line.
        assertEquals("保温杯 500ml\n【原价】￥45.00\n【券后价】￥35.00\n【再省】￥3.50\n【淘口令】￥Hx7K600101￥\n【下载APP】http://127.0.0.1:"
                + serverPort() + "/h5/dist/#/download?code=YQ1001\n长按复制本条信息，打开手机淘宝即可领券购买\n【推荐理由】冬天必备的保温杯，券后只要35元，办公室出门都好用！", clipboard());

        idleFor(100);
        share.findViewById(R.id.bc_layout).performClick();
        // Saving reports 3 pictures and writes 3 files into Pictures/yuquan.
        idleUntil("the pictures saved", () -> "已保存3张图片到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yuquan").list().length);

        idleFor(100);
        share.findViewById(R.id.weinxin_layout).performClick();
        // Without a package named com.tencent.mm, the WeChat tap only shows a toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // Registering a package under WeChat's name is enough for the next tap to send.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        idleFor(100);
        share.findViewById(R.id.pyq_layout).performClick();
        // A one-slot array so the lambda can keep the intent it takes off the started-activity
        // queue.
        final Intent[] sent = new Intent[1];
        idleUntil("the message to WeChat", () -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());

        idleFor(100);
        // Auto-send opens its screen with the goods id and plat "1".
        share.findViewById(R.id.auto_send_chadui_layout).performClick();
        Intent autoSend = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareAutoSendActivity.class.getName(), autoSend.getComponent().getClassName());
        assertEquals("600101", autoSend.getStringExtra("goods_id"));
        assertEquals("1", autoSend.getStringExtra("plat"));
        idleFor(100);
    }

    @Test
    public void theShareTextHasEachPartOnlyWithItsBox() throws Exception {
        ShareActivityV3_2 share = openShare("1001", "600103");
        // Each pair is a check box id name and the label that starts its part in the copied text.
        String[][] boxes = {{"show_shouyi_box", "【再省】"}, {"show_tkl_box", "【淘口令】"}, {"show_path_box", "【下载APP】"}, {"show_tjwa_box", "【推荐理由】"}};
        for (String[] box : boxes) {
            // The id is looked up by name; an unknown name gives id 0, no view and a
            // NullPointerException on the click.
            CheckBox view = share.findViewById(share.getResources().getIdentifier(box[0], "id", share.getPackageName()));
            // The boxes start checked: the first click drops the part, the second puts it back, so
            // each round starts from the full text and only one part is missing at a time.
            view.performClick();
            share.onFuzhiClick();
            assertFalse(box[0], clipboard().contains(box[1]));
            view.performClick();
            share.onFuzhiClick();
            assertTrue(box[0], clipboard().contains(box[1]));
        }
    }

    @Test
    public void theOtherShareScreensShareTheirText() throws Exception {
        signIn("1003");
        MainTabAcitivity main = startApp();
        // A feed share message with a title, a description and one picture on the test server.
        ShareMessage message = new ShareMessage();
        message.setTitle("今日好物");
        message.setDesc("三款好物，领券更省");
        message.setImages(new ArrayList<>(Arrays.asList("http://127.0.0.1:" + serverPort() + "/img/goods/600101_1.png")));
        ShareActivity_1 feedShare = (ShareActivity_1) open(new Intent(main, ShareActivity_1.class).putExtra("obj", message));
        assertTrue(visibleTexts(feedShare.getWindow().getDecorView()).containsAll(Arrays.asList("今日好物", "三款好物，领券更省")));
        feedShare.findViewById(R.id.fuzhi).performClick();
        // This screen's copy button copies the description only, not the title.
        assertEquals("三款好物，领券更省", clipboard());
        feedShare.findViewById(R.id.qq_layout).performClick();
        // Without QQ installed, the QQ tap only shows a toast.
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());

        // PDD goods 800101 opens ShareActivity, whose text holds the coupon link on the PDD goods
        // page.
        HashMap good = (HashMap) GoodsDetailTest.fetch(main, (s, l) -> s.getGoods_pdd_DetailFromId("800101", l)).get("data");
        ShareActivity goodsShare = (ShareActivity) open(new Intent(main, ShareActivity.class).putExtra("obj", good));
        idleUntil("the share text", () -> goodsShare.tishi.getText().toString().contains("【领券】https://mobile.yangkeduo.com/goods.html?goods_id=800101"));
        goodsShare.fuzhi.performClick();
        // The copied text begins with the title, the original price and the coupon price, each on
        // its own line.
        assertTrue(clipboard().startsWith("抽纸 24包\n【原价】￥39.90\n【券后价】￥29.90"));
        idleFor(100);
    }
}
