/*
 * Declares a byte origin that reads into a Buffer, exposes a Timeout and can be closed.
 */
package com.dorvolin.okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    /**
     * Returns a long count, so callers can tell how many bytes arrived.
     */
    public long read(Buffer sink, long byteCount) throws IOException;

    public Timeout timeout();

    @Override
    public void close() throws IOException;
}
