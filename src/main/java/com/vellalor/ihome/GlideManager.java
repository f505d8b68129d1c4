/*
 * Loads an image from a URL string or a Uri into an ImageView through Glide, and shows one
 * fallback image while loading and on error. The four overloads differ only in the host (Context,
 * FragmentActivity or Activity), the fallback type (resource id or Drawable) and the source type.
 * Each overload builds the same request options and starts the load. Glide's into() runs the
 * request asynchronously, so the timed span covers only building and starting the request, not the
 * download.
 */
package com.vellalor.ihome;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each method reports calls slower than 500 ms.
 */
public class GlideManager {

    public static void applyImage(@NonNull Context activity, int defaultRes, String url, @NonNull ImageView imageView) {
        long start = System.currentTimeMillis();
        // The same defaultRes serves as the placeholder until the load finishes and as the error
        // image when it fails.
        RequestOptions options = new RequestOptions().error(defaultRes).placeholder(defaultRes);
        Glide.with(activity).load(url).apply(options).into(imageView);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/GlideManager/applyImage --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Takes a Drawable instead of a resource id, so callers can pass a fallback image they have
     * already built.
     */
    public static void applyImage(@NonNull FragmentActivity activity, Drawable defaultRes, String url, @NonNull ImageView imageView) {
        long start = System.currentTimeMillis();
        RequestOptions options = new RequestOptions().error(defaultRes).placeholder(defaultRes);
        Glide.with(activity).load(url).apply(options).into(imageView);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/GlideManager/applyImage --> execution time : (" + cost + "ms)");
        }
    }

    public static void applyImage(@NonNull Activity activity, int defaultRes, String url, @NonNull ImageView imageView) {
        long start = System.currentTimeMillis();
        RequestOptions options = new RequestOptions().error(defaultRes).placeholder(defaultRes);
        Glide.with(activity).load(url).apply(options).into(imageView);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/GlideManager/applyImage --> execution time : (" + cost + "ms)");
        }
    }

    /**
     * Loads from a Uri rather than a string URL, with the same placeholder and error handling.
     */
    public static void applyImage(@NonNull Context activity, int defaultRes, Uri uri, @NonNull ImageView imageView) {
        long start = System.currentTimeMillis();
        RequestOptions options = new RequestOptions().error(defaultRes).placeholder(defaultRes);
        Glide.with(activity).load(uri).apply(options).into(imageView);
        long cost = System.currentTimeMillis() - start;
        if (cost > 500L) {
            System.out.println("com/vellalor/ihome/GlideManager/applyImage --> execution time : (" + cost + "ms)");
        }
    }

}
