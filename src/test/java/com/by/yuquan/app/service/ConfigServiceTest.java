package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.app.MainTabAcitivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** ConfigService's calls that no screen makes, against the stand-in server's data. */
public class ConfigServiceTest extends AppTestCase {

    private static String field(List<Map<String, Object>> list, String key) {
        StringBuilder text = new StringBuilder();
        for (Map<String, Object> row : list) {
            text.append(text.length() == 0 ? "" : ",").append(row.get(key));
        }
        return text.toString();
    }

    @Test
    public void configCallsAnswerFromTheServersData() throws Exception {
        MainTabAcitivity main = startApp();
        signIn("1003");
        ConfigService service = ConfigService.getInstance(main);

        assertEquals("新人专区", Answer.of(l -> service.autoPageConfig("1", l)).data().get("title"));
        assertEquals("09:00-21:00", Answer.of(l -> service.getConfig("kefu_time", l)).data().get("value"));
        List<Map<String, Object>> slides = Answer.of(service::getHomeSlides).list();
        assertEquals("2,1", field(slides, "id"));
        assertEquals("http://127.0.0.1:" + serverPort() + "/img/slide_2.png", slides.get(0).get("image"));
        assertEquals("宣传素材,每日爆款,新手必发", field(Answer.of(service::getMaterialConfig).list(), "title"));
        assertEquals("阿福 刚刚获得佣金 12.50", Answer.of(service::getBoBoInfo).list().get(0).get("content"));
        assertEquals("复制淘宝标题，一键查券", Answer.of(service::get_search_guide_info).data().get("title"));
        assertEquals("1", Answer.of(service::search_isyouhuiquan).data().get("is_youhuiquan"));
        assertEquals("2", Answer.of(service::getAdInfo).data().get("id"));
        assertEquals("1,2,3,4", field(Answer.of(l -> service.getOrderTypeConfig(l)).list(), "type"));
        assertEquals("1,4", field(Answer.of(l -> service.getOrderTypeConfig("taobao", l)).list(), "type"));
        assertEquals("0", Answer.of(service::user_applingquan).data().get("status"));
        assertEquals(Arrays.asList("1003"), Arrays.asList(server.state.object("coupon_applications").keySet().toArray()));
    }
}
