/*
 * Shows the login entry screen and sends the user down one of three paths: WeChat authorization,
 * one-tap number verification through JVerificationInterface and JpushLoginUtils, or the
 * mobile-number screen MyLoginMobileActivity. When the WeChat app is missing, initView picks a
 * route on its own at start. dealData swaps the default logo for a stored image. A WeChat tap
 * sends an auth request and sets isWeiXinLogining. WeChat's reply lands in WXEntryActivity's
 * static resp and code, and onResume reads them on return and trades the code with the server
 * through LoginService. It then saves the session to SharedPreferences, sets JPush tags and alias,
 * and may send the user on to phone binding.
 */
package com.by.yuquan.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tim.demo.utils.ImInitUtli;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录首页，公司logo
 */
public class MyLoginSelectFragment extends BaseFragment {
    /**
     * Epoch milliseconds of the last accepted phone-button tap; a new tap must come more than 1000
     * ms later to be handled.
     */
    private long mLastPhoneClickTime = 0; //防止重复点击
    /**
     * Same 1000 ms rule for the WeChat button, checked only while no WeChat request is pending.
     */
    private long mLastWxClickTime = 0; //防止重复点击
    /**
     * 应用图标
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Default logo; dealData hides it when a stored login image takes its place.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Only one of these two buttons is visible at a time; phoneLogin swaps them.
     */
    @BindView(R.id.rl_phone_login)
    RelativeLayout rlPhoneLogin;
    @BindView(R.id.rl_wx_login)
    RelativeLayout rlWxLogin;
    /**
     * Both login buttons refuse to go on while this is unchecked; it starts checked when the
     * preference isAgree holds "1".
     */
    @BindView(R.id.cb_login_check)
    CheckBox cbLoginCheck;
    @BindView(R.id.tv_login_check)
    TextView tvLoginCheck;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;

    @BindView(R.id.tv_login_bottom_text)
    TextView tvLoginBottomText;

    @BindView(R.id.other_login_layout)
    LinearLayout other_login_layout;

    /**
     * Bottom toggle row; made invisible when USER_CONFIG sets IS_PHONE_LOGIN to "0", so the
     * buttons cannot be swapped.
     */
    @BindView(R.id.ll_login_bottom)
    LinearLayout ll_login_bottom;

    /**
     * True while the WeChat button is the one shown; starts true, so the first toggle tap sets it
     * false and shows the phone button.
     */
    private boolean isWxLogin = true;
    /**
     * Set just before the WeChat auth request is sent and cleared when the server answers, when the
     * screen resumes without a code, or when the fragment is destroyed, so a second tap cannot send
     * another request while one is in flight.
     */
    private boolean isWeiXinLogining = false;
    /**
     * Created in initView on the main thread; the server callback in onResume posts its work here
     * so view and activity calls run on that thread.
     */
    private Handler handler;
    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_login_select_layout_new, null);
        // The returned Unbinder's unbind() later nulls these fields and removes the click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        // Reset for every new view so a flag left from an earlier view cannot block the WeChat
        // button.
        isWeiXinLogining = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Points the shared JpushLoginUtils instance at this fragment's context before any one-tap
        // login started below.
        JpushLoginUtils.getInstance(getContext()).resetContext(getContext());
        initView();
        dealData();
    }

    private void initView() {
        handler = new Handler();
        if (AppApplication.USER_CONFIG != null&&"0".equals(AppApplication.USER_CONFIG.get("IS_PHONE_LOGIN"))){
            ll_login_bottom.setVisibility(View.INVISIBLE);
        }


        // The stored value may not be a String, so String.valueOf turns it into one before
        // comparing; the default "0" leaves the box unchecked.
        if("1".equals(String.valueOf(SharedPreferencesUtils.get(getContext(),"isAgree","0")))){
            cbLoginCheck.setChecked(true);
        }
        //判断，没有安装微信，如果支持一键登录，就帮助用户一键登录；不支持的话，就帮助用户跳转到手机 登录页面
        if (!Tools.isAppAvilible(getContext(), "com.tencent.mm")) {
            //判断是否支持手机号直接认证登录
            if (JVerificationInterface.checkVerifyEnable(getActivity())
                    && AppApplication.USER_CONFIG != null
                    &&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                // One-tap log-in, as the phone button starts it.
                JpushLoginUtils.getInstance(getActivity()).login_jpush();
            } else {
                // No WeChat and no one-tap: open the mobile screen as a plain login, not a binding
                // (isBind false).
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false );
                intent.putExtra("isBind",false );
                startActivity(intent);
                //界面跳转完毕，就不需要这个界面了
                if(getActivity()!=null) {
                    getActivity().finish();
                }
            }
        }
    }

    private void dealData() {
        // Default logo first; replaced below only when a stored image path exists.
        ImageUtils.setBigImgBackground(getContext(), ivLogo, R.mipmap.logo);

        // DENGLU_LOGO holds either a full URL or a path relative to Url's BASEURL; the default ""
        // means no image, and the logo stays.
        String splashImage = String.valueOf(SharedPreferencesUtils.get(getContext(), "DENGLU_LOGO", ""));
        if(!TextUtils.isEmpty(splashImage)){
            ivLogo.setVisibility(View.GONE);
            // The image view becomes a square as wide as the display, e.g. a 1080 px wide screen
            // gives 1080 x 1080.
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams= ivBg.getLayoutParams();
            layoutParams.width = width ;
            layoutParams.height = width ;
            ivBg.setLayoutParams(layoutParams);
            // A value containing "http" is loaded as it is; any other value is appended to
            // BASEURL. Glide keeps the decoded resource in its disk cache.
            if(splashImage.contains("http")) {
                Glide.with(getContext()).load(splashImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);
            }else{
                Glide.with(getContext()).load(Url.getInstance().BASEURL+splashImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivBg);

            }
        }
    }


    /**
     * Runs each time the fragment comes back to the foreground, including when WeChat hands
     * control back. The exchange starts only when WXEntryActivity holds an auth response with
     * ERR_OK and a non-empty code.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        //获取到微信登录的返回code
        if(WXEntryActivity.resp!=null&& WXEntryActivity.resp.getType()== ConstantsAPI.COMMAND_SENDAUTH&&WXEntryActivity.resp.errCode== BaseResp.ErrCode.ERR_OK&&!"".equals(WXEntryActivity.code)){
            LoginService.getInstance(getContext()).myWxLogin(WXEntryActivity.code, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                @Override
                public void success(final HashMap msg) {
                    // Cleared on any server answer, whatever its code, so the WeChat button works
                    // again.
                    isWeiXinLogining = false;
                    // A code other than "0" ends here; nothing is saved and the screen stays open.
                    if("0".equals(String.valueOf(msg.get("code")))) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // data is the user record; fields are read with
                                    // String.valueOf, so a missing field becomes the text "null".
                                    HashMap result_djf = (HashMap) msg.get("data");
                                    //保存用户信息
                                    String mustBindMobile = String.valueOf(result_djf.get("mustBindMobile"));
                                    try {
                                        // A biz_id that is present and not "null" replaces Url's
                                        // BIZID, then setAttributeValue runs. A non-numeric value
                                        // throws in Integer.valueOf before the assignment, so
                                        // BIZID stays as it was.
                                        String bizId = String.valueOf(result_djf.get("biz_id"));
                                        if (!TextUtils.isEmpty(bizId) && !"null".equals(bizId)) {
                                            Url.getInstance().BIZID = Integer.valueOf(bizId);
                                            Url.getInstance().setAttributeValue();
                                        }
                                    } catch (Exception e) {

                                    }
                                    if (!"1".equals(mustBindMobile)) {
                                        // Session saved as the whole record in JSON, plus token,
                                        // uid and mobile under their own keys.
                                        SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(result_djf));
                                        SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(result_djf.get("token")));
                                        SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(result_djf.get("uid")));
                                        SharedPreferencesUtils.put(getContext(), "MOBILE", String.valueOf(result_djf.get("mobile")));
                                        //初始化聊天系统
                                        try {
                                            // IM setup errors are printed and do not stop the
                                            // login.
                                            ImInitUtli.getInstance(getActivity()).initBYIm();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    //设置JPush
                                    try {
                                        // push_tags must be an ArrayList. Any error here, such as
                                        // a failed cast, skips the rest of this block, so the
                                        // alias (the uid) is not set either.
                                        ArrayList push_tags_array = (ArrayList)result_djf.get("push_tags");
                                        JpushLoginUtils.getInstance(getContext()).setJpushTags(push_tags_array);
                                        JpushLoginUtils.getInstance(getContext()).setAlias(String.valueOf(result_djf.get("uid")));
                                    } catch (Exception e) {

                                    }
                                    // Saved whether or not a phone binding is required.
                                    SharedPreferencesUtils.put(getContext(), "REFERRER", String.valueOf(result_djf.get("referrer")));
                                    String mobile_djf = String.valueOf(result_djf.get("mobile"));
                                    // String.valueOf turns a missing key into the text "null",
                                    // which counts as no mobile, as an empty string does.
                                    if (TextUtils.isEmpty(mobile_djf) || "null".equals(mobile_djf)) {
                                        // No mobile on the account. One-tap binding is used when
                                        // the device supports verification and PHONE_LOGIN_MODE is
                                        // "1" or "2". That path returns from run(), so this
                                        // activity is not finished and no invitation data is
                                        // posted.
                                        if (JVerificationInterface.checkVerifyEnable(getActivity())
                                                &&AppApplication.USER_CONFIG != null
                                                &&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                                            JpushLoginUtils.getInstance(getContext()).bindPhone_jpush(mustBindMobile,String.valueOf(result_djf.get("token")));
                                            return;
                                        } else {
                                            // Otherwise the mobile screen opens in binding mode.
                                            // When binding is required it also carries the token
                                            // as WxIntoToken, and execution then falls through to
                                            // finish this activity.
                                            Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                                            if (!"1".equals(mustBindMobile)) {
                                                intent.putExtra("isAllowJump", false);
                                            } else {
                                                intent.putExtra("isAllowJump", false);
                                                intent.putExtra("WxIntoToken", String.valueOf(result_djf.get("token")));
                                            }
                                            intent.putExtra("isBind", true);
                                            startActivity(intent);

                                        }
                                    }
                                    if (!"1".equals(mustBindMobile)) {
                                        // Both callbacks are empty; the result is not used.
                                        MySelfService.getInstance(getContext()).postInvitationData(new OnLoadListener<HashMap>() {
                                            @Override
                                            public void success(HashMap msg) {

                                            }

                                            @Override
                                            public void fail(HashMap msg) {

                                            }
                                        });
                                    }
                                    // Any exception in this block, such as a null data map, is
                                    // printed and skips every step after it, including this
                                    // finish.
                                    getActivity().finish();
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public void fail(HashMap msg) {
                    // The flag is cleared on failure too; nothing else happens and the screen
                    // stays open.
                    isWeiXinLogining = false;
                }
            },this));
            // Cleared as soon as the request is made, before any answer, so a later resume does
            // not send the same code again.
            WXEntryActivity.code = "";
        } else {
            // Back without a code (cancelled or refused in WeChat): the WeChat button works again.
            isWeiXinLogining = false;
        }
        super.onResume();
    }

    /**
     * One handler for every bound view; the binding class calls it with the tapped view.
     */
    @OnClick({R.id.rl_phone_login, R.id.rl_wx_login, R.id.cb_login_check, R.id.tv_login_check, R.id.tv_yhxy, R.id.ll_login_bottom,R.id.iv_close, R.id.tv_ysxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.rl_phone_login:
                // Taps at t=0 and t=800 ms keep only the first; a tap at exactly t=1000 is dropped
                // too, since the test is strictly greater.
                long phoneClickTime = System.currentTimeMillis();
                if (phoneClickTime-mLastPhoneClickTime > 1000) {
                    mLastPhoneClickTime = phoneClickTime;
                }else{
                    return;
                }
                // The agreement box must be checked; the toast asks the user to read and accept
                // the user service agreement and privacy policy.
                if(!cbLoginCheck.isChecked()){
                    Toast toast =  Toast.makeText(getContext(),("请先查看和同意《用户服务协议》和《隐私政策》"),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                // PHONE_LOGIN_MODE picks the route. "0" opens the mobile screen. "1" and "2" use
                // one-tap when verification is available and the mobile screen otherwise. Any
                // other value, or no config, opens the mobile screen. Each mobile-screen route
                // finishes this activity; one-tap leaves it open.
                if (AppApplication.USER_CONFIG != null&&"0".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {
                    //用常规方式进行登录，就是用手机号码加验证码
                    Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }else if (AppApplication.USER_CONFIG != null&&"1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {
                    //用一键免密方式进行登录，就是用jpush 一键免密方式登录
                    //判断是否支持手机号直接认证登录
                    if (JVerificationInterface.checkVerifyEnable(getActivity())) {
                        //唤起一键登录界面
                        JpushLoginUtils.getInstance(getContext()).login_jpush();
                    } else {
                        //手机号自动认证的时候，不支持一键免密登录，跳转到正常的登录页面
                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                        Log.d("jpush","当前网络环境不支持认证");
                    }
                }else if (AppApplication.USER_CONFIG != null&&"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))) {
                    //用验证码免密认证方式进行登录，就是用jpush 一键免密方式登录，第一页面设置验证码登录（号码认证）就是走一键登录
                    //判断是否支持手机号直接认证登录
                    if (JVerificationInterface.checkVerifyEnable(getActivity())) {
                        //唤起一键登录界面
                        JpushLoginUtils.getInstance(getContext()).login_jpush();
                    } else {
                        //手机号自动认证的时候，不支持一键免密登录，跳转到正常的登录页面
                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }else{
                    //进行默认处理，手机号码登录
                    Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.rl_wx_login:
                // While a request is pending, taps do nothing and do not update mLastWxClickTime.
                if(!isWeiXinLogining){
                    long currentTime = System.currentTimeMillis();
                    if (currentTime-mLastWxClickTime > 1000) {
                        mLastWxClickTime = currentTime;
                    }else{
                        return;
                    }
                    if(!cbLoginCheck.isChecked()){
                        Toast toast =  Toast.makeText(getContext(),("请先查看和同意《用户服务协议》和《隐私政策》"),Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    if(!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()){
                        Toast toast =  Toast.makeText(getContext(),("未安装微信"),Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        return;
                    }
                    isWeiXinLogining = true;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_xb_live_state";
                    // The reply comes back through WXEntryActivity and is handled in onResume when
                    // this fragment resumes.
                    ShareUtils.getInstance(getContext()).getWxapi().sendReq(req);
                }

                break;
            // The checkbox toggles itself, so nothing more is needed.
            case R.id.cb_login_check:

                break;
            case R.id.tv_login_check:
                // Tapping the label toggles the box as well.
                cbLoginCheck.setChecked(!cbLoginCheck.isChecked());
                break;
            case R.id.tv_yhxy:
                //打开协议页面
                Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
                // AboutAgreementActivity chooses the document from type: "2" for this link, "1"
                // for the privacy link below.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_ysxy:
                //打开协议页面
                Intent intent1 = new Intent(getContext(), AboutAgreementActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;

            case R.id.ll_login_bottom:
                // Toggles which login button is shown.
                phoneLogin();
                break;
        }
    }

    /**
     * Flips isWxLogin and relabels the bottom row: "其他登录方式" (other login methods) while WeChat
     * shows, "返回" (back) while the phone button shows.
     */
    private void phoneLogin() {
        isWxLogin  = !isWxLogin ;
        tvLoginBottomText.setText(isWxLogin ?"其他登录方式":"返回");
        if(isWxLogin){ //使用的微信登录
            rlPhoneLogin.setVisibility(View.GONE);
            rlWxLogin.setVisibility(View.VISIBLE);
        }else{
            rlWxLogin.setVisibility(View.GONE);
            rlPhoneLogin.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        // Clears a pending WeChat state so a later instance of the screen does not start out
        // blocked.
        isWeiXinLogining = false;
        super.onDestroy();
    }
}
