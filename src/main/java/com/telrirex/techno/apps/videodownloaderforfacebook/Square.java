/*
 * A Glide transformation that cuts the largest centred square from each bitmap, ignoring the
 * requested output size.
 */
package com.telrirex.techno.apps.videodownloaderforfacebook;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a thumbnail to its centred square.
 */
public class Square extends BitmapTransformation {

    public Square(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 640x360 frame, size is 360, x is (640-360)/2 = 140 and y is 0. An odd leftover
        // rounds the offset down.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        return Bitmap.createBitmap(toTransform, x, y, size, size);
    }

    @Override
    public String getId() {
        return "Square";
    }
}
