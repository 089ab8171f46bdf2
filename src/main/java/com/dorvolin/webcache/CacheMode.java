package com.dorvolin.webcache;

/**
 * How static web resources are cached: NORMAL follows the server's cache headers, FORCE keeps
 * them regardless.
 */
public enum CacheMode {
    NORMAL,
    FORCE
}
