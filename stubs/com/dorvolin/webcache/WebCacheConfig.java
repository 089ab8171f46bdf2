/*
 * Small replacement for the web cache library the app's web views are set up with (not available
 * here): the members the app calls, nothing more.
 */
package com.dorvolin.webcache;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Settings of the web resource cache, made with {@link Builder} and applied by
 * {@link WebCacheManager#init(Builder)}.
 */
public class WebCacheConfig {

    final File cacheDir;
    final File dynamicCacheDir;
    final long cacheSize;
    final int maxIndexCount;
    final int dynamicCacheExpiryHours;
    final CacheMode cacheMode;
    final Map<String, String> cacheParam;

    private WebCacheConfig(Builder builder) {
        cacheDir = builder.cacheDir;
        dynamicCacheDir = builder.dynamicCacheDir;
        cacheSize = builder.cacheSize;
        maxIndexCount = builder.maxIndexCount;
        dynamicCacheExpiryHours = builder.dynamicCacheExpiryHours;
        cacheMode = builder.cacheMode;
        cacheParam = builder.cacheParam;
    }

    public static class Builder {
        private File cacheDir;
        private File dynamicCacheDir;
        private long cacheSize;
        private int maxIndexCount;
        private int dynamicCacheExpiryHours;
        private CacheMode cacheMode = CacheMode.NORMAL;
        private Map<String, String> cacheParam;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "webCache");
            dynamicCacheDir = cacheDir;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setDynamicCacheDir(File dynamicCacheDir) {
            this.dynamicCacheDir = dynamicCacheDir;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setMaxIndexCount(int maxIndexCount) {
            this.maxIndexCount = maxIndexCount;
            return this;
        }

        public Builder setDynamicCacheExpiryHours(int dynamicCacheExpiryHours) {
            this.dynamicCacheExpiryHours = dynamicCacheExpiryHours;
            return this;
        }

        public Builder setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder setCacheParam(Map<String, String> cacheParam) {
            this.cacheParam = cacheParam;
            return this;
        }

        WebCacheConfig build() {
            return new WebCacheConfig(this);
        }
    }
}
