/*
 * Thin wrappers that load a drawable resource or a bitmap into an ImageView through Glide, with
 * the request tied to the view's lifecycle.
 */
package com.zennora.express.sdk.util;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class GlideUtil {

    public static void makeFitCenter(ImageView view, @DrawableRes int drawable) {
        // fitCenter scales the image to fit the view while keeping its aspect ratio.
        Glide.with(view).load(drawable).apply(RequestOptions.fitCenterTransform()).into(view);
    }

    public static void make(ImageView view, Bitmap bitmap) {
        Glide.with(view).load(bitmap).into(view);
    }

    /**
     * Loads the drawable at most size pixels on each side.
     */
    public static void make(ImageView view, @DrawableRes int drawable, int size) {
        Glide.with(view).load(drawable).apply(RequestOptions.overrideOf(size)).into(view);
    }
}
