/*
 * Binds MySettingMainActivity's settings screen for ButterKnife. The constructor looks up every
 * required view under the source view. Display views such as the avatar, nickname, user id and
 * cache size go straight into the activity's fields. Each tappable row, plus the clear-cache and
 * logout controls, gets a debounced listener that forwards the clicked view to the activity's
 * single onViewClicked, which has to branch on the view id. The settings-IP row is both a field
 * and a click target, because the activity also needs a reference to it. unbind must run once: it
 * nulls the activity's fields, removes every listener and drops the view references.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MySettingMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private MySettingMainActivity target;

    /**
     * Views that carry a click listener are kept on the binding so that unbind can remove the
     * listener even from views the activity does not store.
     */
    private View rlSettingIpView;
    private View rlNicknameView;
    private View rlRealnameView;
    private View rlAddressView;
    private View rlAccountnumberView;
    private View rlWeixinView;
    private View rlNoticeView;
    private View rlPrivacyView;
    private View rlFeedbackView;
    private View rlVersionView;
    private View tvClearView;
    private View exitLoginView;

    @UiThread
    public MySettingMainActivity_ViewBinding(MySettingMainActivity target) {
        // Uses the decor view as the search root, so this constructor only works after
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySettingMainActivity_ViewBinding(final MySettingMainActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws an IllegalStateException that names the
        // field, so layout edits surface as soon as the screen binds.
        target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.tvWeixinNumber = Utils.findRequiredViewAsType(source, R.id.tv_weixin_number, "field 'tvWeixinNumber'", TextView.class);
        target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tvVersionValue'", TextView.class);
        target.tvCacheValue = Utils.findRequiredViewAsType(source, R.id.tv_cache_value, "field 'tvCacheValue'", TextView.class);
        // findRequiredView fetches the view once and castView checks that it is a RelativeLayout,
        // so the same object both fills the field and takes the click listener.
        target.rlSettingIp = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_ip, "field 'rlSettingIp' and method 'onViewClicked'"), R.id.rl_setting_ip, "field 'rlSettingIp'", RelativeLayout.class);
        // Copied to the binding's own field so unbind can detach the listener after the activity's
        // field has been nulled.
        rlSettingIpView = target.rlSettingIp;
        // DebouncingOnClickListener drops a click that arrives before its re-enable post runs on
        // the main thread, which keeps a quick double tap from opening a screen twice.
        rlSettingIpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_userid = Utils.findRequiredViewAsType(source, R.id.rl_userid, "field 'rl_userid'", RelativeLayout.class);
        // Bound as a plain View with no type check, so the layout may use any view class for this
        // divider.
        target.rl_userid_line = Utils.findRequiredView(source, R.id.rl_userid_line, "field 'rl_userid_line'");
        // Rows from here on are click-only: the activity gets no field for them, and they reach
        // the activity only through onViewClicked.
        rlNicknameView = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
        rlNicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlRealnameView = Utils.findRequiredView(source, R.id.rl_realname, "method 'onViewClicked'");
        rlRealnameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlAddressView = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        rlAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlAccountnumberView = Utils.findRequiredView(source, R.id.rl_accountnumber, "method 'onViewClicked'");
        rlAccountnumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlWeixinView = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
        rlWeixinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlNoticeView = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
        rlNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlPrivacyView = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
        rlPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlFeedbackView = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
        rlFeedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlVersionView = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        rlVersionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no type check; only its click matters here.
        tvClearView = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        tvClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        exitLoginView = Utils.findRequiredView(source, R.id.exit_login, "method 'onViewClicked'");
        exitLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingMainActivity target = this.target;
        // Calling unbind twice throws here rather than clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target fields are nulled first so the activity no longer holds views from a layout
        // that has gone away.
        target.ivUserLogo = null;
        target.tvNickname = null;
        target.tvUserid = null;
        target.tvRealname = null;
        target.tvWeixinNumber = null;
        target.tvVersionValue = null;
        target.tvCacheValue = null;
        target.rlSettingIp = null;
        target.rl_userid = null;
        target.rl_userid_line = null;

        // Every listener captured the activity, so removing it before dropping the view reference
        // keeps a surviving view from holding the finished activity.
        rlSettingIpView.setOnClickListener(null);
        rlSettingIpView = null;
        rlNicknameView.setOnClickListener(null);
        rlNicknameView = null;
        rlRealnameView.setOnClickListener(null);
        rlRealnameView = null;
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        rlAccountnumberView.setOnClickListener(null);
        rlAccountnumberView = null;
        rlWeixinView.setOnClickListener(null);
        rlWeixinView = null;
        rlNoticeView.setOnClickListener(null);
        rlNoticeView = null;
        rlPrivacyView.setOnClickListener(null);
        rlPrivacyView = null;
        rlFeedbackView.setOnClickListener(null);
        rlFeedbackView = null;
        rlVersionView.setOnClickListener(null);
        rlVersionView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        exitLoginView.setOnClickListener(null);
        exitLoginView = null;
    }
}
