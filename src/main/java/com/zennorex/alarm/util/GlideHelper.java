/*
 * Static helpers load images into an ImageView with Glide, and each request is tied to the view's
 * lifecycle through Glide.with(imageView). Resource loads skip the disk cache, decode at full size
 * and apply no transformation. The two-resource loadFull shows a thumbnail until the main image
 * arrives. The URL loadFull keeps Glide's default caching and shows a placeholder while loading.
 * clear cancels the view's request and blanks it. The private constructor prevents instances.
 */
package com.zennorex.alarm.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideHelper {
    private GlideHelper() {
    }

    public static void loadThumb(ImageView imageView, int imageRes) {
        // NONE writes nothing to the disk cache. SIZE_ORIGINAL decodes at the image's own pixel
        // size instead of the view's size, and dontTransform stops scale-type transforms such as
        // center crop.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Target.SIZE_ORIGINAL)
                .dontTransform();

        Glide.with(imageView)
                .load(imageRes)
                .apply(options)
                .into(imageView);
    }

    public static void loadFull(ImageView imageView, int imageRes, int thumbRes) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Target.SIZE_ORIGINAL)
                .dontTransform();
        // The thumbnail uses the same options and is shown until the full image replaces it.
        RequestBuilder<Drawable> thumbRequest = Glide.with(imageView)
                .load(thumbRes)
                .apply(options);

        Glide.with(imageView)
                .load(imageRes)
                .apply(options)
                .thumbnail(thumbRequest)
                .into(imageView);
    }

    public static void loadFull(ImageView imageView, String url, int imageRes) {
        // Uses Glide's default caching and sizing; only transformations are disabled, and imageRes
        // shows while loading.
        RequestOptions options = new RequestOptions()
                .placeholder(imageRes)
                .dontTransform();

        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void clear(ImageView imageView) {
        // Cancelling first stops a pending load from setting an image after the view has been
        // emptied.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
    }
}
