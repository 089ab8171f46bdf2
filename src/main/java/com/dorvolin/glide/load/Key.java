package com.dorvolin.glide.load;

/**
 * A cache key; the same contract as Glide's own Key (updateDiskCacheKey, equals, hashCode), so a
 * key of this package can be handed to Glide.
 */
public interface Key extends com.bumptech.glide.load.Key {
}
