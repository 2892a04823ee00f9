/*
 * Drives the player's shared EqualizerHelper from one screen. The presenter loads presets into
 * mPresets, the spinner's backing list; picking one moves the five band sliders and applies their
 * levels, and every slider change goes through EqualizerUtils.updateEqualizer with that band's
 * frequency. Saving or renaming opens EditEqualizerDialogFragment, whose callback copies the
 * current slider positions into the preset before the presenter stores it; the success callbacks
 * then update mPresets. The knobs, the reverb spinner and the volume slider write straight to the
 * effects and to AudioManager.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.ui.scan.ScanActivity;
import com.belvotia.equalizerplus.ui.settings.SettingsActivity;
import com.belvotia.equalizerplus.ui.settings.SleepingTimeActivity;
import com.belvotia.equalizerplus.ui.widget.KnobView;
import com.belvotia.equalizerplus.ui.widget.VerticalSeekBar;
import com.belvotia.equalizerplus.utils.EqualizerHelper;
import com.belvotia.equalizerplus.utils.EqualizerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main screen: the player's effects on or off, the stored presets, five band sliders, bass boost
 * and virtualizer knobs, preset reverb and the music volume.
 */
public class EqualizerActivity extends AppCompatActivity implements EqualizerContract.View {

  /** The bands of vsb_hz_60 to vsb_hz_14 in milliHertz, as EqualizerFragment uses them. */
  private static final int[] BAND_FREQUENCIES = {60000, 230000, 910000, 3600000, 14000000};

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.sc_status) SwitchCompat mScStatus;
  @BindView(R.id.tv_status) TextView mTvStatus;
  @BindView(R.id.spinner_custom) AppCompatSpinner mSpinnerEqualizer;
  @BindView(R.id.tv_edit) TextView mTvEdit;
  @BindView(R.id.tv_save) TextView mTvSave;
  @BindView(R.id.vsb_hz_60) VerticalSeekBar mVsbHz60;
  @BindView(R.id.vsb_hz_230) VerticalSeekBar mVsbHz230;
  @BindView(R.id.vsb_hz_910) VerticalSeekBar mVsbHz910;
  @BindView(R.id.vsb_hz_36) VerticalSeekBar mVsbHz36;
  @BindView(R.id.vsb_hz_14) VerticalSeekBar mVsbHz14;
  @BindView(R.id.vsb_vol) VerticalSeekBar mVsbVol;
  @BindView(R.id.kv_mb) KnobView mKvMb;
  @BindView(R.id.kv_vz) KnobView mKvVz;
  @BindView(R.id.spinner_reverberation) AppCompatSpinner mSpinnerReverberation;

  /**
   * The Player's single helper, so changes made here act on the playing session and remain after
   * this activity closes.
   */
  private EqualizerHelper mEqualizerHelper;
  private AudioManager mAudioManager;
  private EqualizerContract.Presenter mPresenter;
  /**
   * The adapter keeps this same list, so it is changed in place and followed by
   * notifyDataSetChanged.
   */
  private final List<Preset> mPresets = new ArrayList<Preset>();
  private ArrayAdapter<Preset> mPresetAdapter;
  /**
   * Same order as BAND_FREQUENCIES; indexOf on this list picks a slider's frequency.
   */
  private List<VerticalSeekBar> mBandSeekBars;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_equalizer);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    mEqualizerHelper = Player.getInstance().getEqualizerHelper();
    mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    mPresenter = new EqualizerPresenter(AppRepository.getInstance(), this);
    // Views and adapter are set up before loading, so onEqualizersLoaded always finds
    // mPresetAdapter.
    setUpViewComponent();
    mPresenter.loadEqualizers();
  }

  private void setUpViewComponent() {
    boolean enabled = mEqualizerHelper.isEnabled();
    mScStatus.setChecked(enabled);
    // setChecked runs the listener only on a change, so this direct call sets the effect and the
    // label even when the state is already false.
    onTurnStatusChanged(mScStatus, enabled);

    // Each row shows Preset.toString, the preset's name.
    mPresetAdapter = new ArrayAdapter<Preset>(this, android.R.layout.simple_spinner_dropdown_item, mPresets);
    mSpinnerEqualizer.setAdapter(mPresetAdapter);
    mSpinnerEqualizer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Also fires when the loaded list first shows an item and after setSelection, so the
        // sliders follow any selection.
        applyPreset(mPresets.get(position));
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    mBandSeekBars = Arrays.asList(mVsbHz60, mVsbHz230, mVsbHz910, mVsbHz36, mVsbHz14);
    SeekBar.OnSeekBarChangeListener bandListener = new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for drags and for setProgress from code, since fromUser is not checked. For
        // example, a drag of vsb_hz_910 gives index 2, so 910000 goes out with the new progress.
        EqualizerUtils.updateEqualizer(mEqualizerHelper,
            BAND_FREQUENCIES[mBandSeekBars.indexOf(seekBar)], progress);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    };
    for (VerticalSeekBar seekBar : mBandSeekBars) {
      seekBar.setOnSeekBarChangeListener(bandListener);
    }

    mKvMb.setOnValueChangeListener(new KnobView.OnValueChangeListener() {
      @Override public void onValueChanged(KnobView knobView, int value) {
        // The effect takes a short, so the knob's int value is cast.
        mEqualizerHelper.getBassBoost().setStrength((short) value);
      }
    });
    mKvVz.setOnValueChangeListener(new KnobView.OnValueChangeListener() {
      @Override public void onValueChanged(KnobView knobView, int value) {
        mEqualizerHelper.getVirtualizer().setStrength((short) value);
      }
    });

    mSpinnerReverberation.setAdapter(ArrayAdapter.createFromResource(this,
        R.array.reverberation_presets, android.R.layout.simple_spinner_dropdown_item));
    mSpinnerReverberation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The names are in PresetReverb's order, from PRESET_NONE to PRESET_PLATE.
        mEqualizerHelper.getPresetReverb().setPreset((short) position);
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // The slider's range is the music stream's own 0 to maximum, so a progress maps one to one to
    // a volume step.
    mVsbVol.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    mVsbVol.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    mVsbVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags 0 change the volume without showing the system volume panel or playing a sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /** Moves the band sliders to the preset and applies it; only a custom preset can be edited. */
  private void applyPreset(Preset preset) {
    // Listed in slider order, so levels[i] belongs to mBandSeekBars.get(i) and
    // BAND_FREQUENCIES[i].
    int[] levels = {preset.getEq60Hz(), preset.getEq230Hz(), preset.getEq910Hz(),
        preset.getEq36Hz(), preset.getEq14Hz()};
    for (int i = 0; i < levels.length; i++) {
      mBandSeekBars.get(i).setProgress(levels[i]);
      // setProgress with an unchanged value runs no listener.
      EqualizerUtils.updateEqualizer(mEqualizerHelper, BAND_FREQUENCIES[i],
          mBandSeekBars.get(i).getProgress());
    }
    // Seeded presets can't be renamed, so their edit button is off; save stays on for any preset.
    mTvEdit.setEnabled(!preset.isSystem());
  }

  /**
   * Copies only the slider positions; the name set by the dialog and the drawable are left as they
   * are.
   */
  private void readBands(Preset preset) {
    preset.setEq60Hz(mVsbHz60.getProgress());
    preset.setEq230Hz(mVsbHz230.getProgress());
    preset.setEq910Hz(mVsbHz910.getProgress());
    preset.setEq36Hz(mVsbHz36.getProgress());
    preset.setEq14Hz(mVsbHz14.getProgress());
  }

  /**
   * Shared by both dialogs: a new name goes to save and a rename to update, each with the sliders'
   * current levels.
   */
  private final EditEqualizerDialogFragment.Callback mPresetCallback =
      new EditEqualizerDialogFragment.Callback() {
        @Override public void onCreated(Preset preset) {
          readBands(preset);
          mPresenter.savePresetEqualizer(preset);
        }

        @Override public void onEdited(Preset preset) {
          readBands(preset);
          mPresenter.updatePresetEqualizer(preset);
        }
      };

  @OnCheckedChanged(R.id.sc_status)
  void onTurnStatusChanged(CompoundButton buttonView, boolean isChecked) {
    mEqualizerHelper.setEnabled(isChecked);
    mTvStatus.setText(isChecked ? R.string.status_on : R.string.status_off);
  }

  @OnClick(R.id.tv_save)
  void onSaveEqualizer() {
    EditEqualizerDialogFragment.createPresetEqualizer().setCallback(mPresetCallback)
        .show(getSupportFragmentManager(), "CreatePreset");
  }

  @OnClick(R.id.tv_edit)
  void onEditEqualizer(View view) {
    // The selected item is the Preset object itself; with no presets loaded it is null, and the
    // dialog then acts as the create dialog.
    EditEqualizerDialogFragment.editPresetEqualizer((Preset) mSpinnerEqualizer.getSelectedItem())
        .setCallback(mPresetCallback)
        .show(getSupportFragmentManager(), "EditPreset");
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_equalizer, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_song_equalizer:
        startActivity(new Intent(this, SongEqualizerActivity.class));
        return true;
      case R.id.action_scan:
        startActivity(new Intent(this, ScanActivity.class));
        return true;
      case R.id.action_sleeping_time:
        startActivity(new Intent(this, SleepingTimeActivity.class));
        return true;
      case R.id.action_settings:
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onDestroy() {
    // Called first, so no pending presenter result arrives after destruction.
    mPresenter.unsubscribe();
    super.onDestroy();
  }

  @Override public void onEqualizersLoaded(List<Preset> presets) {
    // Replaces the contents rather than the list, keeping the adapter's reference valid.
    mPresets.clear();
    mPresets.addAll(presets);
    mPresetAdapter.notifyDataSetChanged();
  }

  @Override public void onSavePresetEqualizerSuccess(Preset preset) {
    // Appends and selects the new row, which runs applyPreset and enables editing, since a new
    // preset is never a system one.
    mPresets.add(preset);
    mPresetAdapter.notifyDataSetChanged();
    mSpinnerEqualizer.setSelection(mPresets.size() - 1);
  }

  @Override public void onUpdatePresetEqualizerSuccess(Preset preset) {
    // The dialog already renamed this object inside mPresets, so a refresh is all the spinner
    // needs to show the new name.
    mPresetAdapter.notifyDataSetChanged();
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void handleError(Throwable error) {
  }

  @Override public void onEqualizerSuccess(Equalizer equalizer) {
  }

  @Override public void onSaveEqualizerSuccess(Equalizer equalizer) {
  }

  @Override public void onDeletePresetEqualizerSuccess(Preset preset) {
  }
}
