/*
 * Exercises the per-song equalizer screen and the preset list it opens. It checks three places:
 * the Equalizer row stored for song 1, the platform Equalizer effect held by the Player singleton,
 * and the preset repository. A stored row is seeded before opening so the screen loads it, and
 * dragging a band saves a custom setting back. The preset list is built by hand from the intent
 * the song screen starts. Results are read after blocking on the repository's Rx calls, so each
 * check sees what the screen persisted.
 */
package com.belvotia.equalizerplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvotia.equalizerplus.AppTest;
import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.UpdatePresetEvent;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.ui.equalizer.PresetEqualizerActivity;
import com.belvotia.equalizerplus.ui.equalizer.SongEqualizerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class EqualizerFragmentTest extends AppTest {

  private final AppRepository repository = AppRepository.getInstance();
  private final android.media.audiofx.Equalizer equalizer = Player.getInstance().getEqualizerHelper().getEqualizer();

  /**
   * Blocks until the repository emits the equalizer saved for song 1; before any save the test
   * expects that emission to be null.
   */
  private Equalizer stored() {
    return repository.loadEqualizer(1).toBlocking().single();
  }

  @Test public void opensSongsStoredEqualizerAndDragStoresCustomSetting() {
    Equalizer song = new Equalizer();
    song.setSongId(1);
    song.setPresetId(5);
    song.setDrawable(5);
    song.setName("Rock");
    song.setEq60Hz(30);
    // Saved before the screen opens so it loads this row on start; blocking makes sure the write
    // has finished first.
    repository.saveEqualizer(song).toBlocking().single();
    SongEqualizerActivity activity = open(SongEqualizerActivity.class);
    SeekBar bass = (SeekBar) activity.findViewById(R.id.vsb_bass);
    assertEquals(30, bass.getProgress());
    // Unset bands stay 0, so band 4 gets 0 * 100 - 1500 = -1500, while the 60 Hz value 30 gives 30
    // * 100 - 1500 = 1500.
    assertEquals(1500, equalizer.getBandLevel((short) 0));
    assertEquals(-1500, equalizer.getBandLevel((short) 4));
    assertEquals("Rock", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    // A log under the ad stub's tag means opening the screen reached show() on the interstitial.
    assertFalse(ShadowLog.getLogsForTag("InterstitialAD").isEmpty());

    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    // Touching the bar's parent drags the bass bar; any drag turns the song's setting into a
    // custom one with preset id -1 and the custom name.
    touch((View) bass.getParent(), 0.5f, 0.5f);
    assertEquals(-1, stored().getPresetId());
    assertEquals(bass.getProgress(), stored().getEq60Hz());
    assertEquals(bass.getProgress() * 100 - 1500, equalizer.getBandLevel((short) 0));
    assertEquals(activity.getString(R.string.mp_equalizer_custom), stored().getName());
    // Vibration stays off until the preference is set, so the first drag must not vibrate and the
    // second must.
    assertFalse(shadowOf(vibrator).isVibrating());
    PreferenceManager.setEnableVibration(activity, true);
    touch((View) bass.getParent(), 0.5f, 0.9f);
    assertEquals(bass.getProgress(), stored().getEq60Hz());
    assertTrue(shadowOf(vibrator).isVibrating());
  }

  @Test public void savesNamedPresetsOnly() {
    SongEqualizerActivity activity = open(SongEqualizerActivity.class);
    assertNull(stored());
    click(activity.findViewById(R.id.iv_equalizer_save));
    // A name of only a space is rejected, leaving just the five built-in presets.
    answerDialog(" ");
    assertEquals(5, repository.loadPresets().toBlocking().single().size());
    click(activity.findViewById(R.id.iv_equalizer_save));
    answerDialog("Evening");
    // A valid name is appended after the built-ins and shown as the song's current equalizer.
    assertEquals("Evening", repository.loadPresets().toBlocking().single().get(5).getName());
    assertEquals("Evening", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
  }

  /**
   * Robolectric records started intents without launching them, so the list activity is built from
   * the captured intent, and the looper is idled to let its presets load.
   */
  private PresetEqualizerActivity openPresetList(SongEqualizerActivity song) {
    click(song.findViewById(R.id.ll_equalizer));
    Intent intent = shadowOf(song).getNextStartedActivity();
    PresetEqualizerActivity list = Robolectric.buildActivity(PresetEqualizerActivity.class, intent).setup().get();
    idle();
    return list;
  }

  @Test public void presetListPicksAndDeletesPresets() {
    Preset custom = new Preset();
    custom.setName("Mine");
    repository.savePreset(custom).toBlocking().single();
    SongEqualizerActivity song = open(SongEqualizerActivity.class);
    PresetEqualizerActivity list = openPresetList(song);
    // The list view is the first child of the content frame.
    ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(6, listView.getCount());
    // Position 4 is Rock among the built-ins. Choosing it closes the list and posts an
    // UpdatePresetEvent that the song screen applies: bass 20 gives 20 * 100 - 1500 = 500, and the
    // stored preset id becomes 5.
    listView.performItemClick(listView.getChildAt(4), 4, 4);
    idle();
    assertTrue(list.isFinishing());
    assertEquals("Rock", ((UpdatePresetEvent) events.get(events.size() - 1)).preset.getName());
    assertEquals(20, ((SeekBar) song.findViewById(R.id.vsb_bass)).getProgress());
    assertEquals(500, equalizer.getBandLevel((short) 0));
    assertEquals(5, stored().getPresetId());
    // Save is disabled while a named preset, rather than a custom drag, is applied.
    assertFalse(song.findViewById(R.id.iv_equalizer_save).isEnabled());

    listView = (ListView) ((ViewGroup) openPresetList(song).findViewById(android.R.id.content)).getChildAt(0);
    // Reopening the list marks the song's current preset as checked.
    assertEquals(4, listView.getCheckedItemPosition());
    listView.getChildAt(4).performLongClick();
    listView.getChildAt(5).performLongClick();
    idle();
    // Only one of the two long-clicks removes a row, leaving five in the list and in the
    // repository.
    assertEquals(5, listView.getCount());
    assertEquals(5, repository.loadPresets().toBlocking().single().size());
  }
}
