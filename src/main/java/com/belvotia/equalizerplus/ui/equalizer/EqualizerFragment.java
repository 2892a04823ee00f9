/*
 * Five-band equalizer screen that keeps sliders, the audio effect and a persisted per-song record
 * in step. On creation it takes the player's EqualizerHelper, attaches one listener per slider and
 * asks the presenter for the stored equalizer of song 1. Values reach the sliders from the
 * presenter's onEqualizerSuccess or from an UpdatePresetEvent on the RxBus. Each of these paths
 * pushes every band to the helper and records the preset identity. Any drag by the user switches
 * the screen to the "custom" identity, and the state is saved again through the presenter.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.belvotia.equalizerplus.AdsView;
import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.UpdatePresetEvent;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.ui.base.BasePresenterFragment;
import com.belvotia.equalizerplus.utils.DBUtils;
import com.belvotia.equalizerplus.utils.EqualizerHelper;
import com.belvotia.equalizerplus.utils.EqualizerUtils;
import com.belvotia.equalizerplus.utils.VibratorUtils;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.qq.e.ads.interstitial.InterstitialAD;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EqualizerFragment extends BasePresenterFragment<EqualizerContract.Presenter>
    implements EqualizerContract.View {

  @BindView(R.id.iv_equalizer) AppCompatImageView mIvEqualizer;
  @BindView(R.id.iv_equalizer_save) AppCompatImageView mIvEqualizerSave;
  @BindView(R.id.tv_name) TextView mTvName;
  @BindView(R.id.vsb_bass) VerticalSeekBar mVsbBass;
  @BindView(R.id.vsb_low) VerticalSeekBar mVsbLow;
  @BindView(R.id.vsb_mid) VerticalSeekBar mVsbMid;
  @BindView(R.id.vsb_upper) VerticalSeekBar mVsbUpper;
  @BindView(R.id.vsb_high) VerticalSeekBar mVsbHigh;

  @BindString(R.string.mp_equalizer_custom) String mDefaultEqualizerName;

  private EqualizerHelper mEqualizerHelper;

  /**
   * Fixed song key used both for loading and for saving, and to filter loaded results; nothing
   * shown changes it.
   */
  private int mSongId = 1;
  /**
   * -1 marks the custom, unnamed setting; changePresetData resets to it, and a loaded equalizer or
   * preset replaces it.
   */
  private int mPresetId = -1;
  private String mPresetName = "";
  /**
   * 1-based index into DBUtils.PRESET_EQUALIZER_IMAGES; zero or below selects the custom icon
   * instead.
   */
  private int mPresetDrawable = -1;

  InterstitialAD iad;

  @Override protected int getFragmentLayoutResourceId() {
    return R.layout.fragment_equalizer;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The setup reads the bound sliders, so it runs after the superclass has finished its part of
    // view creation.
    setUpViewComponent();

    Activity activity = getActivity();
    // The interstitial is shown only while the fragment is attached to an activity.
    if (activity != null) {
      AdsView.showInterstitial(activity);
    }
  }

  private void setUpViewComponent() {
    // Taken before any listener is attached, because every listener passes this helper to
    // EqualizerUtils.updateEqualizer.
    mEqualizerHelper = Player.getInstance().getEqualizerHelper();
    mVsbBass.setOnSeekBarChangeListener(equalizer60HzListener);
    mVsbLow.setOnSeekBarChangeListener(equalizer230HzListener);
    mVsbMid.setOnSeekBarChangeListener(equalizer910HzListener);
    mVsbUpper.setOnSeekBarChangeListener(equalizer36HzListener);
    mVsbHigh.setOnSeekBarChangeListener(equalizer14HzListener);
    updateSongEqualizer();
  }

  private void updateSongEqualizer() {
    mPresenter.loadEqualizer(mSongId);
  }

  /**
   * All five listeners follow one pattern: push the new level for their own band key to the helper
   * at once, and treat only user-made changes as leaving the current preset.
   */
  private SeekBar.OnSeekBarChangeListener equalizer60HzListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override public void onProgressChanged(SeekBar seekBar, int seekBarLevel, boolean fromUser) {
          EqualizerUtils.updateEqualizer(mEqualizerHelper,
              60000, seekBarLevel);
          // Programmatic setProgress calls arrive with fromUser false, so loading a preset applies
          // its bands without resetting it to custom.
          if (fromUser) {
            changePresetData();
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      };

  private SeekBar.OnSeekBarChangeListener equalizer230HzListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override public void onProgressChanged(SeekBar seekBar, int seekBarLevel, boolean fromUser) {
          EqualizerUtils.updateEqualizer(mEqualizerHelper,
              230000, seekBarLevel);
          if (fromUser) {
            changePresetData();
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      };

  private SeekBar.OnSeekBarChangeListener equalizer910HzListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override public void onProgressChanged(SeekBar seekBar, int seekBarLevel, boolean fromUser) {
          EqualizerUtils.updateEqualizer(mEqualizerHelper,
              910000, seekBarLevel);
          if (fromUser) {
            changePresetData();
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      };

  private SeekBar.OnSeekBarChangeListener equalizer36HzListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override public void onProgressChanged(SeekBar seekBar, int seekBarLevel, boolean fromUser) {
          EqualizerUtils.updateEqualizer(mEqualizerHelper,
              3600000, seekBarLevel);
          if (fromUser) {
            changePresetData();
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      };

  private SeekBar.OnSeekBarChangeListener equalizer14HzListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override public void onProgressChanged(SeekBar seekBar, int seekBarLevel, boolean fromUser) {
          EqualizerUtils.updateEqualizer(mEqualizerHelper,
              14000000, seekBarLevel);
          if (fromUser) {
            changePresetData();
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      };

  @OnClick(R.id.iv_equalizer_save) void onSaveCustomEqualizer() {
    // The dialog supplies the named preset; its five levels are filled from the current slider
    // positions before it is saved.
    EditEqualizerDialogFragment.createPresetEqualizer().setCallback(new EditEqualizerDialogFragment.Callback() {

      @Override public void onCreated(Preset preset) {
        preset.setEq60Hz(mVsbBass.getProgress());
        preset.setEq230Hz(mVsbLow.getProgress());
        preset.setEq910Hz(mVsbMid.getProgress());
        preset.setEq36Hz(mVsbUpper.getProgress());
        preset.setEq14Hz(mVsbHigh.getProgress());
        mPresenter.savePresetEqualizer(preset);
      }

      @Override public void onEdited(Preset preset) {

      }
    }).show(getChildFragmentManager().beginTransaction(), "Create a preset");
  }

  /**
   * Passes the current preset id, which is -1 when the setting is custom.
   */
  @OnClick(R.id.ll_equalizer) void onChooseEqualizer() {
    PresetEqualizerActivity.startPresetEqualizerActivity(getActivity(), mPresetId);
  }

  @Override protected Subscription subscribeEvents() {
    // Events are observed on the main thread because the handler changes views; any event other
    // than UpdatePresetEvent is ignored.
    return RxBus.getInstance()
        .toObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Action1<Object>() {
          @Override public void call(Object event) {
            if (event instanceof UpdatePresetEvent) {
              updatePresetEqualizer(((UpdatePresetEvent) event).preset);
            }
          }
        })
        .subscribe(RxBus.defaultSubscriber());
  }

  /**
   * A null preset leaves the screen unchanged.
   */
  private void updatePresetEqualizer(Preset preset) {
    if (preset != null) {
      mPresetId = preset.getId();
      mPresetName = preset.getName();
      mPresetDrawable = preset.getDrawable();
      // Example: drawable 3 shows image index 2, while drawable 0 or -1 shows the custom icon.
      if (preset.getDrawable() > 0) {
        mIvEqualizer.setImageResource(DBUtils.PRESET_EQUALIZER_IMAGES[preset.getDrawable() - 1]);
      } else {
        mIvEqualizer.setImageResource(R.drawable.custom_icon);
      }
      mTvName.setText(preset.getName());

      // setProgress notifies a listener only when the value actually changes, so the bands are
      // pushed explicitly below, from the sliders' resulting values.
      mVsbBass.setProgress(preset.getEq60Hz());
      mVsbLow.setProgress(preset.getEq230Hz());
      mVsbMid.setProgress(preset.getEq910Hz());
      mVsbUpper.setProgress(preset.getEq36Hz());
      mVsbHigh.setProgress(preset.getEq14Hz());

      EqualizerUtils.updateEqualizer(mEqualizerHelper, 60000,
          mVsbBass.getProgress());
      EqualizerUtils.updateEqualizer(mEqualizerHelper, 230000,
          mVsbLow.getProgress());
      EqualizerUtils.updateEqualizer(mEqualizerHelper, 910000,
          mVsbMid.getProgress());
      EqualizerUtils.updateEqualizer(mEqualizerHelper, 3600000,
          mVsbUpper.getProgress());
      EqualizerUtils.updateEqualizer(mEqualizerHelper, 14000000,
          mVsbHigh.getProgress());
      // System presets cannot be saved over from this screen, so the save button stays disabled
      // while one is shown.
      mIvEqualizerSave.setEnabled(!preset.isSystem());
      // Persists the applied preset as this song's equalizer.
      onSaveEqualizer();
    }
  }

  /**
   * Runs on every user-made slider step, so one drag saves repeatedly and may vibrate repeatedly.
   */
  private void changePresetData() {
    mPresetId = -1;
    // The name comes from the same string resource that labels the view, so the saved record and
    // the screen agree.
    mPresetName = mDefaultEqualizerName;
    mPresetDrawable = -1;
    mIvEqualizer.setImageResource(R.drawable.custom_icon);
    mTvName.setText(R.string.mp_equalizer_custom);
    mIvEqualizerSave.setEnabled(true);

    onSaveEqualizer();

    // Vibration is given only if the preference for it is on.
    boolean isEnableVibrator = PreferenceManager.isEnableVibration(getActivity());
    if (isEnableVibrator) {
      VibratorUtils.onVibrate(getActivity());
    }
  }

  /**
   * The presenter is built with the shared repository and this fragment as its view.
   */
  @Override protected EqualizerContract.Presenter createdPresenter() {
    return new EqualizerPresenter(AppRepository.getInstance(), this);
  }

  /**
   * Loading, error and preset-list callbacks are left empty; this screen does not react to them.
   */
  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void handleError(Throwable error) {
  }

  @Override public void onEqualizersLoaded(List<Preset> presets) {
  }

  @Override public void onEqualizerSuccess(Equalizer equalizer) {
    // Results for any other song id, or a null result, are discarded. For example, an equalizer
    // with song id 2 is ignored while mSongId is 1.
    if (equalizer != null && equalizer.getSongId() == mSongId) {
      updateEqualizerSuccess(equalizer);
    }
  }

  private void updateEqualizerSuccess(Equalizer equalizer) {
    // The identity fields are set before the sliders move; any listener call from setProgress sees
    // fromUser false and leaves them alone.
    mPresetId = equalizer.getPresetId();
    mPresetName = equalizer.getName();
    mPresetDrawable = equalizer.getDrawable();

    mVsbBass.setProgress(equalizer.getEq60Hz());
    mVsbLow.setProgress(equalizer.getEq230Hz());
    mVsbMid.setProgress(equalizer.getEq910Hz());
    mVsbUpper.setProgress(equalizer.getEq36Hz());
    mVsbHigh.setProgress(equalizer.getEq14Hz());

    // Same explicit push as in updatePresetEqualizer, covering bands whose slider value did not
    // change.
    EqualizerUtils.updateEqualizer(mEqualizerHelper, 60000,
        mVsbBass.getProgress());
    EqualizerUtils.updateEqualizer(mEqualizerHelper, 230000,
        mVsbLow.getProgress());
    EqualizerUtils.updateEqualizer(mEqualizerHelper, 910000,
        mVsbMid.getProgress());
    EqualizerUtils.updateEqualizer(mEqualizerHelper, 3600000,
        mVsbUpper.getProgress());
    EqualizerUtils.updateEqualizer(mEqualizerHelper, 14000000,
        mVsbHigh.getProgress());
    if (mPresetDrawable > 0) {
      mIvEqualizer.setImageResource(DBUtils.PRESET_EQUALIZER_IMAGES[mPresetDrawable - 1]);
    } else {
      mIvEqualizer.setImageResource(R.drawable.custom_icon);
    }
    mTvName.setText(mPresetName);
  }

  @Override public void onSaveEqualizerSuccess(Equalizer equalizer) {
  }

  @Override public void onSavePresetEqualizerSuccess(Preset preset) {
    // Only the id, the label and the icon are updated; mPresetName and mPresetDrawable keep their
    // earlier values.
    mPresetId = preset.getId();
    mTvName.setText(preset.getName());
    mIvEqualizer.setImageResource(R.drawable.custom_icon);
  }

  @Override public void onDeletePresetEqualizerSuccess(Preset preset) {

  }

  @Override public void onUpdatePresetEqualizerSuccess(Preset preset) {

  }

  private void onSaveEqualizer() {
    // The snapshot is taken at call time, so it reflects the slider values already set by the
    // caller.
    mPresenter.saveEqualizer(getEqualizer());
  }

  @NonNull private Equalizer getEqualizer() {
    // Builds a new record each call from the identity fields and the current slider positions; it
    // is never null.
    Equalizer equalizer = new Equalizer();
    equalizer.setPresetId(mPresetId);
    equalizer.setDrawable(mPresetDrawable);
    equalizer.setName(mPresetName);
    equalizer.setSongId(mSongId);

    equalizer.setEq60Hz(mVsbBass.getProgress());
    equalizer.setEq230Hz(mVsbLow.getProgress());
    equalizer.setEq910Hz(mVsbMid.getProgress());
    equalizer.setEq36Hz(mVsbUpper.getProgress());
    equalizer.setEq14Hz(mVsbHigh.getProgress());
    return equalizer;
  }
}
