package com.by.yuquan.app.myselft.profit.v3;

/**
 * The earnings overview under its second name: its binding is the same as ProfitMainActivity's,
 * and so is the screen.
 */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
