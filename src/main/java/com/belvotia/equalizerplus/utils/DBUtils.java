package com.belvotia.equalizerplus.utils;

import com.belvotia.equalizerplus.R;

/**
 * The system presets that the database is seeded with, and their images.
 */
public class DBUtils {

  /** Images of the system presets: drawable value n shows image n - 1. */
  public static final int[] PRESET_EQUALIZER_IMAGES = {
      R.drawable.preset_normal, R.drawable.preset_classical, R.drawable.preset_dance,
      R.drawable.preset_pop, R.drawable.preset_rock
  };

  /** The system presets' names; the n-th (1-based) has drawable value n. */
  public static final String[] SYSTEM_PRESET_NAMES = {"Normal", "Classical", "Dance", "Pop", "Rock"};

  /** Their slider positions for 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz; 15 is 0 dB. */
  public static final int[][] SYSTEM_PRESET_BANDS = {
      {18, 15, 15, 15, 18},
      {20, 18, 12, 19, 19},
      {21, 15, 17, 19, 16},
      {14, 17, 20, 16, 14},
      {20, 18, 14, 18, 20}
  };
}
