/*
 * Small replacement for the web cache library the app's web views are set up with (not available
 * here): the members the app calls, nothing more.
 */
package com.dorvolin.webcache;

/**
 * How static web resources are cached: NORMAL follows the server's cache headers, FORCE keeps
 * them regardless.
 */
public enum CacheMode {
    NORMAL,
    FORCE
}
