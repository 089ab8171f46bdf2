/*
 * Small replacement for the web cache library the app's web views are set up with (not available
 * here): the members the app calls, nothing more.
 */
package com.dorvolin.webcache;

/**
 * Holds the web resource cache settings in force. init applies a configuration: it creates the
 * cache directories and keeps the mode, size and request parameters.
 */
public class WebCacheManager {

    private static final WebCacheManager instance = new WebCacheManager();

    private WebCacheConfig config;

    private WebCacheManager() {
    }

    public static WebCacheManager getInstance() {
        return instance;
    }

    public void init(WebCacheConfig.Builder builder) {
        WebCacheConfig newConfig = builder.build();
        newConfig.cacheDir.mkdirs();
        newConfig.dynamicCacheDir.mkdirs();
        config = newConfig;
    }
}
