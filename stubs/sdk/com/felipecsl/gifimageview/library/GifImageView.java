/*
 * Stand-in for the GIF view library (com.felipecsl.gifimageview), not served here: only the
 * members the app calls. A plain ImageView: it shows the picture it is given (the first frame of
 * a GIF), and startAnimation starts the picture if it can animate.
 */
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
