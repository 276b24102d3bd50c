package com.by.yuquan.app.myselft.myorder;

import com.by.yuquan.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The order centre. ORDER_TYPES holds the order platforms from the server, ORDER_TYPE_INTO the
 * platform the lists show.
 */
public class MyOrderMainActivity extends BaseActivity {
    public static ArrayList<HashMap> ORDER_TYPES;
    public static String ORDER_TYPE_INTO;
}
