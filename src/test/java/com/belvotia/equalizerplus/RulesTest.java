/*
 * Checks the repository and equalizer rules through blocking calls on AppRepository's observables.
 * It covers the five seeded system presets, the replacement of a song's stored equalizer, the life
 * of a custom preset, an empty scan, and the mapping from progress to level on the shared player's
 * equalizer.
 */
package com.belvotia.equalizerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.utils.EqualizerHelper;
import com.belvotia.equalizerplus.utils.EqualizerUtils;

import org.junit.Test;

import java.util.List;

public class RulesTest extends AppTest {

  private final AppRepository repository = AppRepository.getInstance();

  private List<Preset> presets() {
    // toBlocking().single() waits for exactly one emission and throws if there are none or more
    // than one.
    return repository.loadPresets().toBlocking().single();
  }

  @Test public void databaseIsSeededWithSystemPresetsAndTheirImages() {
    List<Preset> presets = presets();
    // Index i holds drawable i + 1. The last row is Rock, whose 910 Hz slider is 14.
    assertEquals(5, presets.size());
    for (int i = 0; i < presets.size(); i++) {
      assertTrue(presets.get(i).isSystem());
      assertEquals(i + 1, presets.get(i).getDrawable());
    }
    assertEquals("Rock", presets.get(4).getName());
    assertEquals(14, presets.get(4).getEq910Hz());
  }

  @Test public void songEqualizerIsStoredAndReplaced() {
    Equalizer first = new Equalizer();
    first.setSongId(7);
    first.setName("First");
    first.setEq36Hz(12);
    repository.saveEqualizer(first).toBlocking().single();
    Equalizer second = new Equalizer();
    second.setSongId(7);
    second.setPresetId(3);
    second.setName("Second");
    repository.saveEqualizer(second).toBlocking().single();
    // Saving for song 7 again replaces the whole record: fields the second equalizer left unset
    // come back as 0, not as the first one's 12.
    Equalizer loaded = repository.loadEqualizer(7).toBlocking().single();
    assertEquals("Second", loaded.getName());
    assertEquals(3, loaded.getPresetId());
    assertEquals(0, loaded.getEq36Hz());
    // A song with nothing stored yields a single null rather than an empty stream, so single()
    // still succeeds.
    assertEquals(null, repository.loadEqualizer(8).toBlocking().single());
  }

  @Test public void customPresetsAreSavedUpdatedAndDeleted() {
    Preset preset = new Preset();
    preset.setName("Mine");
    preset.setEq14Hz(4);
    repository.savePreset(preset).toBlocking().single();
    // savePreset writes the new id back into the object, and after the five system presets that id
    // is 6.
    assertEquals(6, preset.getId());
    preset.setName("Renamed");
    repository.updatePreset(preset).toBlocking().single();
    // The custom preset follows the system ones at index 5, and the update kept the band value
    // that was set before saving.
    assertEquals("Renamed", presets().get(5).getName());
    assertEquals(4, presets().get(5).getEq14Hz());
    repository.deletePreset(preset).toBlocking().single();
    // Deleting brings the list back to the five system presets.
    assertEquals(5, presets().size());
  }

  @Test public void scanWithoutMediaStoreFindsNoSongs() {
    assertTrue(repository.scanMusics(true, true).toBlocking().single().isEmpty());
  }

  @Test public void progressMapsLinearlyOntoTheBandsLevelRange() {
    EqualizerHelper helper = Player.getInstance().getEqualizerHelper();
    android.media.audiofx.Equalizer equalizer = helper.getEqualizer();
    // With the shadow's range of -1500..1500, these pairs hold for a max progress of 30: 0 gives
    // -1500, 15 gives 0, 30 gives 1500, and 20 gives -1500 + 3000 * 20 / 30 = 500.
    int[] progress = {0, 15, 30, 20};
    int[] levels = {-1500, 0, 1500, 500};
    for (int i = 0; i < progress.length; i++) {
      // A frequency of 3600000 mHz lands in band 3 of the shadow's bands, which is the band read
      // back below.
      EqualizerUtils.updateEqualizer(helper, 3600000, progress[i]);
      assertEquals(levels[i], equalizer.getBandLevel((short) 3));
    }
  }
}
