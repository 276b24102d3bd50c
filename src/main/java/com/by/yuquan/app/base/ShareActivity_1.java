/*
 * Reads a ShareMessage from the intent, fills the title and text views, and lists its pictures for
 * picking. The images list holds the shown order and picked holds the chosen addresses; the pick
 * list, pickedImages and the share actions all share them. Subclasses hook in through layoutId,
 * initShare, shareText, showImages and onImagesPicked. WeChat sharing and saving download on
 * worker threads and post back through handler.
 */
package com.by.yuquan.app.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.MyCommonAdapter;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Shares a message (extra "obj", a ShareMessage: title, text and pictures): the pictures to pick
 * from, copying the text, saving the picked pictures to the album, and sending a picture with the
 * text to WeChat friends or moments, or the text to QQ. The goods share screens (shopinfo.ShareActivity,
 * ShareActivity_2, ShareActivityV3_2) are built on it with their own layout and text.
 */
public class ShareActivity_1 extends BaseActivity {
    public RecyclerView listView;
    /**
     * The pictures in the order they are shown. pickedImages walks this list, so the picked ones
     * keep this order.
     */
    protected final ArrayList<String> images = new ArrayList<>();
    /**
     * A set, so each address is picked at most once; duplicate addresses in images share one pick
     * state.
     */
    protected final HashSet<String> picked = new HashSet<>();
    /**
     * Created in onCreate on the main thread and before initShare runs, so anything the download
     * threads post through it runs on the UI thread.
     */
    protected Handler handler;
    private ShareMessage message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is called before ButterKnife binds, so a subclass's own layout is the one
        // bound.
        setContentView(layoutId());
        // Keeps the binding in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        handler = new Handler();
        setTitleName("分享");
        initShare();
    }

    protected int layoutId() {
        return R.layout.shareactivity_layout;
    }

    protected void initShare() {
        message = (ShareMessage) getIntent().getSerializableExtra("obj");
        listView = findViewById(R.id.listView);
        ((TextView) findViewById(R.id.title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.tishi)).setText(message.getDesc());
        findViewById(R.id.share_goods_layout).setVisibility(View.GONE);
        findViewById(R.id.fuzhi).setOnClickListener(v -> onFuzhiClick());
        // All five buttons go to one handler, which tells them apart by view id.
        for (int id : new int[]{R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout}) {
            findViewById(id).setOnClickListener(this::shareLayoutClick);
        }
        showImages(message.getImages());
    }

    /** The text that is copied and shared. */
    protected String shareText() {
        return message.getDesc();
    }

    /** Shows the pictures to pick from, the first one picked. */
    protected void showImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        picked.clear();
        // With no pictures nothing is picked, so saving shows the pick-a-picture toast and WeChat
        // falls back to plain text.
        if (!images.isEmpty()) {
            picked.add(images.get(0));
        }
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each bind sets the check box from picked, so a reused row never keeps another picture's
        // tick. The click handler captures this row's url and position.
        listView.setAdapter(new MyCommonAdapter<String>(this, R.layout.share_image_item_layout, images, (ViewHolder holder, String url, int position) -> {
            Glide.with(ShareActivity_1.this).load(url).placeholder(R.mipmap.default_img).into((ImageView) holder.getView(R.id.share_image));
            ((CheckBox) holder.getView(R.id.share_image_box)).setChecked(picked.contains(url));
            holder.getConvertView().setOnClickListener(v -> {
                // remove returns false when the address was not picked, so one tap toggles it: an
                // unpicked picture is added and a picked one is removed.
                if (!picked.remove(url)) {
                    picked.add(url);
                }
                // Only the tapped row is rebound, which redraws its check box from picked.
                listView.getAdapter().notifyItemChanged(position);
                onImagesPicked();
            });
        }));
        // Called once after the list is set up, so subclasses also see the first pick (the first
        // picture).
        onImagesPicked();
    }

    /** The picked pictures changed. */
    protected void onImagesPicked() {
    }

    /** The picked pictures, in the order they are shown. */
    protected ArrayList<String> pickedImages() {
        // For example, images [a, b, c] with c and then a picked gives [a, c].
        ArrayList<String> list = new ArrayList<>();
        for (String url : images) {
            if (picked.contains(url)) {
                list.add(url);
            }
        }
        return list;
    }

    protected void copy(String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showCenter(this, toast);
    }

    public void onFuzhiClick() {
        copy(shareText(), "文案复制成功");
    }

    public void shareLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.bc_layout:
                savePictures();
                break;
            case R.id.weinxin_layout:
                toWeiXin(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.pyq_layout:
                toWeiXin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.qq_layout:
            case R.id.qqkongjian_layout:
                // Both QQ buttons send the same plain text to the QQ package; no picture goes with
                // it.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq")
                        .putExtra(Intent.EXTRA_TEXT, shareText());
                // A null result means no installed activity in that package takes the intent,
                // which is reported as QQ not being installed.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    ToastUtils.showCenter(this, "您还没有安装QQ");
                } else {
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the first picked picture (else the text) to WeChat friends or moments through the
     * WeChat SDK, with the text copied for pasting beside it.
     */
    protected void toWeiXin(final int scene) {
        if (!ShareUtils.getInstance(this).isWeiXinAppInstall()) {
            ToastUtils.showCenter(this, "您还没有安装微信");
            return;
        }
        // The text is read and copied here on the main thread; the worker only uses this captured
        // value.
        final String text = shareText();
        copy(text, "文案已复制，分享时粘贴即可");
        // The picks are copied before the thread starts, so taps made during the download don't
        // change what is sent.
        final ArrayList<String> urls = pickedImages();
        new Thread(() -> {
            WXMediaMessage message = new WXMediaMessage();
            message.description = text;
            if (urls.isEmpty()) {
                message.mediaObject = new WXTextObject(text);
            } else {
                // Only the first picked picture is sent. It is downloaded into the cache directory
                // under one fixed name, so each share reuses the same file.
                File file = download(urls.get(0), getCacheDir(), "weixin_share.png");
                if (file == null) {
                    // When the download fails, nothing is sent to WeChat.
                    ToastUtils.showCenter(this, "图片加载失败");
                    return;
                }
                message.mediaObject = new WXImageObject(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A time-based transaction name gives each request its own id.
            req.transaction = "share" + System.currentTimeMillis();
            req.message = message;
            req.scene = scene;
            // The request itself is sent from the main thread through handler.
            handler.post(() -> ShareUtils.getInstance(this).getWxapi().sendReq(req));
        }).start();
    }

    /** Saves the picked pictures to the album (Pictures/yuquan), then tells how many were saved. */
    protected void savePictures() {
        final ArrayList<String> urls = pickedImages();
        if (urls.isEmpty()) {
            ToastUtils.showCenter(this, "请选择图片");
            return;
        }
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yuquan");
        new Thread(() -> {
            int saved = 0;
            for (int i = 0; i < urls.size(); i++) {
                // Names join the current time and the index, so pictures saved in one run don't
                // collide; for example, time 1000 and index 2 give "1000_2.png".
                File file = download(urls.get(i), dir, System.currentTimeMillis() + "_" + i + ".png");
                if (file != null) {
                    // The media-scan broadcast makes each saved file show up in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    saved++;
                }
            }
            // saved counts only the files that came with content. For example, 3 picked with 1
            // failed reports 2; 0 gives the failure message.
            ToastUtils.showCenter(this, saved > 0 ? "已保存" + saved + "张图片到相册" : "图片保存失败");
        }).start();
    }

    /** Downloads url into dir/name (blocking); null when nothing came. */
    protected static File download(String url, File dir, String name) {
        // The result of downloadFile is not used. Success is judged by the file's length
        // afterwards, and a missing file also has length 0.
        HttpUitl.downloadFile(url, dir.getAbsolutePath() + "/", name);
        File file = new File(dir, name);
        return file.length() > 0 ? file : null;
    }
}
