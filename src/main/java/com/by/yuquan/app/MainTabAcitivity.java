package com.by.yuquan.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.LoginDialog;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen: one tab per entry of the footer config (AppApplication.FOOTERDATA, "list" of
 * {title, page}); a tab shows the page that its key names.
 */
public class MainTabAcitivity extends BaseActivity {
    /** The pages of the signed-in user's own data: without a session the log-in prompt covers them. */
    private static final List<String> LOGIN_PAGES = Arrays.asList("fans");
    private RadioGroup main_tabs;
    private final ArrayList<String> pageKeys = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabacitivity_layout);
        main_tabs = findViewById(R.id.main_tabs);
        initTabs();
    }

    private void initTabs() {
        List list = new ArrayList();
        if (AppApplication.FOOTERDATA != null && AppApplication.FOOTERDATA.get("list") instanceof List) {
            list = (List) AppApplication.FOOTERDATA.get("list");
        }
        for (Object item : list) {
            HashMap tab = (HashMap) item;
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.maintab_item, main_tabs, false);
            button.setId(View.generateViewId());
            button.setText(String.valueOf(tab.get("title")));
            button.setTag(String.valueOf(tab.get("page")));
            main_tabs.addView(button);
            pageKeys.add(String.valueOf(tab.get("page")));
        }
        main_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPage(String.valueOf(group.findViewById(checkedId).getTag()));
            }
        });
        if (main_tabs.getChildCount() > 0) {
            ((RadioButton) main_tabs.getChildAt(0)).setChecked(true);
        }
    }

    public void showPage(String page) {
        if (LOGIN_PAGES.contains(page) && TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            new LoginDialog(this, R.style.login_dialog).show();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String key : pageKeys) {
            Fragment other = getSupportFragmentManager().findFragmentByTag(key);
            if (other != null && !key.equals(page)) {
                transaction.hide(other);
            }
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(page);
        if (fragment == null) {
            fragment = createPage(page);
            if (fragment != null) {
                transaction.add(R.id.main_content, fragment, page);
            }
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The page for a footer key, or null for a key this build has no page for.
     */
    private Fragment createPage(String page) {
        switch (page) {
            default:
                return null;
        }
    }
}
