package com.by.yuquan.app.home.search;

/**
 * One choice of a sort or filter popup: the server's key and the text shown.
 */
public class SortModel {
    private final String key;
    private final String value;

    public SortModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
