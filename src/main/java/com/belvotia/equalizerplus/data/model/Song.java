/*
 * An immutable record of one MediaStore audio row, filled by AppRepository.scanMusics in its
 * projection's column order.
 */
package com.belvotia.equalizerplus.data.model;

/**
 * A song found by the music scan; duration in milliseconds, size in bytes.
 */
public class Song {
  /**
   * MediaStore's _ID of the audio row.
   */
  public final long id;
  public final String title;
  public final String path;
  public final long duration;
  public final long size;

  public Song(long id, String title, String path, long duration, long size) {
    this.id = id;
    this.title = title;
    this.path = path;
    this.duration = duration;
    this.size = size;
  }
}
