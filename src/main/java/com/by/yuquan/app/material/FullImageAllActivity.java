package com.by.yuquan.app.material;

import com.previewlibrary.GPreviewActivity;

/**
 * The material feed's pictures full screen (the image-preview screen, opened by GPreviewBuilder).
 */
public class FullImageAllActivity extends GPreviewActivity {
}
