/*
 * Hosts a bridged DWebView page and answers its native requests for photos, QR scans, Taobao
 * authorisation and payment results. The page calls methods on MyWebViewBaseObject. Each of these
 * stores the page's CompletionHandler in a field and starts an activity or a dialog.
 * onActivityResult then routes by request code to the matching handler and completes it with a
 * data URL, scanned text or a status string. Each kind of request keeps its handler in a single
 * field, so a second request of the same kind before the first returns replaces the earlier
 * handler. onRestart separately relays a WeChat payment outcome read from a static field on
 * WXPayEntryActivity.
 */
package com.by.yuquan.app.webview;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.ActivityInterface;
import com.by.yuquan.app.base.CallBackIntent;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.webview.base.JsApi;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.app.webview.base1.OnReturnValue;
import com.by.yuquan.app.wxapi.WXPayEntryActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ImageBase64;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoWebViewActivity1 extends BaseWebViewActivity1 implements ActivityInterface {

    /**
     * Intent extra under which the scanner activity returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 1;
    public LinearLayout topbar_layout;
    /**
     * Set by takeCameraPhoto; a non-null value is what lets the capture branch of onActivityResult
     * build a data URL.
     */
    private File mFileFromCamera;
    private final int REQUEST_TAKE_CODE = 51;
    private final int REQ_CHOOSE = 50;
    /**
     * The file the camera actually writes to: the same object as mFileFromCamera before Android N,
     * and a separate temp file from N on.
     */
    private File mTakePhotoFile;
    /**
     * Shared by getPicture and getCamera, so it is completed by whichever photo branch of
     * onActivityResult runs next.
     */
    private CompletionHandler<String> completeHandler;
    private CompletionHandler<String> albcHandler;
    /**
     * When set, takes over the next REQUEST_TAKE_CODE result and is then cleared; see
     * startActivityForResultInf.
     */
    public CallBackIntent mCallBackIntent;
    private CompletionHandler<String> scanHandler;//扫一扫

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = (DWebView) findViewById(R.id.webView);

        // Exposes InJavaScriptLocalObj to page scripts as window.java_obj.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        topbar_layout = (LinearLayout) findViewById(R.id.topbar_layout);
        // The top bar is resized to the status bar height and shown only when that height is
        // non-zero; otherwise it keeps its inflated size and visibility.
        int stateBarHeight = getStateBarHeight();
        if (stateBarHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stateBarHeight);
            topbar_layout.setLayoutParams(layoutParams);
            topbar_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    public JsApi getObjcet2() {
        return new JsApi(this);
    }

    /**
     * 繼承父類
     *
     * @return
     */
    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:

                // The TBAUTH preference defaults to 1, so only a stored 0 reports success;
                // albcHandler must already have been set by albcAuth.
                int tbAuth = (int) SharedPreferencesUtils.get(this, "TBAUTH", 1);
                if (tbAuth == 0) {
                    albcHandler.complete("success");
                } else {
                    albcHandler.complete("fail");

                }
                break;
            case REQUEST_TAKE_CODE://拍照
                // Results started through startActivityForResultInf share this request code and go
                // only to the registered callback; clearing it sends later captures back to the
                // JavaScript path.
                if (mCallBackIntent != null) {
                    mCallBackIntent.onResult(resultCode, data);
                    mCallBackIntent = null;
                    break;
                }
                try {
                    String baseurl = "";
                    if (resultCode == RESULT_OK) {
                        // The photo is read from mTakePhotoFile, which on Android N and later
                        // differs from mFileFromCamera; the scan broadcast makes the new photo
                        // visible to the media store.
                        if (mFileFromCamera != null) {
                            String filePath = mTakePhotoFile.getAbsolutePath();
                            File compressFile = new File(filePath);
                            Uri contentUri = Uri.fromFile(compressFile);
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                            sendBroadcast(mediaScanIntent);

                            baseurl = "data:image/jpeg;base64," + ImageBase64.getImageStr(compressFile.getAbsolutePath());

                        }
                    }

                    // A cancelled capture leaves baseurl empty, so the page is still answered,
                    // with an empty string.
                    completeHandler.complete(baseurl);
                } catch (Exception e) {

                }
                break;
            case REQ_CHOOSE://选择图片
                try {
                    String baseurl = "";
                    // Without an OK result or returned data, the page receives an empty string.
                    if (resultCode == RESULT_OK && data != null) {
                        String uriPath = data.getDataString();
                        if (uriPath != null) {
                            Uri uri = Uri.parse(uriPath);
                            String path = getRealPathFromURI(uri);
                            // A picture with no file path in the media store is read through its URI.
                            baseurl = "data:image/jpeg;base64," + (path != null ? ImageBase64.fileToBase64(new File(path)) : ImageBase64.streamToBase64(getContentResolver().openInputStream(uri)));
                        }
                    }

                    completeHandler.complete(baseurl);
                } catch (Exception e) {
                }
                break;
            case REQUEST_CODE_SCAN:
                // A cancelled scan leaves scanHandler uncompleted.
                if (resultCode == RESULT_OK && data != null) {
                    String codedContent = data.getStringExtra(DECODED_CONTENT_KEY);
                    if (scanHandler != null) {
                        scanHandler.complete(codedContent);
                    }
                }

                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //微信支付状态回调到h5
        if (mBaseObject.payCallBack == null) {
            return;
        }
        // -10 marks "no pending result": 0 is sent as "0" and any other code as "-1", and the
        // field is reset to -10 so the same result is not delivered again on the next restart.
        if (WXPayEntryActivity.ERRCODE != -10) {
            if (WXPayEntryActivity.ERRCODE == 0) {
                mBaseObject.payCallBack.complete("0");
            } else {
                mBaseObject.payCallBack.complete("-1");
            }
            WXPayEntryActivity.ERRCODE = -10;
        }
    }

    /**
     * Runs page-side setup: it rewrites link clicks, injects injection_js, and tells the page its
     * platform and app version. An exception in the first block skips its remaining steps but
     * still lets the version call run.
     */
    public void success() {
        try {
            // Gives every anchor with a usable href an onclick that navigates through
            // window.location.href; hrefs that are empty, "null" or a bare javascript: are
            // skipped.
            webView.loadUrl("javascript:"+"var href=document.getElementsByTagName('a');for(var i=0;i<href.length;i++){\n" +
                    " if(href[i].href=='' || href[i].href=='null' || href[i].href=='javascript:;' || href[i].href=='javascript:'){continue;}" +
                    "href[i].onclick=function(){" +
                    "window.location.href=this.getAttribute(\"href\");" +
                    "}" +
                    "};");

            if(!TextUtils.isEmpty(injection_js)) {
                webView.loadUrl("javascript:"+injection_js);
            }

            // Calls the page's deviceType handler with "android"; the returned value is ignored.
            webView.callHandler("deviceType", new Object[]{"android"}, new OnReturnValue<Integer>() {

                @Override
                public void onValue(Integer retValue) {

                }
            });
        } catch (Exception ex) {

        }

        try {
            //获取版本号
            webView.callHandler("getVersion", new Object[]{AppUtils.getVerName(this)}, new OnReturnValue<Integer>() {

                @Override
                public void onValue(Integer retValue) {

                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Registered as java_obj; getSource only logs the HTML that a script passes in.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            Log.d("html=", html);
        }
    }

    @Override
    public void setIsFullScreen(boolean isFullScreen) {
        // Only hides the bar; passing false leaves the current visibility unchanged.
        if (isFullScreen) {
            //全屏模式
            topbar_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Bridge object for page scripts. Each method takes the page's parameters and a
     * CompletionHandler for the asynchronous reply.
     */
    class MyWebViewBaseObject extends WebViewBaseObject1 {

        private TaoBaoQuanDaoDialog taoBaoQuanDaoDialog;

        public MyWebViewBaseObject(Context c) {
            super(c);
        }

        /**
         * Hold the latest albcAuth call's parameters; they are read only when the dialog is closed
         * or confirmed.
         */
        String oauth_url = "";
        Object albcParams;

        @JavascriptInterface
        public void albcAuth(final Object params, CompletionHandler<String> handler) {
            albcHandler = handler;
            albcParams = params;

            // The dialog is built once and reused, and its listener reads albcParams at click
            // time, so it always uses the most recent call's parameters.
            if (taoBaoQuanDaoDialog == null) {
                taoBaoQuanDaoDialog = new TaoBaoQuanDaoDialog(AutoWebViewActivity1.this, R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        try {
                            // params must be a JSONObject with a url string; if the key is
                            // missing, the JSONException leaves oauth_url at its previous value.
                            oauth_url = ((JSONObject) albcParams).getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A missing url or a declined dialog both answer "fail"; on confirm, no
                        // answer is given here.
                        if (TextUtils.isEmpty(oauth_url)) {
                            albcHandler.complete("fail");
                            return;
                        }

                        if (confirm) {
                            BaiChuanUtils.getInstance(AutoWebViewActivity1.this).auth(oauth_url);
                        } else {
                            albcHandler.complete("fail");
                        }
                    }
                }).setTitle("淘宝渠道认证");
            }
            // Repeated calls while the dialog is open only replace the handler and parameters.
            if (!taoBaoQuanDaoDialog.isShowing()) {
                taoBaoQuanDaoDialog.show();
            }
        }

        /**
         * 获取到拍照和选择的图片base字符串
         *
         * @param params
         * @param handler
         */
        @JavascriptInterface
        public void getPicture(Object params, CompletionHandler<String> handler) {
            completeHandler = handler;
            selectImage();
        }

        @JavascriptInterface
        public void getCamera(Object params, CompletionHandler<String> handler) {
            completeHandler = handler;
            takeCameraPhoto();
        }

        @JavascriptInterface
        public void FNScanner(Object params, CompletionHandler<String> handler) {
            /*
             *第 1 步: 请求 CAMERA 权限
             */
            if (ContextCompat.checkSelfPermission(AutoWebViewActivity1.this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AutoWebViewActivity1.this,
                        new String[]{Manifest.permission.CAMERA}, // 请求的权限
                        1); // 请求码
            } else {
                scanHandler = handler;
                final Intent intent = new Intent(AutoWebViewActivity1.this, CaptureActivity.class);
                AutoWebViewActivity1.this.startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        }
    }

    /**
     * Lets other code take a camera-type result through this activity: the callback receives the
     * REQUEST_TAKE_CODE result in place of completeHandler.
     */
    public void startActivityForResultInf(Intent intent, CallBackIntent callBackIntent) {
        mCallBackIntent = callBackIntent;
        startActivityForResult(intent, REQUEST_TAKE_CODE);
    }

    /**
     * 从相册选择照片。
     */
    private void selectImage() {
        // Before KitKat, a generic image content picker is used; from KitKat on, a MediaStore
        // image pick wrapped in a chooser. Both return through REQ_CHOOSE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

            startActivityForResult(intent, REQ_CHOOSE);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent = Intent.createChooser(intent, null);
        startActivityForResult(intent, REQ_CHOOSE);
    }

    /**
     * 拍照
     */
    public void takeCameraPhoto() {
        // Devices without any camera get a toast, and completeHandler is not completed.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ToastUtils.showCenter(this, "设备无摄像头");
            return;
        }

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // nanoTime in the name keeps successive captures from overwriting each other.
        mFileFromCamera = new File(path, System.nanoTime() + ".jpg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {// 24以下
            mTakePhotoFile = mFileFromCamera;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
            startActivityForResult(intent, REQUEST_TAKE_CODE);
            return;

        }
        try { // 24以后
            // createTempFile adds its own random digits after the prefix, giving a name such as Zp
            // followed by the nanoTime and those digits, ending in .jpg, in DCIM.
            mTakePhotoFile = File.createTempFile("Zp" + System.nanoTime(),
                    ".jpg", new File(path));

            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName()
                            + ".provider", mTakePhotoFile));// 将拍取的照片保存到指定URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_TAKE_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Alternative capture into Pictures/temp.jpg, which is overwritten each time. It shares
     * REQUEST_TAKE_CODE with takeCameraPhoto but sets neither file field, so onActivityResult
     * reads whatever those fields already hold.
     */
    public void takePic() {
        try {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtils.showCenter(this, "请确认已经插入SD卡");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Environment.
                    getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
            Uri uri = Uri.fromFile(file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_TAKE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换uri
     *
     * @param contentUri
     * @return
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }
}
