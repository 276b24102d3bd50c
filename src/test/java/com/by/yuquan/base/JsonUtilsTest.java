/*
 * Checks that JsonUtils.jsonToList and jsonToArrayList build objects of the given class from a
 * JSON array. Fields such as style and the imgs list then read back typed.
 */
package com.by.yuquan.base;

import static org.junit.Assert.assertEquals;

import com.by.yuquan.app.component.model.BannerModel;

import org.junit.Test;

import java.util.List;

/** JsonUtils' Gson helpers give lists of the caller's model class. */
public class JsonUtilsTest {

    @Test
    public void listsHoldTheModelClass() {
        String json = "[{\"style\":\"1\",\"imgs\":[\"a.png\"]},{\"style\":\"3\",\"imgs\":[]}]";
        List<BannerModel> list = JsonUtils.jsonToList(json, BannerModel.class);
        assertEquals("1", list.get(0).getStyle());
        assertEquals("a.png", list.get(0).getImgs().get(0));
        assertEquals("3", JsonUtils.jsonToArrayList(json, BannerModel.class).get(1).getStyle());
    }
}
