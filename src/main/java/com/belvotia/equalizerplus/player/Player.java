/*
 * Holds one MediaPlayer for the process and an EqualizerHelper bound to its audio session, so
 * effects set from the UI act on that player's sound. The sleep timer is a Runnable posted on a
 * main-thread Handler. startSleepingTime always cancels a pending run first, so at most one is
 * queued.
 */
package com.belvotia.equalizerplus.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.SleepingTimeEvent;
import com.belvotia.equalizerplus.utils.EqualizerHelper;

/**
 * The music player, whose audio session carries the sound effects, and its sleep timer.
 */
public class Player {

  private static Player sInstance;

  private final Context mContext;
  private final MediaPlayer mMediaPlayer = new MediaPlayer();
  private final EqualizerHelper mEqualizerHelper;
  /**
   * Bound to the main looper, so the task runs on the main thread whichever thread started the
   * timer.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  /** Runs when the sleep timer runs out. */
  private final Runnable mSleepingTask = new Runnable() {
    @Override public void run() {
      if (mMediaPlayer.isPlaying()) {
        mMediaPlayer.pause();
      }
      // Clears the stored switch and posts SleepingTimeEvent so a screen showing the timer can
      // update.
      PreferenceManager.setSleepingTime(mContext, false);
      RxBus.getInstance().post(new SleepingTimeEvent());
    }
  };

  public static void init(Context context) {
    sInstance = new Player(context.getApplicationContext());
  }

  public static Player getInstance() {
    return sInstance;
  }

  private Player(Context context) {
    mContext = context;
    mEqualizerHelper = new EqualizerHelper(mMediaPlayer.getAudioSessionId());
  }

  public EqualizerHelper getEqualizerHelper() {
    return mEqualizerHelper;
  }

  /** Starts the timer for the stored minutes, or restarts it. */
  public void startSleepingTime() {
    stopSleepingTime();
    int minutes = PreferenceManager.getSleepingTimes(mContext);
    if (minutes > 0) {
      // 1000L makes the product long; 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms.
      mHandler.postDelayed(mSleepingTask, minutes * 60 * 1000L);
    }
  }

  public void stopSleepingTime() {
    mHandler.removeCallbacks(mSleepingTask);
  }
}
