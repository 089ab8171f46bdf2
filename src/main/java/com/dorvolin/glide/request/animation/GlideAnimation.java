package com.dorvolin.glide.request.animation;

/**
 * An animation run when a resource is set on a view; the same contract as Glide's own
 * GlideAnimation, whose ViewAdapter it inherits.
 *
 * @param <R> The type of the resource set on the view.
 */
public interface GlideAnimation<R> extends com.bumptech.glide.request.animation.GlideAnimation<R> {
}
