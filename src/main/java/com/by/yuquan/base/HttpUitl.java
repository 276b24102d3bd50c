/*
 * Sends the app's HTTP requests through one shared OkHttpClient with 10-second connect and read
 * timeouts, and downloads files with HttpURLConnection. get, getastoken, post and postAsToken each
 * first get a Unix timestamp in seconds from getNetTime, then sign the text built from TOKEN,
 * "android", that timestamp and AppUtils.IEMI, and enqueue the request with the same set of
 * headers. TOKEN and AppUtils.IEMI are static fields filled in elsewhere, so their values at call
 * time are what gets sent. The two GET methods place params in the query string and the two POST
 * methods send them as a form body; params never enter the signature.
 */
package com.by.yuquan.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUitl {

    /**
     * Session token sent as both "token" and "x-token" headers and as the first part of the signed
     * text; empty until other code assigns it.
     */
    public static String TOKEN = "";
    public static final String CONTENTTYPE_1 = "application/x-www-form-urlencoded";
    /**
     * A single client serves every request, so connections and its dispatcher threads are shared;
     * enqueued callbacks run on those threads.
     */
    private static OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final String TAG = "HttpUitl";


    /**
     * 将MAP按照Key排序后放入有序的Map
     */
    private static LinkedTreeMap<String, String> formKeySort(HashMap<String, String> map) {
        // Returns a map that iterates in the keys' natural order, e.g. {b=2, a=1} iterates a then
        // b, because LinkedTreeMap keeps insertion order and the keys are sorted first; a null map
        // gives an empty map.
        LinkedTreeMap<String, String> treeMap = new LinkedTreeMap<>();
        if (map == null) {
            return treeMap;
        }
        Object[] objects = map.keySet().toArray();
        Arrays.sort(objects);
        for (Object key : objects) {
            treeMap.put(String.valueOf(key), map.get(key));
        }
        return treeMap;
    }

    /**
     * 由token、平台、时间戳和设备号拼接后生成签名
     */
    private static synchronized String getSign(HashMap<String, String> params, String timestamp) {
        // The signed text has the form TOKEN@android@timestamp@IEMI, e.g. token "T", timestamp
        // "100" and device id "D" give "T@android@100@D". The method is synchronized on the class,
        // so concurrent callers sign one at a time.
        StringBuffer returnStringBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(TOKEN)) {
            TOKEN.replaceAll("=", "\\=");
        }
        returnStringBuffer.append(TOKEN);
        returnStringBuffer.append("@");
        returnStringBuffer.append("android");
        returnStringBuffer.append("@");
        returnStringBuffer.append(timestamp);
        returnStringBuffer.append("@");
        returnStringBuffer.append(AppUtils.IEMI);
        return getHmacMd5Str(returnStringBuffer.toString());
    }

    /**
     * Computes HMAC-MD5 over the ASCII bytes of the given text, keyed with the UTF-8 bytes of
     * Url's BIZID as text, and renders it as 32 hex characters. Returns null if any step throws;
     * the request methods send "" in x-sign in that case.
     */
    public static String getHmacMd5Str(String key) {
        String hash = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(String.valueOf(Url.getInstance().BIZID).getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(key.getBytes("ASCII"));
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < rawHmac.length; i++) {
                String strTemp = Integer.toHexString(rawHmac[i] & 0xFF);
                // toHexString gives a single digit for bytes below 16, so a '0' is prepended to
                // keep two characters per byte, e.g. 0x0A becomes "0a"; its digits are already
                // lowercase.
                if (strTemp.length() == 1)
                    result.append('0');
                result.append(strTemp);
            }
            hash = result.toString();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(hash)) {
            hash.toLowerCase();
        }
        return hash;
    }

    /**
     * @Description GET方法
     */
    public static void get(final String url, final HashMap<String, String> params, final Callback callback) {
        // Passing false makes getNetTime use the device clock and call time() synchronously, so
        // the request is enqueued before get returns.
        HttpUitl.getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String timestamp) {
                String sign = getSign(params, timestamp);
                StringBuffer stringBuffer = new StringBuffer(url);
                // i counts appended pairs. The first pair gets "?" and the rest get "&". Keys and
                // values are URL-encoded as UTF-8, and a URL that already contains "?" gets a
                // second one.
                int i = 0;
                // HashMap iteration order is unspecified, so the order of query pairs can differ
                // from the insertion order.
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry<String, String> next = iterator.next();
                    if (next != null) {
                        if (i == 0) {
                            stringBuffer.append("?");
                            stringBuffer.append(encode(next.getKey()));
                            stringBuffer.append("=");
                            stringBuffer.append(encode(next.getValue()));
                        } else {
                            stringBuffer.append("&");
                            stringBuffer.append(encode(next.getKey()));
                            stringBuffer.append("=");
                            stringBuffer.append(encode(next.getValue()));
                        }
                        i++;
                    }
                }
                // Logs the full URL, parameters included.
                Log.i(TAG, stringBuffer.toString() + "");
                // These headers are identical in all four request methods; a null signature is
                // sent as "".
                Request request = new Request.Builder()
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", timestamp)
                        .addHeader("x-sign", sign==null||TextUtils.isEmpty(sign)?"":sign)
                        .url(stringBuffer.toString())
                        .build();
                client.newCall(request).enqueue(callback);
            }
        });

    }

    /**
     * URL-encodes a query name or value as UTF-8; a null value is sent as the text "null".
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    //判断网络
    public static boolean checkNetwork(Activity context) {
        // True only when there is an active network that reports itself connected; a network still
        // connecting counts as false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds and signs a GET request the same way as get: params become UTF-8 encoded query pairs
     * after url, the first prefixed with "?" and the rest with "&".
     */
    public static void getastoken(final String url, final HashMap<String, String> params, final Callback callback) {
        HttpUitl.getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String timestamp) {
                String sign = getSign(params, timestamp);
                StringBuffer stringBuffer = new StringBuffer(url);
                int i = 0;
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (next != null) {
                        if (i == 0) {
                            stringBuffer.append("?");
                            stringBuffer.append(encode(next.getKey()));
                            stringBuffer.append("=");
                            stringBuffer.append(encode(next.getValue()));
                        } else {
                            stringBuffer.append("&");
                            stringBuffer.append(encode(next.getKey()));
                            stringBuffer.append("=");
                            stringBuffer.append(encode(next.getValue()));
                        }
                    }
                    i++;
                }
                Log.i(TAG, stringBuffer.toString() + "");
                Request request = new Request.Builder()
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", timestamp)
                        .addHeader("x-sign", sign==null||TextUtils.isEmpty(sign)?"":sign)
                        .url(stringBuffer.toString())
                        .build();
                client.newCall(request).enqueue(callback);
            }
        });

    }

    /**
     * Builds a POST with params as a FormBody, which OkHttp encodes as
     * application/x-www-form-urlencoded; a null key or value makes add throw inside time(), before
     * anything is enqueued.
     */
    public static void postAsToken(final String url, final HashMap<String, String> params, final Callback callback) {
        HttpUitl.getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String timestamp) {
                String sign = getSign(params, timestamp);
                final FormBody.Builder builder = new FormBody.Builder();
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (next != null) {
                        builder.add(next.getKey(), next.getValue());
                    }
                }
                // The URL is used as given; a malformed one makes Request.Builder.url throw
                // IllegalArgumentException.
                Request request = new Request.Builder()
                        .url(url)
                        .post(builder.build())
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", timestamp)
                        .addHeader("x-sign", sign==null||TextUtils.isEmpty(sign)?"":sign)
                        .build();
                client.newCall(request).enqueue(callback);
            }
        });

    }

    /**
     * Sends params as a form-encoded POST with the same headers and signature as postAsToken.
     */
    public static void post(final String url, final HashMap<String, String> params, final Callback callback) {
        HttpUitl.getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String timestamp) {
                String sign = getSign(params, timestamp);
                final FormBody.Builder builder = new FormBody.Builder();
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (next != null) {
                        builder.add(next.getKey(), next.getValue());
                    }
                }
                Request request = new Request.Builder()
                        .url(url)
                        .post(builder.build())
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", timestamp)
                        .addHeader("x-sign", sign==null||TextUtils.isEmpty(sign)?"":sign)
                        .build();
                client.newCall(request).enqueue(callback);
            }
        });

    }

    /**
     * Blocking GET download of urlStr into path + fileName; the two are joined by plain
     * concatenation, so path needs a trailing separator, e.g. "/data/dl/" + "a.apk". Missing
     * directories are created, errors are printed and swallowed, and the streams and connection
     * are closed in finally.
     */
    public static void downloadFile(String urlStr, String path, String fileName) {
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        HttpURLConnection httpUrlConnection = null;
        URL url = null;
        byte[] buf = new byte[1024];
        int size = 0;
        try {
            url = new URL(urlStr);
            if (url != null) {
                httpUrlConnection = (HttpURLConnection) url.openConnection();
                // Only the connect phase gets a timeout here, 50 seconds.
                httpUrlConnection.setConnectTimeout(50 * 1000);
                httpUrlConnection.setDoInput(true);
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.setRequestProperty("Charset", "utf-8");
                httpUrlConnection.connect();
                String fullFilePath = httpUrlConnection.getURL().getFile();
                File fileParent = new File(path);
                if (!fileParent.exists()) {
                    fileParent.mkdirs();
                }
                File file = new File(path + fileName);
                // The file is created, and an existing one truncated by the stream below, before
                // the response code is checked, so a non-200 answer leaves an empty file.
                file.createNewFile();
                fos = new FileOutputStream(file);
                if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpUrlConnection.getInputStream();
                    int len = httpUrlConnection.getContentLength();
                    bis = new BufferedInputStream(inputStream);
                    // Copies the body in chunks of up to 1024 bytes until read returns -1 at end
                    // of stream.
                    while ((size = bis.read(buf)) != -1) {
                        fos.write(buf, 0, size);
                    }
                    inputStream.close();
                    bis.close();
                }
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) bis.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
            }
            if (httpUrlConnection != null) httpUrlConnection.disconnect();
        }
    }


    /**
     * Receives a Unix time in seconds as a decimal string.
     */
    public interface CallTimeBack {
        void time(String timestamp);
    }

    /**
     * With isNetTime false, calls back at once with the device clock in seconds; with true, it
     * connects to a fixed web page and uses its Date response header, falling back to the device
     * clock when the header is missing or anything throws. Either way back.time runs on the
     * caller's thread, so the true branch blocks on network I/O; every request method in this
     * class passes false.
     */
    public static void getNetTime(boolean isNetTime, CallTimeBack back) {
        if (!isNetTime) {
            back.time(String.valueOf(new Date().getTime() / 1000));
        } else {
            try {
                URL url = null;//取得资源对象
                url = new URL("https://www.baidu.com/");
                URLConnection uc = null;//生成连接对象
                uc = url.openConnection();
                //发出连接
                uc.setReadTimeout(5000);
                uc.connect();
                long ld = 0;//取得网站日期时间
                // getDate returns milliseconds, or 0 when the response has no Date header; integer
                // division truncates, e.g. 1,000,500 ms gives 1000 s.
                ld = uc.getDate() / 1000;//毫秒转换为秒

                if (ld == 0) {
                    ld = new Date().getTime() / 1000;
                }
                back.time(String.valueOf(ld));
            } catch (Exception ex) {
                back.time(String.valueOf(new Date().getTime() / 1000));
            }
        }

    }

}
