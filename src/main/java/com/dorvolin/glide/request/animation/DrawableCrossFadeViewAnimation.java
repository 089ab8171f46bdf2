package com.dorvolin.glide.request.animation;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A generic animation class for Drawables which can be used with an existing drawable in a view
 * to create a simple build-in crossfade.
 *
 * @param <T> The type of Drawable that will be displayed on the View.
 */
public class DrawableCrossFadeViewAnimation<T extends Drawable> implements GlideAnimation<T> {
  /**
   * Length of the cross fade in milliseconds, passed straight to
   * TransitionDrawable.startTransition.
   */
  private final int duration;
  private final GlideAnimation<T> defaultAnimation;

  /**
   * @param defaultAnimation Used when there is no existing drawable to cross fade with.
   * @param duration The duration of the cross fade.
   */
  public DrawableCrossFadeViewAnimation(GlideAnimation<T> defaultAnimation, int duration) {
    this.defaultAnimation = defaultAnimation;
    this.duration = duration;
  }

  /**
   * Cross fades the new resource with the existing drawable if possible, otherwise uses
   * the default animation to animate the view.
   *
   * @param current {@inheritDoc}
   * @param adapter The adapter optionally providing a current drawable and to which the crossfaded
   *                drawable will be set if available.
   * @return {@code true} if this animation used the existing drawable for the crossfade.
   */
  @Override public boolean animate(T current, ViewAdapter adapter) {
    boolean crossFaded = false;
    Drawable previous = adapter.getCurrentDrawable();
    if (previous != null) {
      crossFaded = true;
      // The existing drawable is layer 0 and the new resource is layer 1; the transition runs from
      // the first layer to the second.
      TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, current });
      // Without cross-fade the old drawable stays fully opaque underneath and shows through any
      // transparent parts of the new one.
      transitionDrawable.setCrossFadeEnabled(true);
      transitionDrawable.startTransition(duration);
      adapter.setDrawable(transitionDrawable);
    } else {
      // The default animation's own result is ignored; this path always reports false.
      defaultAnimation.animate(current, adapter);
    }
    return crossFaded;
  }
}
