/*
 * Connects SleepingTimeFragment to its inflated layout. The constructor finds each view by ID,
 * casts it into the matching fragment field, attaches listeners that forward check changes and
 * clicks to the fragment's handlers, and then reads the time formatter string. Each view that gets
 * a listener is also kept in a private field so unbind can detach it later. unbind is meant to be
 * called once after the view is gone; it nulls the fragment's view fields, removes every listener
 * and drops the target.
 */
package com.belvotia.equalizerplus.ui.settings;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvotia.equalizerplus.R;

public class SleepingTimeFragment_ViewBinding<T extends SleepingTimeFragment> implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove their listeners.
   */
  private View scSleepingView;

  private View cb10View;

  private View cb20View;

  private View cb30View;

  private View cb60View;

  private View cb90View;

  private View manualModificationView;

  @UiThread
  public SleepingTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler it serves, for the error raised when
    // the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.sc_sleeping, "field 'mScSleeping' and method 'onSleepingTimeCheckedChanged'");
    target.mScSleeping = Utils.castView(view, R.id.sc_sleeping, "field 'mScSleeping'", SwitchCompat.class);
    // Because the listener is attached here, the fragment's own setChecked calls also reach its
    // handlers, which is why the fragment needs its init flags.
    scSleepingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onSleepingTimeCheckedChanged(p0, p1);
          }
        });
    // Each preset box is wired the same way, and each forwards to its own handler.
    view = Utils.findRequiredView(source, R.id.cb_10, "field 'mCb10' and method 'onSleepingTimes10CheckedChanged'");
    target.mCb10 = Utils.castView(view, R.id.cb_10, "field 'mCb10'", AppCompatCheckBox.class);
    cb10View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onSleepingTimes10CheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.cb_20, "field 'mCb20' and method 'onSleepingTimes20CheckedChanged'");
    target.mCb20 = Utils.castView(view, R.id.cb_20, "field 'mCb20'", AppCompatCheckBox.class);
    cb20View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onSleepingTimes20CheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.cb_30, "field 'mCb30' and method 'onSleepingTimes30CheckedChanged'");
    target.mCb30 = Utils.castView(view, R.id.cb_30, "field 'mCb30'", AppCompatCheckBox.class);
    cb30View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onSleepingTimes30CheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.cb_60, "field 'mCb60' and method 'onSleepingTimes60CheckedChanged'");
    target.mCb60 = Utils.castView(view, R.id.cb_60, "field 'mCb60'", AppCompatCheckBox.class);
    cb60View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onSleepingTimes60CheckedChanged(p0, p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.cb_90, "field 'mCb90' and method 'onSleepingTimes90CheckedChanged'");
    target.mCb90 = Utils.castView(view, R.id.cb_90, "field 'mCb90'", AppCompatCheckBox.class);
    cb90View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onSleepingTimes90CheckedChanged(p0, p1);
          }
        });
    // The text view has no listener, so it needs only a type-checked lookup and is not kept for
    // unbind.
    target.mTvManualMinutes = Utils.findRequiredViewAsType(source, R.id.tv_manual_minutes, "field 'mTvManualMinutes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_manual_modification, "method 'onManualModification'");
    manualModificationView = view;
    // A debouncing listener drops rapid repeat taps, so one tap opens one edit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualModification();
      }
    });

    Resources res = source.getResources();
    // The formatter is read once, from the layout's resources, when binding happens.
    target.mSleepingTimeFormatter = res.getString(R.string.sleeping_time_formatter);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from keeping the detached views alive.
    target.mScSleeping = null;
    target.mCb10 = null;
    target.mCb20 = null;
    target.mCb30 = null;
    target.mCb60 = null;
    target.mCb90 = null;
    target.mTvManualMinutes = null;

    ((CompoundButton) scSleepingView).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is dropped, so later state changes on these
    // views no longer call into the fragment.
    scSleepingView = null;
    ((CompoundButton) cb10View).setOnCheckedChangeListener(null);
    cb10View = null;
    ((CompoundButton) cb20View).setOnCheckedChangeListener(null);
    cb20View = null;
    ((CompoundButton) cb30View).setOnCheckedChangeListener(null);
    cb30View = null;
    ((CompoundButton) cb60View).setOnCheckedChangeListener(null);
    cb60View = null;
    ((CompoundButton) cb90View).setOnCheckedChangeListener(null);
    cb90View = null;
    manualModificationView.setOnClickListener(null);
    manualModificationView = null;

    // Cleared last, after all listeners are detached, so a repeated call hits the check at the
    // top.
    this.target = null;
  }
}
