// Stand-in for the interstitial ad SDK's listener (see InterstitialAD beside it).
package com.qq.e.ads.interstitial;

/**
 * This stub declares only onADReceive; the real SDK's listener also has callbacks such as onNoAD.
 */
public interface InterstitialADListener {
  void onADReceive();
}
