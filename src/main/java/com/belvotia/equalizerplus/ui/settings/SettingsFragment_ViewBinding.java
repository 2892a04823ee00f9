/*
 * Connects a SettingsFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the seven widgets the fragment uses in its fields, and installs listeners. Each of
 * the five checkboxes forwards checked changes to its matching on…CheckChanged method. Each of the
 * six rows forwards clicks, through a debouncing listener, to its matching toggle method. unbind
 * clears the fields and listeners in one pass and throws if called a second time.
 */
package com.belvotia.equalizerplus.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvotia.equalizerplus.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * References to the five checkboxes, kept so unbind can remove their change listeners after the
   * fragment's fields are cleared.
   */
  private View cbShakeView;
  private View cbSlideView;
  private View cbVibrationView;
  private View cbSpectrumView;
  private View cbStereoView;
  /**
   * The six clickable rows are bound only for their click methods and have no field in the
   * fragment, so these references are the only way unbind reaches them.
   */
  private View llShakePhoneView;
  private View llShakeSensitivityView;
  private View llSlideBackView;
  private View llVibrationView;
  private View llSpectrumView;
  private View llStereoView;

  @UiThread
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because it serves both a field and a handler; the
    // description names both for the exception thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.cb_shake, "field 'mCbShake' and method 'onShakeCheckChanged'");
    target.mCbShake = Utils.castView(view, R.id.cb_shake, "field 'mCbShake'", AppCompatCheckBox.class);
    cbShakeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the checkbox and its new state straight through; the fragment's handler saves the
        // value and updates the sensitivity labels.
        target.onShakeCheckChanged(p0, p1);
      }
    });
    // The two labels carry no handlers, so a typed lookup is enough.
    target.mTvShakeSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_shake_sensitivity, "field 'mTvShakeSensitivity'", TextView.class);
    target.mTvShakeSensitivityHint = Utils.findRequiredViewAsType(source, R.id.tv_shake_sensitivity_hint, "field 'mTvShakeSensitivityHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_slide, "field 'mCbSlide' and method 'onSlideCheckChanged'");
    target.mCbSlide = Utils.castView(view, R.id.cb_slide, "field 'mCbSlide'", AppCompatCheckBox.class);
    cbSlideView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSlideCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_vibration, "field 'mCbVibration' and method 'onVibrationCheckChanged'");
    target.mCbVibration = Utils.castView(view, R.id.cb_vibration, "field 'mCbVibration'", AppCompatCheckBox.class);
    cbVibrationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVibrationCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_spectrum, "field 'mCbSpectrum' and method 'onSpectrumCheckChanged'");
    target.mCbSpectrum = Utils.castView(view, R.id.cb_spectrum, "field 'mCbSpectrum'", AppCompatCheckBox.class);
    cbSpectrumView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSpectrumCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_stereo, "field 'mCbStereo' and method 'onStereoCheckChanged'");
    target.mCbStereo = Utils.castView(view, R.id.cb_stereo, "field 'mCbStereo'", AppCompatCheckBox.class);
    cbStereoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onStereoCheckChanged(p0, p1);
      }
    });
    // No cast here, since the fragment keeps no field for this row; only the click method is
    // wired.
    view = Utils.findRequiredView(source, R.id.ll_shake_phone, "method 'onShakePhoneToggle'");
    llShakePhoneView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap is less likely to flip the checkbox twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShakePhoneToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shake_sensitivity, "method 'onShakeSensitivityToggle'");
    llShakeSensitivityView = view;
    // Without debouncing, a quick double tap here could open two sensitivity dialogs while shake
    // is checked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShakeSensitivityToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slide_back, "method 'onSlideBackToggle'");
    llSlideBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSlideBackToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vibration, "method 'onVibrationToggle'");
    llVibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVibrationToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spectrum, "method 'onSpectrumToggle'");
    llSpectrumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpectrumToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stereo, "method 'onStereoToggle'");
    llStereoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStereoToggle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first; the saved view references below are still needed to detach the
    // listeners.
    target.mCbShake = null;
    target.mTvShakeSensitivity = null;
    target.mTvShakeSensitivityHint = null;
    target.mCbSlide = null;
    target.mCbVibration = null;
    target.mCbSpectrum = null;
    target.mCbStereo = null;

    ((CompoundButton) cbShakeView).setOnCheckedChangeListener(null);
    cbShakeView = null;
    ((CompoundButton) cbSlideView).setOnCheckedChangeListener(null);
    cbSlideView = null;
    ((CompoundButton) cbVibrationView).setOnCheckedChangeListener(null);
    cbVibrationView = null;
    ((CompoundButton) cbSpectrumView).setOnCheckedChangeListener(null);
    cbSpectrumView = null;
    ((CompoundButton) cbStereoView).setOnCheckedChangeListener(null);
    cbStereoView = null;
    // Detaching the row listeners stops the toggle methods from running against a fragment whose
    // checkbox fields are now null, which would throw a NullPointerException.
    llShakePhoneView.setOnClickListener(null);
    llShakePhoneView = null;
    llShakeSensitivityView.setOnClickListener(null);
    llShakeSensitivityView = null;
    llSlideBackView.setOnClickListener(null);
    llSlideBackView = null;
    llVibrationView.setOnClickListener(null);
    llVibrationView = null;
    llSpectrumView.setOnClickListener(null);
    llSpectrumView = null;
    llStereoView.setOnClickListener(null);
    llStereoView = null;

    // Cleared last; from here on a further unbind call throws.
    this.target = null;
  }
}
