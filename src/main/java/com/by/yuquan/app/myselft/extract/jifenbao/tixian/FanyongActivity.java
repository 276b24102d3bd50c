package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import com.by.yuquan.app.myselft.exchange.ExchangeRecordActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 运营商返佣: the rebates an operator has earned from the team, newest first, in the form of the
 * exchange records.
 */
public class FanyongActivity extends ExchangeRecordActivity {

    @Override
    protected String recordTitle() {
        return "运营商返佣";
    }

    @Override
    protected void loadRecords(OnLoadListener<HashMap> listener) {
        MySelfService.getInstance(this).fanyongList(listener);
    }
}
