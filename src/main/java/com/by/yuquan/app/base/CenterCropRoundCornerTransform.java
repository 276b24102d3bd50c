/*
 * Crops the source to the requested size, rounds its corners, and gives Glide an identity built
 * from the class and the radius. equals, hashCode and updateDiskCacheKey all depend on both. Two
 * instances with the same radius share cached results, while a different radius or a subclass gets
 * its own entries.
 */
package com.by.yuquan.app.base;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size, then rounds its corners
 * with the given radius in pixels.
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    protected final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping before rounding puts the corners on the final frame rather than on the source
        // picture.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
        // The radius is written as 4 big-endian bytes, so a radius of 8 adds 00 00 00 08 to the
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
