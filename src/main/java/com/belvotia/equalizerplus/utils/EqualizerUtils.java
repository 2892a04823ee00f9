/*
 * Converts a slider position into a level for the band that holds a given frequency and applies
 * that level to the helper's equalizer.
 */
package com.belvotia.equalizerplus.utils;

import android.media.audiofx.Equalizer;

import com.belvotia.equalizerplus.EqualizerApplication;
import com.belvotia.equalizerplus.R;

public class EqualizerUtils {

  /**
   * Sets the band that holds the frequency (in milliHertz) to the slider's progress, mapped
   * linearly from 0 to R.integer.equalizer_max_progress onto the band level range.
   */
  public static void updateEqualizer(EqualizerHelper helper, int frequency, int progress) {
    Equalizer equalizer = helper.getEqualizer();
    int maxProgress = EqualizerApplication.getInstance().getResources()
        .getInteger(R.integer.equalizer_max_progress);
    short[] range = equalizer.getBandLevelRange();
    // Multiplies before dividing, so integer division loses only the final remainder. For example,
    // with a range of -1500..1500 and a max progress of 30, progress 20 gives -1500 + 3000 * 20 /
    // 30 = 500.
    int level = range[0] + (range[1] - range[0]) * progress / maxProgress;
    equalizer.setBandLevel(equalizer.getBand(frequency), (short) level);
  }
}
