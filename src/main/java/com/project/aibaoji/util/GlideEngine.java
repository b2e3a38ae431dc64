/*
 * Supplies PictureSelector's image loading through Glide: plain loads, bitmap loads for previews,
 * fixed-size centre-cropped thumbnails for folders and grid cells, and GIF loads. One instance is
 * created on the first request and returned afterwards. The preview overload with a callback does
 * the real work, and the overload without one delegates to it.
 */
package com.project.aibaoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done with Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Created on the first call; every later call gets the same object.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of a picture that may be a long image: the library shows either imageView or
     * longImageView before calling, and the bitmap goes to the shown one.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // A custom target is used instead of into(view) so the bitmap can go to either view and
        // loading state can be reported.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // callback is null when this is reached from the four-argument overload, so each
                // hook checks it.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The long-image view is used only if it exists and is visible; otherwise the
                // plain ImageView gets the bitmap.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            // Nothing is reset here, so the views keep what they were given.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Passing null means no loading indicator is shown or hidden.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180 by 180 px and centre-cropped to fill.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use 200 by 200 px, also centre-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
