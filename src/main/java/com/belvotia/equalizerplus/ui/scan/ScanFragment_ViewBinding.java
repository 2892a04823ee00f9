/*
 * Connects a ScanFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields, reads the success formatter string from resources, and
 * routes scan-button clicks through a debouncing listener to onScanMusics. unbind undoes this by
 * clearing the fields and the click listener, and works once per binding.
 */
package com.belvotia.equalizerplus.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.ui.widget.RotateImageView;

public class ScanFragment_ViewBinding<T extends ScanFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after
   * mAcbScan is set to null.
   */
  private View acbScanView;

  @UiThread
  public ScanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvScanProgress = Utils.findRequiredViewAsType(source, R.id.iv_scan_progress, "field 'mIvScanProgress'", RotateImageView.class);
    target.mCbTime = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'mCbTime'", AppCompatCheckBox.class);
    target.mCbSize = Utils.findRequiredViewAsType(source, R.id.cb_size, "field 'mCbSize'", AppCompatCheckBox.class);
    // Looked up as a plain View first because this view serves both a field and a click method;
    // the description names both for the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.acb_scan, "field 'mAcbScan' and method 'onScanMusics'");
    target.mAcbScan = Utils.castView(view, R.id.acb_scan, "field 'mAcbScan'", AppCompatButton.class);
    acbScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanMusics();
      }
    });
    target.mTvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvScanResult'", TextView.class);
    target.mScanSuccessFormatter = source.getResources().getString(R.string.mp_scan_success_formatter);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvScanProgress = null;
    target.mCbTime = null;
    target.mCbSize = null;
    target.mAcbScan = null;
    target.mTvScanResult = null;

    acbScanView.setOnClickListener(null);
    acbScanView = null;

    this.target = null;
  }
}
