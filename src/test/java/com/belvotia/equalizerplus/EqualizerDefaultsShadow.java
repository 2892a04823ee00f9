/*
 * Intercepts the equalizer's default parameter lookups. It reads the request's parameter id in
 * native byte order, answers the band lookup and the level range itself, and passes every other id
 * to ShadowEqualizer unchanged.
 */
package com.belvotia.equalizerplus;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Host stand-in for the device's equalizer engine. Robolectric's ShadowEqualizer knows only the
 * band and preset counts; this one also answers the band that holds a frequency and the band
 * level range, from five fixed bands centred on 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz with
 * levels from -15 dB to +15 dB. Set levels are read back by ShadowAudioEffect.
 */
@Implements(Equalizer.class)
public class EqualizerDefaultsShadow extends ShadowEqualizer {

  /** The upper edges of the lower four bands, in milliHertz. */
  private static final int[] BAND_UPPER_EDGES = {120000, 460000, 1800000, 7000000};
  /**
   * Band levels are in millibels, so -1500 and 1500 are -15 dB and +15 dB.
   */
  private static final short MIN_LEVEL = -1500;
  private static final short MAX_LEVEL = 1500;

  @Override protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
    // Reading from a duplicate leaves the caller's buffer position untouched. Native order matches
    // the order AudioEffect uses to pack its parameters.
    ByteBuffer request = param.duplicate().order(ByteOrder.nativeOrder());
    int id = request.getInt();
    if (id == Equalizer.PARAM_GET_BAND) {
      int frequency = request.getInt();
      short band = 0;
      // Counts the edges the frequency lies above, so a frequency exactly at an edge belongs to
      // the lower band. For example, 3600000 is above 120000, 460000 and 1800000 but not above
      // 7000000, so it falls in band 3.
      while (band < BAND_UPPER_EDGES.length && frequency > BAND_UPPER_EDGES[band]) {
        band++;
      }
      return Optional.of(shorts(band));
    }
    if (id == Equalizer.PARAM_LEVEL_RANGE) {
      return Optional.of(shorts(MIN_LEVEL, MAX_LEVEL));
    }
    return super.getDefaultParameter(param);
  }

  private static ByteBuffer shorts(short... values) {
    ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
    for (short value : values) {
      buffer.putShort(value);
    }
    // Rewound so the reader starts at the first short instead of at the end of what was written.
    buffer.rewind();
    return buffer;
  }
}
