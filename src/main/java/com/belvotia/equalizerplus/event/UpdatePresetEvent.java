/*
 * Holds the chosen Preset object itself, not its id.
 */
package com.belvotia.equalizerplus.event;

import com.belvotia.equalizerplus.data.model.Preset;

/**
 * A preset picked in the preset list.
 */
public class UpdatePresetEvent {
  public final Preset preset;

  public UpdatePresetEvent(Preset preset) {
    this.preset = preset;
  }
}
