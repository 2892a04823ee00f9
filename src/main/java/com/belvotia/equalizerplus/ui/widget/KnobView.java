/*
 * Draws a filled circle with a pointer line from its centre and turns touches into a value. The
 * touch's angle around the centre is measured from START_ANGLE, and a sweep that falls inside the
 * arc is scaled to 0..MAX_VALUE, stored, redrawn and reported to the listener. setValue clamps and
 * redraws without notifying, so only touches reach the listener.
 */
package com.belvotia.equalizerplus.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvotia.equalizerplus.R;

/**
 * A round control: dragging around it sets a value from 0, at the lower left, clockwise to
 * MAX_VALUE, at the lower right. The gap at the bottom between them takes no value.
 */
public class KnobView extends View {

  public static final int MAX_VALUE = 1000;

  /** Screen angle of value 0 (0 degrees points right, 90 down), and the sweep up to MAX_VALUE. */
  private static final float START_ANGLE = 135;
  private static final float SWEEP_ANGLE = 270;

  public interface OnValueChangeListener {
    void onValueChanged(KnobView knobView, int value);
  }

  private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private OnValueChangeListener mListener;
  private int mValue;

  public KnobView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mKnobPaint.setColor(ContextCompat.getColor(context, R.color.knob));
    mPointerPaint.setColor(ContextCompat.getColor(context, R.color.knob_pointer));
    mPointerPaint.setStrokeWidth(6);
  }

  public void setOnValueChangeListener(OnValueChangeListener listener) {
    mListener = listener;
  }

  public void setValue(int value) {
    mValue = Math.max(0, Math.min(MAX_VALUE, value));
    invalidate();
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
        event.getX() - getWidth() / 2f));
    // Shifts the angle to run clockwise from START_ANGLE and folds it into [0, 360); the +720
    // keeps the dividend positive, because Java's % keeps the sign. For example, a touch straight
    // up gives atan2 -90, and (-90 - 135 + 720) % 360 = 135.
    double sweep = (angle - START_ANGLE + 720) % 360;
    // Sweeps between 270 and 360 fall in the bottom gap and are ignored, but the event is still
    // consumed.
    if (sweep <= SWEEP_ANGLE) {
      // For example, a sweep of 135 gives round(135 / 270 * 1000) = 500.
      setValue((int) Math.round(sweep / SWEEP_ANGLE * MAX_VALUE));
      if (mListener != null) {
        mListener.onValueChanged(this, mValue);
      }
    }
    // Always true, so the view keeps receiving the rest of the gesture even while the touch is in
    // the gap.
    return true;
  }

  @Override protected void onDraw(Canvas canvas) {
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    // Uses the smaller half-side, so the circle fits a view that is not square.
    float radius = Math.min(cx, cy);
    canvas.drawCircle(cx, cy, radius, mKnobPaint);
    // This is the inverse of the touch mapping: value 500 gives 135 + 270 * 500 / 1000 = 270
    // degrees, which points straight up.
    double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * mValue / MAX_VALUE);
    canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius,
        cy + (float) Math.sin(angle) * radius, mPointerPaint);
  }
}
