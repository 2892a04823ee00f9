/*
 * Vibrates the device once for VIBRATE_MILLIS using the system Vibrator service obtained from the
 * given context.
 */
package com.belvotia.equalizerplus.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

  private static final long VIBRATE_MILLIS = 30;

  public static void onVibrate(Context context) {
    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(VIBRATE_MILLIS);
  }
}
