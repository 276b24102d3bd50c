/*
 * Stand-in for the image-preview library's picture entry (see GPreviewBuilder): what the preview
 * screen needs of each picture.
 */
package com.previewlibrary;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
