/*
 * Creates an Equalizer, BassBoost, Virtualizer and PresetReverb on the given audio session, each
 * with priority 0, and switches them all on together. The getters hand out the effects for tuning.
 * isEnabled reads only the equalizer's state, which matches the others as long as they are
 * switched only through setEnabled.
 */
package com.belvotia.equalizerplus.utils;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

/**
 * The sound effects of one audio session, turned on and off together.
 */
public class EqualizerHelper {

  private final Equalizer mEqualizer;
  private final BassBoost mBassBoost;
  private final Virtualizer mVirtualizer;
  private final PresetReverb mPresetReverb;

  public EqualizerHelper(int audioSessionId) {
    mEqualizer = new Equalizer(0, audioSessionId);
    mBassBoost = new BassBoost(0, audioSessionId);
    mVirtualizer = new Virtualizer(0, audioSessionId);
    mPresetReverb = new PresetReverb(0, audioSessionId);
    // Enabled at construction, so a new helper acts on the session straight away.
    setEnabled(true);
  }

  public Equalizer getEqualizer() {
    return mEqualizer;
  }

  public BassBoost getBassBoost() {
    return mBassBoost;
  }

  public Virtualizer getVirtualizer() {
    return mVirtualizer;
  }

  public PresetReverb getPresetReverb() {
    return mPresetReverb;
  }

  public boolean isEnabled() {
    return mEqualizer.getEnabled();
  }

  public void setEnabled(boolean enabled) {
    mEqualizer.setEnabled(enabled);
    mBassBoost.setEnabled(enabled);
    mVirtualizer.setEnabled(enabled);
    mPresetReverb.setEnabled(enabled);
  }
}
