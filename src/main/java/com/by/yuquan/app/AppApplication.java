/*
 * Sets up process-wide state and many SDKs at startup and exposes shared data through public
 * static fields. attachBaseContext installs MultiDex and creates a DemoApplication through the
 * class loader, binding it to the base context by reflection; onCreate forwards to that instance
 * first. onCreate then reads manifest metadata into the Url singleton and key fields, starts a
 * background thread for push, image loading, database and shopping SDK setup, and runs the rest on
 * the main thread. Other screens read and write the static fields as a global cache, and reInitApp
 * restarts the UI from the welcome screen.
 */
package com.by.yuquan.app;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.by.yuquan.app.base.AppFrontBackHelper;
import com.by.yuquan.app.base.PreLoadX5Service;
import com.by.yuquan.app.base.baidu.service.LocationService;
import com.by.yuquan.app.base.utils.module.ChanShanJiaUtil;
import com.by.yuquan.app.base.utils.module.ReadBookUtils;
import com.by.yuquan.app.shopinfo.img.TestImageLoader;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.greendao.entity.DbManager;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.previewlibrary.ZoomMediaLoader;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tim.demo.DemoApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.youquanyun.app.greendao.DaoMaster;
import com.youquanyun.app.greendao.DaoSession;
import com.zzhoujay.richtext.RichText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppApplication extends Application {
    /**
     * Created in initBaiDuLocation near the end of onCreate, so it is null until then.
     */
    public LocationService locationService;
    /**
     * 商城访问参数
     */
    public static String OAUTHURL = "";
    /**
     * Empty until getConfigInfo copies the WEIXIN_APPID meta-data value into it; stays empty if
     * the package lookup fails.
     */
    public static String WX_APP_ID = "";
    public static String QQ_APP_ID = "";
    public static String kpl_keySecret = "";
    public static String WEIBO_APP_ID = "";
    public static String kpl_appKey = "";
    public static  boolean ISPRELOADSHANGCHENG=false;
    /**
     * Defaults to false; it sets the JVerification and StatConfig debug modes and gates the
     * server-address overrides in getConfigInfo.
     */
    public static boolean ISDEBUG=false;
    public static HashMap WX_XCX_CONFIG;
    public static ArrayList SUPERDOORCONFIGDATA;
    public static List HOMEN_CONTENT;
    public static List HOMEN_CHILD_CONTENT;//记录当前的homeen,child
    public static int APP_STATUS;
    /**
     * Set to true each time the front/back helper registered in onCreate reports the app came to
     * the foreground.
     */
    public static boolean IS_ON_FRONT;
    /**
     * Built in attachBaseContext; it stays null if loading the class fails, which is why onCreate
     * checks it before forwarding.
     */
    private DemoApplication moduleApplication;


    /**
     * Assigned in initBaiDuLocation, so it is null before onCreate reaches that step.
     */
    public Vibrator mVibrator;

    /**
     * Assigned at the start of onCreate, so it is null before the application has been created.
     */
    public static AppApplication instance;
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    public static String NETERR_TEXT = "";
    public static HashMap SUPERSEARCH_DATA;//超级搜索的
    public static String NODATA_TEXT = "";
    public static int IS_APP_STORE;
    public static int ISMALLSHOP;
    public static int ISMALLUNDERSHOP;
    public static boolean IS_SHOW_SEARCH = true;
    public static boolean ISZIYOU_TAOBAO;
    public static HashMap H5_SHOUYE;//底部五个类的详情
    public static List SUPER_CONFIG_TOP;//首页上部超级导航
    public static String GOODINFOLINGQUANBG = "";
    public static HashMap HOME_SLIDES_DATA;
    public static HashMap USER_CONFIG;
    public static HashMap IMG_CONFIG;
    public static HashMap FANS_PAGE_CONFIG;
    public static HashMap USER_DATA;//个人信息缓存，退出登陆被清空
    public static HashMap INVITATIONINFO;//仅仅记录一下user信息，不被清空
    public static HashMap THEME;//编辑主题
    public static HashMap SHOPINFO_PAGE_CONFIG;//店铺页面的配置List<ShopConfigData>
    public static HashMap FOOTERDATA;//底部菜单
    public static ArrayList HOME_CHANNER;//上部频道数据
    public static ArrayList MYSELFTCONFIG;//记录用户打开的是哪个主题
    public static HashMap USER_EQUITY_TYPE;//个人权益默认显示类型
   public static  HashMap MATERIAL_TOP_DATA;
    public static boolean isUpdatingApp;//是否在下载应用更新包
    public static boolean IS_FIRST=true;
    public static List<HashMap> MESSAGE_TYPE;
    public static  boolean isLevelYqmShow=true;
    public static final long TIME_INTERVAL = 1000;
    /**
     * Wall-clock milliseconds recorded when onCreate starts; 0 until then.
     */
    public static long startTime = 0;
    public static final int SDKAPPID = 1400368457;
    /**
     * Passed to ReadBookUtils.init in onCreate.
     */
    private static final String APP_ID = "8512";


    /**
     * Holds the application context rather than an activity, so it can be kept in a static field
     * for the life of the process; null until onCreate sets it.
     */
    public static Context myAppContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // attachBaseContext runs before onCreate, so the embedded DemoApplication is created and
        // attached by now and gets its onCreate before this class's own setup.
        if(moduleApplication != null){
            moduleApplication.onCreate();
        }

        startTime = System.currentTimeMillis();
        instance = this;
        RichText.initCacheDir(this);

        // 在调用SDK任何接口之前调用初始化
        JVerificationInterface.init(this);

        // 设置debug模式，开发调试时建议打开
        JVerificationInterface.setDebugMode(ISDEBUG);

        // The listener only logs on going to the background; only onFront changes state here.
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.i("LoginService", "onFront:========================= ");
                IS_ON_FRONT = true;
            }

            @Override
            public void onBack() {
                Log.i("LoginService", "onBack:========================== ");
            }
        });
        // Set before the background thread starts and before getMyAppContext is used for the
        // crash-report data below.
        myAppContext = getApplicationContext();

        //图片
        ViewTarget.setTagId(R.id.glide_tag);
        // The server addresses are read before any screen can send a request; getConfigInfo
        // also fills kpl_appKey and kpl_keySecret, which initKaipule reads below.
        getConfigInfo();
        // Slow setup runs off the main thread. Nothing on the main thread waits for this thread,
        // so code started there must not assume it has finished.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ZoomMediaLoader.getInstance().init(new TestImageLoader());
                initJPush();
                initImageLoader();
                // A database failure is only logged so the Alibc and Kepler setup after it in this
                // thread still runs.
                try {
                    DbManager.getInstance(getApplicationContext());
                } catch (Exception e) {
                    Log.i("ERROR", "数据库初始化失败");
                }
                initAilBaichuan();
                initKaipule();
            }
        }.start();


        // These steps stay on the main thread and run while the background thread may still be
        // working.
        initX5();
        inportMTA();
        CrashReport.initCrashReport(getApplicationContext());
        ReadBookUtils.init(this, APP_ID);
        // If reading the IMEI or phone number throws, the exception is caught so location and
        // later setup still run.
        try {
            CrashReport.putUserData(getApplicationContext(), "imei", AppUtils.getIMEI(getMyAppContext()));
            CrashReport.putUserData(getApplicationContext(), "mobile", AppUtils.getUserPhone(getMyAppContext()));
        } catch (Exception e) {

        }
        initBaiDuLocation();
        AppUtils.getIMEI(this);
        // 闪验SDK初始化
        ChanShanJiaUtil.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // You must call this method,  防止 Multidex support library is missing.
        MultiDex.install(this);
        // Called here because the base context now exists; the module instance needs it for its
        // own attach below.
        moduleApplication = getModuleApplicationInstance(this);
        try { // 通过反射调用桩模块Application的attach，绑定当前的base context
            // Application.attach is not public, so it is looked up reflectively and made
            // accessible before being invoked on the module instance with this application's base
            // context.
            Method m = Application.class.getDeclaredMethod("attach", Context.class);
            if (m != null) {
                m.setAccessible(true);
                // 传入桩模块Application实例
                m.invoke(moduleApplication, getBaseContext());
            }
        } catch (Exception e) {
            // A failure here leaves the module instance created but unattached, and startup
            // carries on.
            e.printStackTrace();
        }
    }

    // 通过反射获取桩模块的Application
    private DemoApplication getModuleApplicationInstance(Context ctx) {
        try {
            // Creates the instance only once; a second call returns the existing one.
            if (moduleApplication == null) { // 获取Application ClassLoader
                ClassLoader cl = ctx.getClassLoader();
                if (cl != null) { // 加载Application类并生成实例
                    Class<?> loadedClass = cl.loadClass(DemoApplication.class.getName());
                    if (loadedClass != null) {
                        // newInstance uses DemoApplication's no-argument constructor.
                        moduleApplication = (DemoApplication) loadedClass.newInstance();
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the method returns the current field, which is still null when
            // nothing was created.
            e.printStackTrace();
        }
        return moduleApplication;
    }

    /**
     * 腾讯的统计
     */
    private void inportMTA() {
        // Lifecycle callbacks are registered on the application so activity statistics are
        // recorded for every screen.
        StatConfig.setDebugEnable(ISDEBUG);
        StatService.registerActivityLifecycleCallbacks(this);
    }

    private void getConfigInfo() {
        try {
            // GET_META_DATA is required; without it appInfo.metaData is not filled in.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            WX_APP_ID = appInfo.metaData.getString("WEIXIN_APPID");
            kpl_appKey = appInfo.metaData.getString("KPL_APPKEY");
            kpl_keySecret = appInfo.metaData.getString("KPL_KEYSECRET");
            // BIZID, BASEURL and HTMLBASEURL come from the manifest meta-data.
            Url.getInstance().init(appInfo.metaData.getInt("BIZID"), appInfo.metaData.getString("BASEURL"), appInfo.metaData.getString("HTMLBASEURL"));
            // The business id stored for the user then replaces the manifest BIZID.
            Url.getInstance().BIZID=  UserInfoUtils.getInstance(this).getBizid();
            // Release builds skip this block and keep the manifest addresses.
            if (ISDEBUG) {
                String h5Url = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", ""));
                // An empty stored H5 URL keeps the manifest HTML base URL.
                if (!TextUtils.isEmpty(h5Url)) {
                    Url.getInstance().BASE_HTML_URL = h5Url;
                }
                int ip_state = (int) SharedPreferencesUtils.get(this, "ip_state", 0);
                // ip_state 1 or 2 selects a fixed base URL, 3 reads ip_zdy_url with a fallback,
                // and 0 or any other value keeps the manifest BASEURL; for example a stored 3 with
                // no ip_zdy_url gives the fallback address.
                switch (ip_state) {
                    case 1:
                        Url.getInstance().BASEURL = "http://api-main.example";
                        break;
                    case 2:
                        Url.getInstance().BASEURL = "http://api-test.example";
                        break;
                    case 3:
                        Url.getInstance().BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", "http://api-test.example"));
                        break;
                }

            }
            // Called only after BIZID and both base URLs have their final values.
            Url.getInstance().setAttributeValue();
            Log.i("Application", "-----------WX_APP_ID----" + WX_APP_ID + "--kpl_appKey-" + kpl_appKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 极光推送
     */
    private void initJPushYY() {
        // 初始化 JPush
        JPushInterface.init(this);
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this, R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text, R.id.time);
        builder.statusBarDrawable = R.mipmap.logo;
        builder.layoutIconDrawable = R.mipmap.logo;
        JPushInterface.setPushNotificationBuilder(2, builder);
        JPushInterface.getRegistrationID(this);
        JPushInterface.setChannel(this, getPackageName());
    }

    private void initJPush() {
        // 初始化 JPush
        JPushInterface.init(this);
        // The basic builder uses the default system notification layout with the app logo as
        // status-bar icon.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;
        // 用户点击通知栏通知之后，会自动 dismiss 通知。
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        // 声音、震动、指示灯均使用默认样式
        // 蜂鸣器、wake_lock、LED 灯等受权限控制的行为，需要有相关权限才行。
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Applies to every notification that does not name a specific builder.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
        JPushInterface.getRegistrationID(this);
        // The package name is used as the channel so pushes can be told apart per app package.
        JPushInterface.setChannel(this, getPackageName());
    }


    private void initLeakCanary() {//内存检测
        // LeakCanary runs its heap analysis in a separate process that also creates this
        // Application; returning there keeps install out of that process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    private void initAilBaichuan() {
        // Initialization is asynchronous and both outcomes are only logged, so the app continues
        // either way.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.i("baichuan", "-------初始化成功----------");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("baichuan", "-------初始化失败,错误码------code----" + code);
            }
        });
    }

    private void initBaiDuLocation() {
        /***
         * 初始化定位sdk，建议在Application中创建
         */
        locationService = new LocationService(getApplicationContext());
        // Uses the application context so the service is not tied to any activity.
        mVibrator = (Vibrator) getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Location service and SDKInitializer are both set up here at the end of onCreate.
        SDKInitializer.initialize(getApplicationContext());
    }

    private void initImageLoader() {
        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
        // Three loader threads run at priority NORM_PRIORITY - 2, which is 5 - 2 = 3.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5加密
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(10 * 1024 * 1024)   // 内存缓存的最大值
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)//可以缓存的文件最大大小
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(defaultDisplayImageOptions)
                .writeDebugLogs()
                .build();
        // Must run before any ImageLoader display call; it happens on the background thread
        // started in onCreate.
        ImageLoader.getInstance().init(config);
    }

    private void initX5() {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Settings must be passed to QbSdk before the X5 core is loaded, so this precedes
            // starting the preload service.
            map.put("use_speedy_classloader", true);
            QbSdk.initTbsSettings(map);
            // The preload service is started from here; any exception in this block is caught so
            // onCreate continues.
            startService(new Intent(this, PreLoadX5Service.class));
        } catch (Exception e) {
        }
    }

    private  void initKaipule(){
         // Needs the keys that getConfigInfo set in onCreate before this thread started.
         KeplerApiManager.asyncInitSdk(this, kpl_appKey, kpl_keySecret,
                new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        //初始化SDK成功
                        Log.e("Kepler","Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler","Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
                        //初始化SDK失败,请检查接入参数或网络情况
                    }
                });
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getMyAppContext() {
        return myAppContext;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 固定字体缩放比例，不跟随系统字体大小
        Configuration configuration = resources.getConfiguration();
        // Any system font scale other than 1.0, such as 1.3, is reset to 1.0 so text keeps its
        // designed size; the configuration is updated only when it differs.
        if(configuration.fontScale!=1.0f){
            configuration.fontScale=1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 重启APP
     */
    public static void reInitApp() {

        Intent intent = new Intent(myAppContext, WelComeActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // removes the existing task so WelComeActivity becomes its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        myAppContext.startActivity(intent);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private SQLiteDatabase db; // 数据库
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper dbHelper;
    private DaoSession mDaoSession;


}
