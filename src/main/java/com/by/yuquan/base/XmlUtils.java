/*
 * Flattens an XML text into a map from element name to trimmed text, walking it with a pull parser
 * and giving each text to the element that most recently opened.
 */
package com.by.yuquan.base;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

/**
 * Reads an XML text into a map of each element's name to its text.
 */
public class XmlUtils {

    public static HashMap<String, String> parseXMLWithPull(String xml) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // name is set on each start tag and cleared on each end tag, so text after a child closes
        // is skipped, as is whitespace-only text; "<a>x<b>1</b>y</a>" gives {a=x, b=1}.
        String name = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                // A repeated element name keeps only its last text.
                map.put(name, parser.getText().trim());
            } else if (event == XmlPullParser.END_TAG) {
                name = null;
            }
            event = parser.next();
        }
        return map;
    }
}
