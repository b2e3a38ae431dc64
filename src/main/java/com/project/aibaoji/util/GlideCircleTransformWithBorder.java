/*
 * Crops a Glide bitmap to a circle and strokes a coloured ring just inside its rim. The
 * constructor turns the dp width into pixels once, and transform draws with that value. equals,
 * hashCode and updateDiskCacheKey are all built from the same two values, so cached results match
 * the settings that made them.
 */
package com.project.aibaoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crop to a circle and draw a ring of the given width (dp) and colour
 * just inside its edge.
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private static final String ID = "com.project.aibaoji.util.GlideCircleTransformWithBorder";

    private final float borderWidthPx;
    private final int borderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
        // Scales dp by screen density, so 2 dp at density 3 becomes 6 px.
        this.borderWidthPx = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidthPx);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so the radius is cut by half the width. On a 100 px
        // circle with a 6 px ring, the path sits at 47 and the ring covers 44 to 50, staying
        // inside the edge.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidthPx / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransformWithBorder)) {
            return false;
        }
        GlideCircleTransformWithBorder other = (GlideCircleTransformWithBorder) o;
        return other.borderWidthPx == borderWidthPx && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + Float.floatToIntBits(borderWidthPx) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Four bytes of float followed by four bytes of int fill the eight-byte buffer, so both
        // width and colour change the disk key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidthPx).putInt(borderColor).array());
    }
}
