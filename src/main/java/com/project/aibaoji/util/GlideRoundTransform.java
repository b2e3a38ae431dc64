package com.project.aibaoji.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop (it replaces a centerCrop() set before it on the same
 * options), then round the corners by radius dp. allCorners true rounds all four corners;
 * false rounds only the top two, for pictures sitting on top of a card's text.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.project.aibaoji.util.GlideRoundTransform";

    private final float radiusPx;
    private final boolean allCorners;

    public GlideRoundTransform(int radius, boolean allCorners) {
        this.radiusPx = radius * Resources.getSystem().getDisplayMetrics().density;
        this.allCorners = allCorners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (radiusPx == 0) {
            return cropped;
        }
        float bottom = allCorners ? radiusPx : 0;
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx, radiusPx, bottom, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return other.radiusPx == radiusPx && other.allCorners == allCorners;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + Float.floatToIntBits(radiusPx) * 31 + (allCorners ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(5).putFloat(radiusPx).put((byte) (allCorners ? 1 : 0)).array());
    }
}
