/*
 * Carries one flag telling subscribers whether swipe-back should be on or off.
 */
package com.belvotia.equalizerplus.event;

public class EnableSwipeBackEvent {
  public final boolean enable;

  public EnableSwipeBackEvent(boolean enable) {
    this.enable = enable;
  }
}
