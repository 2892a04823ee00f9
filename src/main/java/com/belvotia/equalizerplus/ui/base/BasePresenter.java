/*
 * The contract through which fragments and activities end a presenter's running work.
 */
package com.belvotia.equalizerplus.ui.base;

public interface BasePresenter {
  /** Drops the calls still running, so that none answers a view that is gone. */
  void unsubscribe();
}
