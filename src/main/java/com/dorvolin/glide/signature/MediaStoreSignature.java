/*
 * Identifies one version of a media store item by its modified time, orientation and MIME type, so
 * a change to any of the three gives a different key. equals and hashCode compare the same three
 * fields, and updateDiskCacheKey feeds them into a digest.
 */
package com.dorvolin.glide.signature;

import com.dorvolin.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A key object for storing the information necessary to determine if cached resources for a given
 * media store item are still valid.
 */
public class MediaStoreSignature implements Key {
    private final long dateModified;
    private final String mimeType;
    private final int orientation;

    public MediaStoreSignature(String mimeType, long dateModified, int orientation) {
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MediaStoreSignature that = (MediaStoreSignature) o;

        if (dateModified != that.dateModified) {
            return false;
        }
        if (orientation != that.orientation) {
            return false;
        }
        return mimeType != null ? mimeType.equals(that.mimeType) : that.mimeType == null;
    }

    @Override
    public int hashCode() {
        int result = mimeType != null ? mimeType.hashCode() : 0;
        // Folds the long's high 32 bits into its low ones, so both halves affect the hash, the
        // same mixing Long.hashCode uses.
        result = 31 * result + (int) (dateModified ^ (dateModified >>> 32));
        result = 31 * result + orientation;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) throws UnsupportedEncodingException {
        // The 12 bytes hold the 8-byte long followed by the 4-byte int, in ByteBuffer's default
        // big-endian order, and the UTF-8 MIME type bytes are appended after them.
        byte[] data = ByteBuffer.allocate(12).putLong(dateModified).putInt(orientation).array();
        md.update(data);
        md.update(mimeType.getBytes("UTF-8"));
    }
}
