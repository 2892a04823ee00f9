/*
 * Gives BaseActivity a new ScanFragment to host; the scan screen's behaviour lives in that
 * fragment.
 */
package com.belvotia.equalizerplus.ui.scan;

import android.support.v4.app.Fragment;

import com.belvotia.equalizerplus.ui.base.BaseActivity;

public class ScanActivity extends BaseActivity {

  @Override protected Fragment createFragment() {
    return new ScanFragment();
  }
}
