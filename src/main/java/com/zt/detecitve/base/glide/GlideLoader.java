/*
 * Wraps the Glide RequestManager of a context or fragment, so its loads follow that owner's
 * lifecycle. It offers center-cropped loads into an ImageView, with or without a placeholder.
 */
package com.zt.detecitve.base.glide;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide bound to the lifecycle of a context or fragment.
 */
public class GlideLoader {

    /**
     * Fixed at construction; each with call builds a new loader.
     */
    private final RequestManager requestManager;

    private GlideLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideLoader with(Context context) {
        return new GlideLoader(Glide.with(context));
    }

    public static GlideLoader with(Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public void loadCenterCrop(ImageView imageView, String url) {
        requestManager.load(url).centerCrop().into(imageView);
    }

    public void loadCenterCrop(ImageView imageView, String url, int placeholder) {
        // The same drawable shows while the image loads and again if the load fails.
        requestManager.load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }
}
