// Stand-in for the interstitial ad SDK, which no package registry serves: it reports an ad received
// at once and show() only logs. Replace stubs/ with the real SDK to show real ads.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialAD {

  private final String mPosId;
  private InterstitialADListener mListener;

  /**
   * This stub ignores activity and appId, which the real SDK uses to request ads.
   */
  public InterstitialAD(Activity activity, String appId, String posId) {
    mPosId = posId;
  }

  public void setADListener(InterstitialADListener listener) {
    mListener = listener;
  }

  public void loadAD() {
    if (mListener != null) {
      mListener.onADReceive();
    }
  }

  public void show() {
    Log.i("InterstitialAD", "show " + mPosId);
  }
}
