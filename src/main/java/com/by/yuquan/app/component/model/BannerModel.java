package com.by.yuquan.app.component.model;

import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner's settings, as the server gives them (read with Gson): style "0" dots, "1" one page
 * with its neighbours showing, "2" full width tinting the title bar, "3" full width; the pictures,
 * each one's background colour ("#RRGGBB") and link, the corner radius and the autoplay interval
 * in milliseconds.
 */
public class BannerModel {
    private String style;
    private List<String> imgs = new ArrayList<>();
    private List<String> bgcolor = new ArrayList<>();
    private List link = new ArrayList();
    private int roundcorners;
    private int autoTimes;

    public String getStyle() {
        return style;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /** The colours as numbers; an empty one is 0, no colour. */
    public List<Integer> getBgcolor() {
        List<Integer> colors = new ArrayList<>();
        for (String color : bgcolor) {
            colors.add(color.isEmpty() ? 0 : ColorUtil.formtColor(color));
        }
        return colors;
    }

    public List getLink() {
        return link;
    }

    public int getRoundcorners() {
        return roundcorners;
    }

    public int getAutoTimes() {
        return autoTimes;
    }

    public void setAutoTimes(int autoTimes) {
        this.autoTimes = autoTimes;
    }
}
