/*
 * Carries one share as a Serializable, so it can travel as the "obj" extra, and every field must
 * stay serializable. images starts as an empty list, so a message with no pictures set gives an
 * empty list rather than null.
 */
package com.by.yuquan.app.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What ShareActivity_1 shares: a title, the text and the pictures' addresses.
 */
public class ShareMessage implements Serializable {
    private String title;
    private String desc;
    private ArrayList<String> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the held list itself, so changes made through it change the message.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
