/*
 * Connects an EqualizerFragment to its layout. The constructor stores each required view in the
 * fragment's field and sends clicks on the save icon to onSaveCustomEqualizer and clicks on the
 * equalizer row to onChooseEqualizer. It also resolves the default custom name from resources.
 * unbind nulls the view fields, detaches both click listeners and drops the target, so it can run
 * only once.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvotia.equalizerplus.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

public class EqualizerFragment_ViewBinding<T extends EqualizerFragment> implements Unbinder {
  protected T target;

  /**
   * Listener-bearing views are kept so unbind can detach them independently of the fragment's
   * fields.
   */
  private View ivEqualizerSaveView;

  private View llEqualizerView;

  @UiThread
  public EqualizerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.mIvEqualizer = Utils.findRequiredViewAsType(source, R.id.iv_equalizer, "field 'mIvEqualizer'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_equalizer_save, "field 'mIvEqualizerSave' and method 'onSaveCustomEqualizer'");
    target.mIvEqualizerSave = Utils.castView(view, R.id.iv_equalizer_save, "field 'mIvEqualizerSave'", AppCompatImageView.class);
    ivEqualizerSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveCustomEqualizer();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mVsbBass = Utils.findRequiredViewAsType(source, R.id.vsb_bass, "field 'mVsbBass'", VerticalSeekBar.class);
    target.mVsbLow = Utils.findRequiredViewAsType(source, R.id.vsb_low, "field 'mVsbLow'", VerticalSeekBar.class);
    target.mVsbMid = Utils.findRequiredViewAsType(source, R.id.vsb_mid, "field 'mVsbMid'", VerticalSeekBar.class);
    target.mVsbUpper = Utils.findRequiredViewAsType(source, R.id.vsb_upper, "field 'mVsbUpper'", VerticalSeekBar.class);
    target.mVsbHigh = Utils.findRequiredViewAsType(source, R.id.vsb_high, "field 'mVsbHigh'", VerticalSeekBar.class);
    // This row has no field on the fragment and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.ll_equalizer, "method 'onChooseEqualizer'");
    llEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEqualizer();
      }
    });

    // The string is read once, at bind time, from the resources of the inflated view.
    Resources res = source.getResources();
    target.mDefaultEqualizerName = res.getString(R.string.mp_equalizer_custom);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvEqualizer = null;
    target.mIvEqualizerSave = null;
    target.mTvName = null;
    target.mVsbBass = null;
    target.mVsbLow = null;
    target.mVsbMid = null;
    target.mVsbUpper = null;
    target.mVsbHigh = null;

    // mDefaultEqualizerName is not cleared here; only the view fields and listeners are.
    ivEqualizerSaveView.setOnClickListener(null);
    ivEqualizerSaveView = null;
    llEqualizerView.setOnClickListener(null);
    llEqualizerView = null;

    this.target = null;
  }
}
