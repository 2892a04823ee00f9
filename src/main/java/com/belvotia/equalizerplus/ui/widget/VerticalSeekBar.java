/*
 * Adds nothing to the library widget. Its three constructors only forward to the library's, so
 * layouts can refer to the slider under the app's package.
 */
package com.belvotia.equalizerplus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's vertical slider under the app's name.
 */
public class VerticalSeekBar extends com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar {

  public VerticalSeekBar(Context context) {
    super(context);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
