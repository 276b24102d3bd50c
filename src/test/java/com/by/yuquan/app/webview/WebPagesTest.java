/*
 * Tests the app's web page activities through the page bridge. It covers loading a page and what
 * the app sends when loading finishes, page calls to native methods and native calls to page
 * handlers, and gallery and camera pictures and scanned QR codes returned to the page. It also
 * covers a WeChat pay result reported when the page returns and the titled page's title and share
 * button. A page call is made with callFromPage, and answerToPage reads what the app sends back
 * for a callback id. The picture test sets the static galleryPicture before it registers the
 * Gallery provider, which reads that field.
 */
package com.by.yuquan.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.app.wxapi.WXPayEntryActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The jobs of the web pages, each from the app's start through the stand-in server's pages. */
public class WebPagesTest extends WebTestCase {
    /**
     * Bytes the picture test writes to files and expects back, Base64 encoded, as data URLs.
     */
    static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
    /**
     * Static because Robolectric builds Gallery itself; it must be set before the provider is
     * queried for picture 7, or query throws.
     */
    static File galleryPicture;

    /**
     * The phone's media store, as far as the gallery's answer needs it: the picture's file, which
     * picture 7 names; other pictures name none.
     */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor takes the caller's projection, and addRow needs one value per column,
            // so the query must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Picture 7 gives the file's path; any other id gives null, the case where the app
            // reads the picture through its URI.
            cursor.addRow(new Object[]{"7".equals(uri.getLastPathSegment()) ? galleryPicture.getAbsolutePath() : null});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every address is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String dataUrl(byte[] picture) {
        // NO_WRAP keeps the Base64 on one line, matching the page answer that is compared as a
        // whole string.
        return "data:image/jpeg;base64," + Base64.encodeToString(picture, Base64.NO_WRAP);
    }

    /** A camera preview frame (NV21, 640 x 480) that shows the QR code of text, or nothing. */
    static byte[] frame(String text) throws Exception {
        // NV21 holds a full luma plane, 640 x 480 = 307200 bytes, then interleaved chroma pairs at
        // quarter resolution, half as much again, 153600 bytes, 460800 in all. Luma 0xFF makes the
        // frame white and chroma 128 carries no colour.
        int width = 640, height = 480;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        if (text != null) {
            // The 400 x 400 code is centred, (640 - 400) / 2 = 120 from the left and (480 - 400) /
            // 2 = 40 from the top; dark modules become luma 0 and light ones stay 0xFF.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    frame[(y + 40) * width + x + 120] = code.get(x, y) ? 0 : (byte) 0xFF;
                }
            }
        }
        return frame;
    }

    @Test
    public void webContainerLoadsThePageAndGreetsItWhenFinished() throws Exception {
        startApp();
        String url = h5("/upload");
        // The page loads the address exactly as given.
        AutoWebViewActivity1 page = openWebPage(url);
        assertEquals(url, engine(page.webView).getLastLoadedUrl());

        // The result of finishing the load names bridge.js.
        assertTrue(finishPage(page.webView).contains("bridge.js"));
        // After that the app loads a javascript: URL that walks the page's links.
        assertTrue(engine(page.webView).getLastLoadedUrl().startsWith("javascript:var href=document.getElementsByTagName('a')"));
        // The app then calls the page's getVersion handler with version 3.6.7 under callback id 2.
        idleUntil("the app's version handed to the page", () -> String.valueOf(engine(page.webView).getLastEvaluatedJavascript())
                .endsWith("_bridgeHandle(\"getVersion\",[\"3.6.7\"],2)"));
        // The H5 pages' deviceType and getVersion handlers return nothing: the bridge answers null.
        answerFromPage(page.webView, 1, "null");
        answerFromPage(page.webView, 2, "null");

        // setFullScreen with true hides the top bar.
        assertEquals(View.VISIBLE, page.topbar_layout.getVisibility());
        callFromPage(page.webView, "setFullScreen", "{\"data\":true}");
        idleUntil("full screen", () -> page.topbar_layout.getVisibility() == View.GONE);
    }

    @Test
    public void pageCallsNativeMethodsByNameAndHandlersOfItsOwn() throws Exception {
        startApp();
        String goods = "{\"goods_id\":\"6917\",\"title\":\"唯品会T恤\",\"coupon_price\":\"39.90\"}";
        // The goods JSON stored under weipinhui_goods_detail comes back unchanged as the data of
        // the reply to api.getWeipinhuiGoods.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "weipinhui_goods_detail", goods);
        AutoWebViewActivity1 page = openWebPage(Url.getInstance().WEIPEIHUI_DETAIL_URL);

        String reply = callFromPage(page.webView, "api.getWeipinhuiGoods", "{}");
        assertEquals(goods, new org.json.JSONObject(reply).getString("data"));

        // albcAuth shows the authorisation prompt; confirming starts the login page for a result
        // with the given url, that page finishes at once, and the OK result makes the app answer
        // success to callback 1.
        callFromPage(page.webView, "albcAuth", "{\"data\":{\"url\":\"" + AppApplication.OAUTHURL + "\"},\"id\":1}");
        idleUntil("the authorisation prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_queding).performClick();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AppApplication.OAUTHURL, login.getStringExtra("url"));
        assertTrue(open(login).isFinishing());
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("success", answerToPage(page.webView, 1));

        Object[] answered = new Object[1];
        // Here the app calls one of the page's own handlers with the argument android and gets the
        // value back through the lambda.
        page.webView.callHandler("deviceType", new Object[]{"android"}, value -> answered[0] = value);
        idleUntil("the page's handler", () -> String.valueOf(engine(page.webView).getLastEvaluatedJavascript())
                .endsWith("_bridgeHandle(\"deviceType\",[\"android\"],1)"));
        // The page answers 7 to callback 1, and the lambda receives it as Integer 7, not as a
        // string.
        answerFromPage(page.webView, 1, "7");
        idleUntil("the page's answer", () -> Integer.valueOf(7).equals(answered[0]));
    }

    @Test
    public void pageGetsAPickedPictureAndAPhotoAsDataUrls() throws Exception {
        startApp();
        AutoWebViewActivity1 page = openWebPage(h5("/upload"));
        galleryPicture = new File(page.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(galleryPicture)) {
            out.write(PICTURE);
        }
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);

        // getPicture starts a chooser that wraps an ACTION_PICK intent.
        callFromPage(page.webView, "getPicture", "{\"id\":1}");
        idleUntil("the gallery", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Picture 7 is read from the file the provider names and answered as a data URL to
        // callback 1.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(dataUrl(PICTURE), answerToPage(page.webView, 1));
        // A picture that the media store names no file for is read through its URI.
        Uri noFile = Uri.parse("content://media/external/images/media/8");
        // Content for picture 8 is registered on the resolver, its only source since the provider
        // names no file for it.
        shadowOf(page.getContentResolver()).registerInputStream(noFile, new ByteArrayInputStream(PICTURE));
        callFromPage(page.webView, "getPicture", "{\"id\":3}");
        idleUntil("the gallery again", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(noFile));
        assertEquals(dataUrl(PICTURE), answerToPage(page.webView, 3));

        // With a camera present, getCamera can start the capture.
        shadowOf(page.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The phone's storage: the public folders lie under its root, and DCIM is there. FileProvider
        // keeps the roots it read first in the run, which may be an earlier test's storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // DCIM must exist, as the photo file is created in it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        callFromPage(page.webView, "getCamera", "{\"id\":2}");
        idleUntil("the camera", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // The capture intent carries, as its output, a content URI from the app's FileProvider.
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7, (byte) 0xFF, (byte) 0xD9};
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.by.yuquan.app.provider", output.getAuthority());
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The test plays the camera, writing the photo under DCIM with the URI's last segment as
        // file name, where the app reads it from.
        try (OutputStream out = new FileOutputStream(new File(dcim, output.getLastPathSegment()))) {
            out.write(photo);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(dataUrl(photo), answerToPage(page.webView, 2));

        // From Android 7.0 (API 24) on, the camera may be handed no file: URI.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to N only around takePic and restored in finally, so a failure cannot
        // leave later tests on the wrong level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            page.takePic();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Uri picture = shadowOf(page).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Even at that level the output is a FileProvider content URI.
        assertEquals("com.by.yuquan.app.provider", picture.getAuthority());
    }

    @Test
    public void scannerDecodesAQrCodeForThePage() throws Exception {
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted up front, so the scanner opens without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AutoWebViewActivity1 page = openWebPage(h5("/scan"));

        // FNScanner starts CaptureActivity for a result, and the test runs that intent itself.
        callFromPage(page.webView, "FNScanner", "{\"id\":1}");
        idleUntil("the scanner", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = (CaptureActivity) open(scan);
        // The test calls surfaceCreated itself with the preview's holder before handing in a
        // frame.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.capture_preview)).getHolder());
        // One frame showing the QR code of the text; the camera argument is null.
        scanner.onPreviewFrame(frame("YQ-EXCHANGE-8848"), null);

        // Decoding finishes the scanner with RESULT_OK, and its result intent, handed to the page,
        // gives the decoded text to callback 1.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("YQ-EXCHANGE-8848", answerToPage(page.webView, 1));
    }

    /** The test plays WeChat: it pays, then opens the app's pay entry with the result. */
    static void payInWeChat(int errCode) throws Exception {
        // PayResp.toBundle writes errCode and prepayId into the extras that the entry activity
        // reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx2017033010242291fcfe0db70013231072";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The extra names give the sender's package and SDK version, plus a checksum built from
        // that same version and package.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 638058496, "com.tencent.mm"));
        // The entry activity finishes itself after handling the result.
        assertTrue(open(intent).isFinishing());
    }

    static ActivityController<AutoWebViewActivity1> payFromPage(String page) throws Exception {
        // Built through a controller rather than open, so the test can stop and restart the page
        // like a return from WeChat.
        ActivityController<AutoWebViewActivity1> controller = Robolectric.buildActivity(AutoWebViewActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), AutoWebViewActivity1.class).putExtra("url", h5(page))).setup();
        // The page asks for a WeChat payment under callback id 1.
        callFromPage(controller.get().webView, "wxPay", "{\"data\":{\"partnerid\":\"1900000109\",\"prepayid\":"
                + "\"wx2017033010242291fcfe0db70013231072\",\"noncestr\":\"5K8264ILTKCH16CQ\",\"timestamp\":\"1412000000\","
                + "\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"},\"id\":1}");
        // The app keeps the pay callback once it has handled the call.
        idleUntil("the pay call", () -> controller.get().mBaseObject.payCallBack != null);
        // Pausing and stopping leaves the page behind, as if WeChat were in front.
        controller.pause().stop();
        return controller;
    }

    @Test
    public void weChatPayResultIsReportedToThePageOnReturn() throws Exception {
        startApp();
        // Error code 0 is passed back, and the page receives "0" for callback 1 once it is brought
        // to the front again.
        ActivityController<AutoWebViewActivity1> page = payFromPage("/pay");
        payInWeChat(0);
        page.restart().start().resume();
        assertEquals("0", answerToPage(page.get().webView, 1));
        // ERRCODE holds -10 after the result has been reported.
        assertEquals(-10, WXPayEntryActivity.ERRCODE);
    }

    @Test
    public void titledPageShowsThePageTitleAndShares() throws Exception {
        startApp();
        String url = Url.getInstance().BASEURL + "/h5/article.html";
        // The class opened is AutoTitleWeb_googel_ViewActiuvity, so the cast holds only if it is
        // an AutoTitleWebViewActivity1; isshare_webview true makes the share button show.
        AutoTitleWebViewActivity1 page = (AutoTitleWebViewActivity1) open(new Intent(RuntimeEnvironment.getApplication(),
                AutoTitleWeb_googel_ViewActiuvity.class).putExtra("url", url).putExtra("isshare_webview", true));
        WebView view = page.findViewById(R.id.webView);
        // The title is taken from the page's HTML and handed to the chrome client by hand; the
        // pattern only matches a title written on one line.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(fetchPage(view));
        assertTrue(title.find());
        engine(view).getWebChromeClient().onReceivedTitle((android.webkit.WebView) view.getView(), title.group(1));
        assertEquals("好物推荐", ((TextView) page.findViewById(R.id.titleBar_title)).getText().toString());

        // The share button starts a chooser whose wrapped text ends with the page address.
        assertEquals("分享", ((TextView) page.findViewById(R.id.right_text)).getText().toString());
        page.findViewById(R.id.right_text_layout).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(url));

        // Back finishes the page.
        page.findViewById(R.id.titleBar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
