/*
 * Stand-in for the JPush SDK's custom-layout notification style (see JPushInterface).
 */
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    final int layout, iconId, titleId, textId, timeId;

    public CustomPushNotificationBuilder(Context context, int layout, int iconId, int titleId, int textId, int timeId) {
        super(context);
        this.layout = layout;
        this.iconId = iconId;
        this.titleId = titleId;
        this.textId = textId;
        this.timeId = timeId;
    }
}
