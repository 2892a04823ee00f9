/*
 * Holds a song's equalizer row: the song it belongs to and the preset it came from, plus the
 * inherited name, icon and five band levels.
 */
package com.belvotia.equalizerplus.data.model;

/**
 * The equalizer stored for one song; presetId is -1 for a custom setting.
 */
public class Equalizer extends EqualizerBands {
  private int presetId;
  private int songId;

  public int getPresetId() {
    return presetId;
  }

  public void setPresetId(int presetId) {
    this.presetId = presetId;
  }

  public int getSongId() {
    return songId;
  }

  public void setSongId(int songId) {
    this.songId = songId;
  }
}
