/*
 * Holds every server address as a field of one shared instance. init stores the tenant number and
 * the two bases, then setAttributeValue builds each endpoint by joining a base with a fixed path;
 * two page addresses use BASE_HTML_URL and all the others use BASEURL. The fields are plain
 * strings, so changing BASEURL or BASE_HTML_URL by hand leaves the endpoints pointing at the old
 * base until setAttributeValue runs again. Before the first init or setAttributeValue call, every
 * endpoint field is null.
 */
package com.by.yuquan.base;

/**
 * The server addresses. BASEURL and BASE_HTML_URL come from the manifest meta-data (init); every
 * endpoint is a path under BASEURL, rebuilt by setAttributeValue when the base or BIZID changes.
 */
public class Url {
    /**
     * Created lazily by getInstance and kept for the life of the process, so every caller reads
     * and writes the same fields.
     */
    private static Url instance;

    /**
     * Stored by init but never part of any address built here; UserInfoUtils falls back to it when
     * the signed-in user's info has no usable biz_id.
     */
    public int BIZID;
    /**
     * Empty until init runs, so calling setAttributeValue before init yields bare paths such as
     * "/api/app_design".
     */
    public String BASEURL = "";
    public String BASE_HTML_URL = "";

    // Pages under BASE_HTML_URL
    public String HTML_VERSION;
    /**
     * This field and HTML_VERSION are the only addresses built from BASE_HTML_URL rather than
     * BASEURL.
     */
    public String WEIPEIHUI_DETAIL_URL;

    // ConfigService
    public String APP_DESIGN;
    /**
     * Like every endpoint field here, this stays null until setAttributeValue assigns it, then
     * holds BASEURL followed by a fixed /api/ path.
     */
    public String AUTO_PAGE_CONFIG;
    public String GET_CONFIG;
    public String HOME_SLIDES;
    public String MATERIAL_CATE;
    public String HOME_BOBAO_LIST;
    public String HOME_SEARCH_GUIDE;
    public String SEARCH_ISYOUHUIQUAN;
    public String GET_APP_AD_INFO;
    public String ORDER_TYPES;
    public String UPDATEAPP;
    public String USER_APPLINGQUAN;

    // EquityCenterService
    public String EQUITY_USERINFO;
    public String EQUITY_UPGRADE;
    public String EQUITY_TASKS;
    public String EQUITY_CLASSITY;
    public String EQUITY_GOODLIST;
    public String EQUITY_GOODZIXUAN;
    public String EQUITY_UPGRADE_LEVEL;
    public String EQUITY_DRAW;

    // FaDanService
    public String GETWEIXIN_GROUPLIST;
    public String SEND_TO_WINXIN_GROUP;
    public String SEND_TO_PYQ;

    // LoginService
    public String PHONE_LOGIN;
    /**
     * This field and VERIFYCODE_V2 are the only ones built with a trailing slash.
     */
    public String ONELOGINFORPHONE;
    public String REGISTER;
    public String VERIFYCODE;
    public String VERIFYCODE_V2;
    public String SMS_SEND;
    public String SMS_VERIFY;
    public String RESETPWD;
    public String USER_INFO;
    public String ALIPAY_INFO;
    public String MOBILE_OR_WX_LOGIN;
    public String BIND_MOBILE;
    public String MOBILE_SCAN;
    public String GET_COUNTRYCODE;
    public String GET_INVITE_INFO;
    public String WE_LOGIN;
    public String ENTER_GUIDE_PAGE;
    public String ENTER_WELCOME_PAGE;
    public String AUTH_TAOBAO;

    // MateridlService
    public String MATERIAL_DATA;
    public String MATERIAL_SHARE_NUM_ADD;
    public String MATERIAL_GET_CONTENT;

    // MessageService
    public String ANNOUNCEMENT;
    public String MESSAGE_LIST;
    public String MSG_NOTICE;
    public String MSG_NOTICE_DETAIL_LIST;
    public String MSG_CHANGE_STATUS;
    public String TASKINFP;
    public String GETTASK;
    public String TASK_DRAW;
    public String TASKSIGN;

    // Live services
    public String LIVE_CONFIG;
    /**
     * Several live endpoints come in pairs with and without a cs_ prefix, such as LIVE_CONFIG and
     * CS_LIVE_CONFIG; each pair is two separate paths, so pick the field by its exact name.
     */
    public String CS_LIVE_CONFIG;
    public String CREATE_LIVE_STREAM;
    public String GET_LIVE_LIST;
    /**
     * Here the cs marker is a suffix instead of a prefix, both in the field name and in the path
     * it gets.
     */
    public String GET_HOST_INFO_cs;
    public String HOST_LIST;
    public String CS_VIDEO_LIST;
    public String CS_GET_VIDEO_URL;
    public String CS_INTO_LIVE;
    public String CS_LEAVE_LIVE;
    public String CS_GOODS_LIST;
    public String CS_TALK_SETTING;
    public String CS_SET_FANS;
    public String APPLY_HOST;
    public String GET_HOST_INFO;
    public String PUSH_STATUS;
    public String VIDEO_LIST;
    public String GET_VIDEO_URL;
    public String SET_HOSTINFO;
    public String SET_LIVE_IMG;
    public String TALK_LIST;
    public String HOST_GOODS_LIST;
    public String SET_CURRENT_GOODS;
    public String ONLINE_USER_LIST;
    public String ONLINE_USER_NUM;
    public String TOUPING;
    public String DEL_RECORD_FILE;

    // Compared inside BaseServiceImp
    public String GOODS_TB_DETAIL;
    /**
     * These fields are rebuilt along with all the others, so anything comparing against them sees
     * the current base only after setAttributeValue has run.
     */
    public String GOODS_ITEM;
    public String SET_PAY_PASSWORD;
    public String TAOBAO_GOODS_SHARE;

    // MySelfService
    public String POST_INVITATION_DATA;
    public String AGREEMENT;

    public String CHANGE_USER_INFO;
    public String GET_PRIVACY_SETTINGS;
    public String SET_PRIVACY_SETTINGS;
    public String REQUEST_CANCELLATION;
    public String CHANGE_MOBILE;

    public String USER_TEAM_INFO;
    public String GET_FANS_SELF_DATA;
    public String GET_USER_FANS_LIST;

    public String USER_SERVICE_QRCODE;
    public String USER_MONEY;
    public String WITHDRAW;
    public String WITHDRAWLIST_USERMONEY;
    public String EXCHANGE_RECORD;
    public String FANYONG_LIST;

    public String ORDER_LIST;
    public String COLLECTION_LIST;
    public String COLLECTION_DEL;
    public String FOOTPRINT_LIST;
    public String FOOTPRINT_DEL;
    public String PROFIT_INFO;

    // GoodService
    public String MATERIAL_DETAIL;
    public String WEIPINHUI_DETAIL;
    public String COLLECTION;
    public String GET_TB_AUTH;
    public String SHARE_IAMGE_MATERIAL;
    public String TKL_DETAIL;
    public String DOUQUAN_GOODS_LIST;

    /**
     * Outside the named groups, but built from BASEURL in the same way as the rest.
     */
    public String JD_URI;

    /**
     * Synchronized, so two threads calling first still end up with one instance; the public fields
     * themselves are read and written without any locking.
     */
    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
        }
        return instance;
    }

    /**
     * Stores the three values and then rebuilds every address; a second call replaces them all.
     * The bases are used exactly as given, so a base "B/" with a trailing slash turns APP_DESIGN
     * into "B//api/app_design".
     */
    public void init(int bizId, String baseUrl, String htmlBaseUrl) {
        BIZID = bizId;
        BASEURL = baseUrl;
        BASE_HTML_URL = htmlBaseUrl;
        setAttributeValue();
    }

    /**
     * Recomputes each address from the current bases and never reads a field it assigns, so the
     * order of the assignments doesn't matter and it can be called again after either base
     * changes. BIZID is not read here.
     */
    public void setAttributeValue() {
        // With an empty BASE_HTML_URL these become "/version.xml" and "/weipinhui_detail".
        HTML_VERSION = BASE_HTML_URL + "/version.xml";
        WEIPEIHUI_DETAIL_URL = BASE_HTML_URL + "/weipinhui_detail";

        // ConfigService
        APP_DESIGN = BASEURL + "/api/app_design";
        // Each line is plain concatenation; a new endpoint needs both a field declaration and a
        // line in this method, or the field stays null.
        AUTO_PAGE_CONFIG = BASEURL + "/api/auto_page_config";
        GET_CONFIG = BASEURL + "/api/get_config";
        HOME_SLIDES = BASEURL + "/api/home_slides";
        MATERIAL_CATE = BASEURL + "/api/material_cate";
        HOME_BOBAO_LIST = BASEURL + "/api/home_bobao_list";
        HOME_SEARCH_GUIDE = BASEURL + "/api/home_search_guide";
        SEARCH_ISYOUHUIQUAN = BASEURL + "/api/search_isyouhuiquan";
        GET_APP_AD_INFO = BASEURL + "/api/get_app_ad_info";
        ORDER_TYPES = BASEURL + "/api/order_types";
        UPDATEAPP = BASEURL + "/api/updateapp";
        USER_APPLINGQUAN = BASEURL + "/api/user_applingquan";

        // EquityCenterService
        EQUITY_USERINFO = BASEURL + "/api/equity_userinfo";
        EQUITY_UPGRADE = BASEURL + "/api/equity_upgrade";
        EQUITY_TASKS = BASEURL + "/api/equity_tasks";
        EQUITY_CLASSITY = BASEURL + "/api/equity_classity";
        EQUITY_GOODLIST = BASEURL + "/api/equity_goodlist";
        EQUITY_GOODZIXUAN = BASEURL + "/api/equity_goodzixuan";
        EQUITY_UPGRADE_LEVEL = BASEURL + "/api/equity_upgrade_level";
        EQUITY_DRAW = BASEURL + "/api/equity_draw";

        // FaDanService
        GETWEIXIN_GROUPLIST = BASEURL + "/api/getweixin_grouplist";
        SEND_TO_WINXIN_GROUP = BASEURL + "/api/send_to_winxin_group";
        SEND_TO_PYQ = BASEURL + "/api/send_to_pyq";

        // LoginService
        PHONE_LOGIN = BASEURL + "/api/phone_login";
        // The trailing slash stays in the built value, so text appended directly to
        // ONELOGINFORPHONE or VERIFYCODE_V2 becomes the path's last segment.
        ONELOGINFORPHONE = BASEURL + "/api/oneloginforphone/";
        REGISTER = BASEURL + "/api/register";
        VERIFYCODE = BASEURL + "/api/verifycode";
        VERIFYCODE_V2 = BASEURL + "/api/verifycode_v2/";
        SMS_SEND = BASEURL + "/api/sms_send";
        SMS_VERIFY = BASEURL + "/api/sms_verify";
        RESETPWD = BASEURL + "/api/resetpwd";
        USER_INFO = BASEURL + "/api/user_info";
        ALIPAY_INFO = BASEURL + "/api/alipay_info";
        MOBILE_OR_WX_LOGIN = BASEURL + "/api/mobile_or_wx_login";
        BIND_MOBILE = BASEURL + "/api/bind_mobile";
        MOBILE_SCAN = BASEURL + "/api/mobile_scan";
        GET_COUNTRYCODE = BASEURL + "/api/get_countrycode";
        GET_INVITE_INFO = BASEURL + "/api/get_invite_info";
        WE_LOGIN = BASEURL + "/api/we_login";
        ENTER_GUIDE_PAGE = BASEURL + "/api/enter_guide_page";
        ENTER_WELCOME_PAGE = BASEURL + "/api/enter_welcome_page";
        AUTH_TAOBAO = BASEURL + "/api/auth_taobao";

        // MateridlService
        MATERIAL_DATA = BASEURL + "/api/material_data";
        MATERIAL_SHARE_NUM_ADD = BASEURL + "/api/material_share_num_add";
        MATERIAL_GET_CONTENT = BASEURL + "/api/material_get_content";

        // MessageService
        ANNOUNCEMENT = BASEURL + "/api/announcement";
        MESSAGE_LIST = BASEURL + "/api/message_list";
        MSG_NOTICE = BASEURL + "/api/msg_notice";
        MSG_NOTICE_DETAIL_LIST = BASEURL + "/api/msg_notice_detail_list";
        MSG_CHANGE_STATUS = BASEURL + "/api/msg_change_status";
        TASKINFP = BASEURL + "/api/taskinfp";
        GETTASK = BASEURL + "/api/gettask";
        TASK_DRAW = BASEURL + "/api/task_draw";
        TASKSIGN = BASEURL + "/api/tasksign";

        // Live services
        LIVE_CONFIG = BASEURL + "/api/live_config";
        // The live block is the largest group; all its paths are fixed, and only BASEURL changes
        // between builds.
        CS_LIVE_CONFIG = BASEURL + "/api/cs_live_config";
        CREATE_LIVE_STREAM = BASEURL + "/api/create_live_stream";
        GET_LIVE_LIST = BASEURL + "/api/get_live_list";
        GET_HOST_INFO_cs = BASEURL + "/api/get_host_info_cs";
        HOST_LIST = BASEURL + "/api/host_list";
        CS_VIDEO_LIST = BASEURL + "/api/cs_video_list";
        CS_GET_VIDEO_URL = BASEURL + "/api/cs_get_video_url";
        CS_INTO_LIVE = BASEURL + "/api/cs_into_live";
        CS_LEAVE_LIVE = BASEURL + "/api/cs_leave_live";
        CS_GOODS_LIST = BASEURL + "/api/cs_goods_list";
        CS_TALK_SETTING = BASEURL + "/api/cs_talk_setting";
        CS_SET_FANS = BASEURL + "/api/cs_set_fans";
        APPLY_HOST = BASEURL + "/api/apply_host";
        GET_HOST_INFO = BASEURL + "/api/get_host_info";
        PUSH_STATUS = BASEURL + "/api/push_status";
        VIDEO_LIST = BASEURL + "/api/video_list";
        GET_VIDEO_URL = BASEURL + "/api/get_video_url";
        SET_HOSTINFO = BASEURL + "/api/set_hostinfo";
        SET_LIVE_IMG = BASEURL + "/api/set_live_img";
        TALK_LIST = BASEURL + "/api/talk_list";
        HOST_GOODS_LIST = BASEURL + "/api/host_goods_list";
        SET_CURRENT_GOODS = BASEURL + "/api/set_current_goods";
        ONLINE_USER_LIST = BASEURL + "/api/online_user_list";
        ONLINE_USER_NUM = BASEURL + "/api/online_user_num";
        TOUPING = BASEURL + "/api/touping";
        DEL_RECORD_FILE = BASEURL + "/api/del_record_file";

        // Compared inside BaseServiceImp
        GOODS_TB_DETAIL = BASEURL + "/api/goods_tb_detail";
        GOODS_ITEM = BASEURL + "/api/goods_item";
        SET_PAY_PASSWORD = BASEURL + "/api/set_pay_password";
        TAOBAO_GOODS_SHARE = BASEURL + "/api/taobao_goods_share";

        // MySelfService
        POST_INVITATION_DATA = BASEURL + "/api/post_invitation_data";
        AGREEMENT = BASEURL + "/api/agreement";

        // Profile and privacy endpoints first, then team, money and list endpoints, separated only
        // by blank lines; all of them share BASEURL.
        CHANGE_USER_INFO = BASEURL + "/api/change_user_info";
        GET_PRIVACY_SETTINGS = BASEURL + "/api/get_privacy_settings";
        SET_PRIVACY_SETTINGS = BASEURL + "/api/set_privacy_settings";
        REQUEST_CANCELLATION = BASEURL + "/api/request_cancellation";
        CHANGE_MOBILE = BASEURL + "/api/change_mobile";

        USER_TEAM_INFO = BASEURL + "/api/user_team_info";
        GET_FANS_SELF_DATA = BASEURL + "/api/get_fans_self_data";
        GET_USER_FANS_LIST = BASEURL + "/api/get_user_fans_list";

        USER_SERVICE_QRCODE = BASEURL + "/api/user_service_qrcode";
        USER_MONEY = BASEURL + "/api/user_money";
        WITHDRAW = BASEURL + "/api/withdraw";
        WITHDRAWLIST_USERMONEY = BASEURL + "/api/withdrawlist_usermoney";
        EXCHANGE_RECORD = BASEURL + "/api/exchange_record";
        FANYONG_LIST = BASEURL + "/api/fanyong_list";

        ORDER_LIST = BASEURL + "/api/order_list";
        COLLECTION_LIST = BASEURL + "/api/collection_list";
        COLLECTION_DEL = BASEURL + "/api/collection_del";
        FOOTPRINT_LIST = BASEURL + "/api/footprint_list";
        FOOTPRINT_DEL = BASEURL + "/api/footprint_del";
        PROFIT_INFO = BASEURL + "/api/profit_info";

        // GoodService
        MATERIAL_DETAIL = BASEURL + "/api/material_detail";
        WEIPINHUI_DETAIL = BASEURL + "/api/weipinhui_detail";
        COLLECTION = BASEURL + "/api/collection";
        GET_TB_AUTH = BASEURL + "/api/get_tb_auth";
        SHARE_IAMGE_MATERIAL = BASEURL + "/api/share_iamge_material";
        TKL_DETAIL = BASEURL + "/api/tkl_detail";
        DOUQUAN_GOODS_LIST = BASEURL + "/api/douquan_goods_list";

        JD_URI = BASEURL + "/api/jd_uri";
    }
}
