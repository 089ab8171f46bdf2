/*
 * Declares a byte destination that takes bytes from a Buffer, can be flushed and closed, and
 * exposes a Timeout.
 */
package com.dorvolin.okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    /**
     * Takes byteCount bytes from source.
     */
    public void write(Buffer source, long byteCount) throws IOException;

    @Override
    public void flush() throws IOException;

    public Timeout timeout();

    @Override
    public void close() throws IOException;
}
