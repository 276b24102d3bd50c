package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Shows one agreement (extra "type": "1" privacy, "2" user, "3" trade) as the server holds it.
 */
public class AboutAgreementActivity extends BaseActivity {
}
