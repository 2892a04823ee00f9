/*
 * Shows one interstitial ad for an activity: it builds the SDK's ad object, loads it, and shows it
 * from the listener once the ad has been received.
 */
package com.belvotia.equalizerplus;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;

/**
 * Interstitial ads of the ad network.
 */
public class AdsView {

  /** The ids the ad network gives this app and its interstitial slot. */
  private static final String APP_ID = "equalizerplus";
  private static final String INTERSTITIAL_POS_ID = "interstitial";

  public static void showInterstitial(Activity activity) {
    final InterstitialAD iad = new InterstitialAD(activity, APP_ID, INTERSTITIAL_POS_ID);
    iad.setADListener(new InterstitialADListener() {
      @Override public void onADReceive() {
        iad.show();
      }
    });
    // The listener is set before loading, so the receive callback finds it when it comes.
    iad.loadAD();
  }
}
