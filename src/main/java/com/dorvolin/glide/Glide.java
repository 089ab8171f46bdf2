package com.dorvolin.glide;

import android.content.Context;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.RequestManager;

/**
 * Entry of the image loader: {@code Glide.with(context).load(url).asBitmap().into(imageView)}
 * loads the image as a Bitmap, so the view ends up holding a BitmapDrawable. The work is done by
 * com.bumptech.glide.
 */
public class Glide {

    private final RequestManager requestManager;

    private Glide(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static Glide with(Context context) {
        return new Glide(com.bumptech.glide.Glide.with(context));
    }

    public Request load(String url) {
        return new Request(requestManager.load(url));
    }

    public static class Request {
        private final DrawableTypeRequest<String> request;

        private Request(DrawableTypeRequest<String> request) {
            this.request = request;
        }

        /**
         * Loads as a Bitmap.
         */
        public BitmapTypeRequest<String> asBitmap() {
            return request.asBitmap();
        }
    }
}
