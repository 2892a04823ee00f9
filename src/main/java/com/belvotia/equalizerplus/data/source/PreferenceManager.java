/*
 * Reads and writes the app's switches and numbers in one private SharedPreferences file. Each
 * getter supplies its own default, so a key that was never written reads as false, as 10 for shake
 * sensitivity, or as 0 minutes for the sleep timer. Player reads the sleep keys, and its timer
 * task clears the sleeping-time switch itself.
 */
package com.belvotia.equalizerplus.data.source;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, stored in SharedPreferences.
 */
public class PreferenceManager {

  private static final String PREFERENCES_NAME = "settings";
  private static final String KEY_SHAKE_PHONE = "shake_phone";
  private static final String KEY_SHAKE_SENSITIVITY = "shake_sensitivity";
  private static final String KEY_SLIDE_BACK = "slide_back";
  private static final String KEY_VIBRATION = "vibration";
  private static final String KEY_SPECTRUM = "spectrum";
  private static final String KEY_STEREO = "stereo";
  private static final String KEY_SLEEPING_TIME = "sleeping_time";
  private static final String KEY_SLEEPING_TIMES = "sleeping_times";

  /**
   * The value returned for shake sensitivity when none has been stored.
   */
  private static final int DEFAULT_SHAKE_SENSITIVITY = 10;

  /**
   * Looked up on every call from the passed context; Android hands back the same instance for a
   * given name within a process.
   */
  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  private static void putBoolean(Context context, String key, boolean value) {
    // apply updates the in-memory values at once and writes the file in the background, so a get
    // right after sees the new value, but a write error goes unreported.
    getPreferences(context).edit().putBoolean(key, value).apply();
  }

  private static void putInt(Context context, String key, int value) {
    getPreferences(context).edit().putInt(key, value).apply();
  }

  public static boolean isShakePhone(Context context) {
    return getPreferences(context).getBoolean(KEY_SHAKE_PHONE, false);
  }

  public static void setShakePhone(Context context, boolean shakePhone) {
    putBoolean(context, KEY_SHAKE_PHONE, shakePhone);
  }

  public static int getShakeSensitivity(Context context) {
    return getPreferences(context).getInt(KEY_SHAKE_SENSITIVITY, DEFAULT_SHAKE_SENSITIVITY);
  }

  public static void setShakeSensitivity(Context context, int sensitivity) {
    putInt(context, KEY_SHAKE_SENSITIVITY, sensitivity);
  }

  public static boolean isSlideBack(Context context) {
    return getPreferences(context).getBoolean(KEY_SLIDE_BACK, false);
  }

  public static void setSlideBack(Context context, boolean slideBack) {
    putBoolean(context, KEY_SLIDE_BACK, slideBack);
  }

  public static boolean isEnableVibration(Context context) {
    return getPreferences(context).getBoolean(KEY_VIBRATION, false);
  }

  public static void setEnableVibration(Context context, boolean enable) {
    putBoolean(context, KEY_VIBRATION, enable);
  }

  public static boolean isDisplaySpectrum(Context context) {
    return getPreferences(context).getBoolean(KEY_SPECTRUM, false);
  }

  public static void setDisplaySpectrum(Context context, boolean display) {
    putBoolean(context, KEY_SPECTRUM, display);
  }

  public static boolean isEnableStereo(Context context) {
    return getPreferences(context).getBoolean(KEY_STEREO, false);
  }

  public static void setEnableStereo(Context context, boolean enable) {
    putBoolean(context, KEY_STEREO, enable);
  }

  /**
   * Player's sleep task sets this back to false when the timer runs out.
   */
  public static boolean isSleepingTime(Context context) {
    return getPreferences(context).getBoolean(KEY_SLEEPING_TIME, false);
  }

  public static void setSleepingTime(Context context, boolean sleepingTime) {
    putBoolean(context, KEY_SLEEPING_TIME, sleepingTime);
  }

  /** The sleep timer's minutes; 0 when none are chosen. */
  public static int getSleepingTimes(Context context) {
    return getPreferences(context).getInt(KEY_SLEEPING_TIMES, 0);
  }

  /**
   * Player.startSleepingTime reads this value; storing it starts no timer by itself.
   */
  public static void setSleepingTimes(Context context, int minutes) {
    putInt(context, KEY_SLEEPING_TIMES, minutes);
  }
}
