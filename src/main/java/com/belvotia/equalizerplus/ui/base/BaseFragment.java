/*
 * Inflates the layout from getFragmentLayoutResourceId, binds its views with ButterKnife, then
 * opens the subclass's event subscription; onDestroyView undoes both.
 */
package com.belvotia.equalizerplus.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscription;

/**
 * Inflates and binds the fragment's layout and keeps its event subscription while the view exists.
 */
public abstract class BaseFragment extends Fragment {

  private Unbinder mUnbinder;
  private Subscription mSubscription;

  protected abstract int getFragmentLayoutResourceId();

  /** The subscription to app events that lives as long as the view, or null for none. */
  protected Subscription subscribeEvents() {
    return null;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(getFragmentLayoutResourceId(), container, false);
    mUnbinder = ButterKnife.bind(this, view);
    // Subscribed after binding, so event handlers can use the bound views.
    mSubscription = subscribeEvents();
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Ended before unbind, so no event reaches the handlers once the view fields are cleared.
    if (mSubscription != null) {
      mSubscription.unsubscribe();
      mSubscription = null;
    }
    // Clears the bound view fields; code touching them afterwards finds null.
    mUnbinder.unbind();
  }
}
