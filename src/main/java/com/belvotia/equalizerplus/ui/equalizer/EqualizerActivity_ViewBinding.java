/*
 * Connects an EqualizerActivity to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's matching field. It also routes clicks on the
 * edit and save labels, and changes of the status switch, to the activity's handler methods.
 * unbind reverses all of this: it nulls every field, detaches the three listeners and drops the
 * target, so it can run only once after construction.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.ui.widget.KnobView;
import com.belvotia.equalizerplus.ui.widget.VerticalSeekBar;

public class EqualizerActivity_ViewBinding<T extends EqualizerActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The three views that carry listeners are kept here so unbind can still detach them after the
   * activity's own fields have been nulled.
   */
  private View tvEditView;

  private View tvSaveView;

  private View scStatusView;

  @UiThread
  public EqualizerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is absent or the view has the
    // wrong type, so a layout mismatch fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpinnerEqualizer = Utils.findRequiredViewAsType(source, R.id.spinner_custom, "field 'mSpinnerEqualizer'", AppCompatSpinner.class);
    View view;
    // Looked up once as a plain View so one reference serves the typed field, the stored handle
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onEditEqualizer'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener filters out rapid repeated taps, so a burst of clicks does not run
    // onEditEqualizer several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditEqualizer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveEqualizer'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the edit handler, the save handler receives no view argument.
        target.onSaveEqualizer();
      }
    });
    target.mSpinnerReverberation = Utils.findRequiredViewAsType(source, R.id.spinner_reverberation, "field 'mSpinnerReverberation'", AppCompatSpinner.class);
    target.mVsbVol = Utils.findRequiredViewAsType(source, R.id.vsb_vol, "field 'mVsbVol'", VerticalSeekBar.class);
    target.mVsbHz60 = Utils.findRequiredViewAsType(source, R.id.vsb_hz_60, "field 'mVsbHz60'", VerticalSeekBar.class);
    target.mVsbHz230 = Utils.findRequiredViewAsType(source, R.id.vsb_hz_230, "field 'mVsbHz230'", VerticalSeekBar.class);
    target.mVsbHz910 = Utils.findRequiredViewAsType(source, R.id.vsb_hz_910, "field 'mVsbHz910'", VerticalSeekBar.class);
    target.mVsbHz36 = Utils.findRequiredViewAsType(source, R.id.vsb_hz_36, "field 'mVsbHz36'", VerticalSeekBar.class);
    target.mVsbHz14 = Utils.findRequiredViewAsType(source, R.id.vsb_hz_14, "field 'mVsbHz14'", VerticalSeekBar.class);
    target.mKvMb = Utils.findRequiredViewAsType(source, R.id.kv_mb, "field 'mKvMb'", KnobView.class);
    target.mKvVz = Utils.findRequiredViewAsType(source, R.id.kv_vz, "field 'mKvVz'", KnobView.class);
    view = Utils.findRequiredView(source, R.id.sc_status, "field 'mScStatus' and method 'onTurnStatusChanged'");
    target.mScStatus = Utils.castView(view, R.id.sc_status, "field 'mScStatus'", SwitchCompat.class);
    scStatusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires with the switch and its new state, both for taps and for programmatic setChecked
        // calls that change the state.
        target.onTurnStatusChanged(p0, p1);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mSpinnerEqualizer = null;
    target.mTvEdit = null;
    target.mTvSave = null;
    target.mSpinnerReverberation = null;
    target.mVsbVol = null;
    target.mVsbHz60 = null;
    target.mVsbHz230 = null;
    target.mVsbHz910 = null;
    target.mVsbHz36 = null;
    target.mVsbHz14 = null;
    target.mKvMb = null;
    target.mKvVz = null;
    target.mScStatus = null;
    target.mTvStatus = null;

    // Listeners are cleared before their handles are dropped; otherwise the views would keep
    // calling into an activity whose fields are already null.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ((CompoundButton) scStatusView).setOnCheckedChangeListener(null);
    scStatusView = null;

    this.target = null;
  }
}
