/*
 * Gives BaseActivity a new SleepingTimeFragment to host; the sleep timer screen's behaviour lives
 * in that fragment.
 */
package com.belvotia.equalizerplus.ui.settings;

import android.support.v4.app.Fragment;

import com.belvotia.equalizerplus.ui.base.BaseActivity;

public class SleepingTimeActivity extends BaseActivity {

  @Override protected Fragment createFragment() {
    return new SleepingTimeFragment();
  }
}
