/*
 * Spins its image with a RotateAnimation that pivots on the view's own centre, making one linear
 * turn every TURN_MILLIS and repeating without end until cancelRotateAnimation clears it.
 */
package com.belvotia.equalizerplus.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * An image that turns round its centre until cancelled.
 */
public class RotateImageView extends AppCompatImageView {

  private static final long TURN_MILLIS = 1000;

  public RotateImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void startRotateAnimation() {
    // A pivot of 0.5, 0.5 relative to the view itself is its centre at any size. Linear
    // interpolation keeps the speed constant, so each repeat joins the next without a pause.
    RotateAnimation animation = new RotateAnimation(0, 360,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(TURN_MILLIS);
    animation.setInterpolator(new LinearInterpolator());
    animation.setRepeatCount(Animation.INFINITE);
    startAnimation(animation);
  }

  public void cancelRotateAnimation() {
    clearAnimation();
  }
}
