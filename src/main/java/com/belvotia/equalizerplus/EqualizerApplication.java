/*
 * Runs once per process before any activity, storing itself and then giving the repository and
 * player singletons their context.
 */
package com.belvotia.equalizerplus;

import android.app.Application;

import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.player.Player;

/**
 * Gives the app's singletons their context when the process starts.
 */
public class EqualizerApplication extends Application {

  private static EqualizerApplication sInstance;

  public static EqualizerApplication getInstance() {
    return sInstance;
  }

  @Override public void onCreate() {
    super.onCreate();
    sInstance = this;
    // Their getInstance methods return null until these calls have run.
    AppRepository.init(this);
    Player.init(this);
  }
}
