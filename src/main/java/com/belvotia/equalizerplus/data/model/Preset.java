/*
 * A row of the preset table: its database id and whether it was seeded, on top of the shared band
 * fields.
 */
package com.belvotia.equalizerplus.data.model;

/**
 * A named equalizer setting. System presets are seeded with the database and can't be edited.
 */
public class Preset extends EqualizerBands {
  private int id;
  /**
   * True only for the seeded rows; EqualizerActivity turns editing off for them.
   */
  private boolean system;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public boolean isSystem() {
    return system;
  }

  public void setSystem(boolean system) {
    this.system = system;
  }

  /** The name, as list and spinner adapters show it. */
  @Override public String toString() {
    return getName();
  }
}
