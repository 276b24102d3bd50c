/*
 * Opens the weighted dividend screen from the started app and checks its title bar. It then
 * follows the rules link to JiaquanGuizeActivity, whose shown texts must include the rules string
 * resource.
 */
package com.by.yuquan.app.myselft.jiaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.R;

import org.junit.Test;

/** The weighted dividend and its rules, opened as the app opens them. */
public class JiaquanTest extends AppTestCase {

    @Test
    public void theDividendLinksToItsRules() throws Exception {
        Activity dividend = open(new Intent(startApp(), JiaquanFenhongActivity.class));
        assertEquals("加权分红", ((TextView) dividend.findViewById(R.id.titleBar_title)).getText().toString());
        assertEquals("规则", ((TextView) dividend.findViewById(R.id.right_text)).getText().toString());
        // Waits past 500 ms so the rules click is not dropped as too close to the previous tap.
        idleFor(520);
        dividend.findViewById(R.id.right_text_layout).performClick();
        Activity rules = follow(dividend);
        assertEquals(JiaquanGuizeActivity.class, rules.getClass());
        // Gathers every text under the rules page's decor view, and the full rules string must be
        // one of them.
        assertTrue(visibleTexts(rules.getWindow().getDecorView()).contains(rules.getString(R.string.myself_jiaquan_rules)));
    }
}
