/*
 * Creates the presenter in onCreate, ends its running calls when the view goes, and drops it in
 * onDestroy.
 */
package com.belvotia.equalizerplus.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment whose presenter lives from onCreate to onDestroy.
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment {

  protected P mPresenter;

  protected abstract P createdPresenter();

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = createdPresenter();
  }

  @Override public void onDestroyView() {
    // Called before super.onDestroyView, so results stop while the views are still bound.
    mPresenter.unsubscribe();
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mPresenter = null;
  }
}
