package com.by.yuquan.app.base.utils;

/**
 * Plain text from HTML.
 */
public class HtmlUtils {

    /** The text without its tags, scripts and styles. */
    public static String delHTMLTag(String html) {
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "").replaceAll("<[^>]+>", "").trim();
    }
}
