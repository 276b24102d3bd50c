/*
 * Sends the member-center requests: member data, upgrade info, the task list, gift categories and
 * goods lists, and reward claims. One shared instance is kept, and each call hands it the newest
 * Context. Every method builds a string map and sends it through callAsToken to one Url endpoint,
 * with the OnLoadListener getting the HashMap reply.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.live.bylivesdk.service.BaseServiceImp;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class EquityCenterService extends BaseServiceImp {

    private static EquityCenterService equityCenterService;

    private EquityCenterService(Context context) {
        super(context);
    }

    public static EquityCenterService getInstance(Context context) {

        // An existing instance only gets its Context replaced; the null check below then creates
        // one on the very first call.
        if (equityCenterService != null) {
            equityCenterService.setContext(context);
        }
        if (equityCenterService == null) {
            equityCenterService = new EquityCenterService(context);
        }
        return equityCenterService;
    }

    /**
     * 会员中心数据
     */
    public void getEquityUserInfo(OnLoadListener<HashMap> listener) {

        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_USERINFO, params, listener);
    }
    /**
     * 会员升级信息
     */
    public void getEquityUpgradeInfo(OnLoadListener<HashMap> listener) {

        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_UPGRADE, params, listener);
    }

    /**任务列表=equity_tasks*/
    public void getEquity_tasks(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The task list is always asked for with type fixed to "app".
        params.put("type", "app");
        callAsToken(Url.getInstance().EQUITY_TASKS, params, listener);
    }

    /**超级礼包类目*/
    public void getClassityData( OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_CLASSITY, params, listener);
    }

    /**超级礼包-筛选-service=equity_goodlist_cid*/
    public void getGiftListFormCid(int page, String station, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The int page is sent as text, for example page 2 becomes "2"; station is sent under the
        // key "cid".
        params.put("page", String.valueOf(page));
        params.put("cid", station);
        callAsToken(Url.getInstance().EQUITY_GOODLIST, params, listener);
    }

    /**积分优选-筛选-service=equity_goodzixuan_cid*/
    public void getGoodslistFormCid(int page, String station, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("cid", station);
        // Same parameters as getGiftListFormCid, but sent to the EQUITY_GOODZIXUAN endpoint.
        callAsToken(Url.getInstance().EQUITY_GOODZIXUAN, params, listener);
    }
    /**升级任务查询*/
    public void updateEquityLevel(OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().EQUITY_UPGRADE_LEVEL, params, listener);
    }
    /**积分任务-任务列表-领奖*/
    public void getEquityReward(String type, String taskId, OnLoadListener<HashMap> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // The claim sends the task type and the id, with the id under the key "taskid".
        params.put("taskid", taskId);
        callAsToken(Url.getInstance().EQUITY_DRAW, params, listener);
    }
}
