package com.dorvolin.okio;

/**
 * Bytes in memory that a Source reads into and a Sink writes from.
 */
public final class Buffer {
}
