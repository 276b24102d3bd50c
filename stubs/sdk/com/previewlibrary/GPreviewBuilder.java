/*
 * Stand-in for the image-preview library's starter (com.previewlibrary), not served here: only the
 * members the app calls. It opens the preview screen (a GPreviewActivity) on the given pictures,
 * at the given one.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public enum IndicatorType {
        Dot
    }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends GPreviewActivity> screen) {
        intent.setClass(activity, screen);
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> pictures) {
        intent.putParcelableArrayListExtra(GPreviewActivity.PICTURES, new ArrayList<>(pictures));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.INDEX, index);
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(GPreviewActivity.FULLSCREEN, fullscreen);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.INDICATOR, type.name());
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
