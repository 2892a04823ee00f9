/*
 * Shows five on/off settings and a shake-sensitivity number, all read from and written to
 * PreferenceManager. After the view is created, the stored values are loaded into the widgets.
 * Clicking a row only flips its checkbox, and the checked-change handlers are what save each new
 * value. Changing slide-back also posts an EnableSwipeBackEvent on the RxBus, and changing shake
 * enables or disables the sensitivity labels. The sensitivity row opens a seek-bar dialog only
 * while shake is checked.
 */
package com.belvotia.equalizerplus.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.EnableSwipeBackEvent;
import com.belvotia.equalizerplus.ui.base.BaseFragment;

/**
 * Settings Fragment
 * <p/>
 */
public class SettingsFragment extends BaseFragment {

    @BindView(R.id.cb_shake)
    AppCompatCheckBox mCbShake;

    @BindView(R.id.tv_shake_sensitivity)
    TextView mTvShakeSensitivity;

    @BindView(R.id.tv_shake_sensitivity_hint)
    TextView mTvShakeSensitivityHint;

    @BindView(R.id.cb_slide)
    AppCompatCheckBox mCbSlide;

    @BindView(R.id.cb_vibration)
    AppCompatCheckBox mCbVibration;

    @BindView(R.id.cb_spectrum)
    AppCompatCheckBox mCbSpectrum;

    @BindView(R.id.cb_stereo)
    AppCompatCheckBox mCbStereo;

    @Override
    protected int getFragmentLayoutResourceId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    /**
     * Copies each stored flag into its checkbox and writes the stored sensitivity as a decimal
     * string into the hint label.
     */
    private void setUpViewComponent() {
        mCbShake.setChecked(PreferenceManager.isShakePhone(getActivity()));
        mCbSlide.setChecked(PreferenceManager.isSlideBack(getActivity()));
        mCbVibration.setChecked(PreferenceManager.isEnableVibration(getActivity()));
        mCbSpectrum.setChecked(PreferenceManager.isDisplaySpectrum(getActivity()));
        mCbStereo.setChecked(PreferenceManager.isEnableStereo(getActivity()));

        mTvShakeSensitivityHint.setText(
                String.valueOf(PreferenceManager.getShakeSensitivity(getActivity())));
    }

    /**
     * Flips the checkbox only; saving happens in onShakeCheckChanged, which the checkbox's change
     * listener calls. The other row handlers below follow the same pattern.
     */
    @OnClick(R.id.ll_shake_phone)
    void onShakePhoneToggle() {
        mCbShake.setChecked(!mCbShake.isChecked());
    }

    @OnClick(R.id.ll_shake_sensitivity)
    void onShakeSensitivityToggle() {
        // While shake is unchecked, a click on this row does nothing.
        if (mCbShake.isChecked()) {
            View sensitivityView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_shake_sensitivity, null);
            final TextView textView = sensitivityView.findViewById(R.id.tv_sensitivity);
            final AppCompatSeekBar seekBar = sensitivityView.findViewById(R.id.seek_bar);
            // The bar starts at the stored value and the label repeats it, so a stored 5 opens the
            // dialog showing 5.
            seekBar.setProgress(PreferenceManager.getShakeSensitivity(getActivity()));
            textView.setText(String.valueOf(seekBar.getProgress()));

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label follows the bar as it moves, but nothing is saved until the
                    // confirm button; closing the dialog any other way keeps the old value.
                    textView.setText(String.valueOf(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            new AlertDialog.Builder(getActivity())
                    .setView(sensitivityView)
                    .setTitle(R.string.shake_sensitivity)
                    .setPositiveButton(R.string.mp_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Saves the bar's current value, then reads it back from preferences
                            // for the hint, so the hint shows what was stored: moving to 8 and
                            // confirming stores 8 and shows 8.
                            PreferenceManager.setShakeSensitivity(getActivity(), seekBar.getProgress());
                            mTvShakeSensitivityHint.setText(
                                    String.valueOf(PreferenceManager.getShakeSensitivity(getActivity())));
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.ll_slide_back)
    void onSlideBackToggle() {
        mCbSlide.setChecked(!mCbSlide.isChecked());
    }

    @OnClick(R.id.ll_vibration)
    void onVibrationToggle() {
        mCbVibration.setChecked(!mCbVibration.isChecked());
    }

    @OnClick(R.id.ll_spectrum)
    void onSpectrumToggle() {
        mCbSpectrum.setChecked(!mCbSpectrum.isChecked());
    }

    @OnClick(R.id.ll_stereo)
    void onStereoToggle() {
        mCbStereo.setChecked(!mCbStereo.isChecked());
    }

    @OnCheckedChanged(R.id.cb_slide)
    void onSlideCheckChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setSlideBack(getActivity(), isChecked);
        // Saves first, then posts the new state on the RxBus for any subscriber to
        // EnableSwipeBackEvent.
        RxBus.getInstance().post(new EnableSwipeBackEvent(isChecked));
    }

    @OnCheckedChanged(R.id.cb_shake)
    void onShakeCheckChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setShakePhone(getActivity(), isChecked);
        // Both sensitivity labels are disabled while shake is off and enabled while it is on.
        mTvShakeSensitivity.setEnabled(isChecked);
        mTvShakeSensitivityHint.setEnabled(isChecked);
    }

    @OnCheckedChanged(R.id.cb_vibration)
    void onVibrationCheckChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setEnableVibration(getActivity(), isChecked);
    }

    @OnCheckedChanged(R.id.cb_spectrum)
    void onSpectrumCheckChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setDisplaySpectrum(getActivity(), isChecked);
    }

    @OnCheckedChanged(R.id.cb_stereo)
    void onStereoCheckChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setEnableStereo(getActivity(), isChecked);
    }
}
