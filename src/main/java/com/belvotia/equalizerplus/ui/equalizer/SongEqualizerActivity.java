/*
 * Gives BaseActivity a new EqualizerFragment to host, leaving the song equalizer screen's
 * behaviour to that fragment.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.support.v4.app.Fragment;

import com.belvotia.equalizerplus.ui.base.BaseActivity;

public class SongEqualizerActivity extends BaseActivity {

  @Override protected Fragment createFragment() {
    return new EqualizerFragment();
  }
}
