/*
 * A plain holder for the columns both database tables share. AppRepository writes and reads it
 * through toValues and readBands, and EqualizerActivity fills its bands from the sliders.
 */
package com.belvotia.equalizerplus.data.model;

/**
 * Name, image and the five band slider positions shared by presets and songs' equalizers. The
 * drawable is a 1-based index into DBUtils.PRESET_EQUALIZER_IMAGES; 0 or below is the custom icon.
 */
public abstract class EqualizerBands {
  private String name;
  private int drawable;
  private int eq60Hz;
  private int eq230Hz;
  private int eq910Hz;
  /**
   * Holds the 3.6 kHz band, the fourth column in AppRepository's BAND_COLUMNS.
   */
  private int eq36Hz;
  /**
   * Holds the 14 kHz band, the fifth and last column.
   */
  private int eq14Hz;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getDrawable() {
    return drawable;
  }

  public void setDrawable(int drawable) {
    this.drawable = drawable;
  }

  public int getEq60Hz() {
    return eq60Hz;
  }

  public void setEq60Hz(int eq60Hz) {
    this.eq60Hz = eq60Hz;
  }

  public int getEq230Hz() {
    return eq230Hz;
  }

  public void setEq230Hz(int eq230Hz) {
    this.eq230Hz = eq230Hz;
  }

  public int getEq910Hz() {
    return eq910Hz;
  }

  public void setEq910Hz(int eq910Hz) {
    this.eq910Hz = eq910Hz;
  }

  public int getEq36Hz() {
    return eq36Hz;
  }

  public void setEq36Hz(int eq36Hz) {
    this.eq36Hz = eq36Hz;
  }

  public int getEq14Hz() {
    return eq14Hz;
  }

  public void setEq14Hz(int eq14Hz) {
    this.eq14Hz = eq14Hz;
  }
}
