/*
 * Drives the main equalizer screen through its real views under Robolectric and checks where each
 * action lands: the effects of the Player singleton's EqualizerHelper, the music stream volume,
 * the stored presets and the intents the screen starts. Clicks, touches, dialog answers, looper
 * idling and the app context come from AppTest, so each step mirrors a user action. Each assertion
 * reads the state behind the widget rather than the widget itself, so the screen's controls must
 * actually reach the effects and the repository.
 */
package com.belvotia.equalizerplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.Toolbar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotia.equalizerplus.AppTest;
import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.ui.equalizer.EqualizerActivity;
import com.belvotia.equalizerplus.ui.equalizer.SongEqualizerActivity;
import com.belvotia.equalizerplus.ui.scan.ScanActivity;
import com.belvotia.equalizerplus.ui.settings.SettingsActivity;
import com.belvotia.equalizerplus.ui.settings.SleepingTimeActivity;
import com.belvotia.equalizerplus.utils.EqualizerHelper;

import org.junit.Test;

import java.util.List;

public class EqualizerActivityTest extends AppTest {

  /**
   * Fetched from the Player singleton when the test object is built, so it shows whatever the
   * activity opened later in the same test writes to the effects.
   */
  private final EqualizerHelper helper = Player.getInstance().getEqualizerHelper();

  @Test public void launcherOpensMainScreenWhoseMenuOpensEachScreen() {
    // Resolving the launcher intent checks the manifest's entry point, not just that the activity
    // can start.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(EqualizerActivity.class.getName(), launch.getComponent().getClassName());
    EqualizerActivity activity = open(EqualizerActivity.class);
    Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    int[] items = {R.id.action_song_equalizer, R.id.action_scan, R.id.action_sleeping_time, R.id.action_settings};
    Class<?>[] screens = {SongEqualizerActivity.class, ScanActivity.class, SleepingTimeActivity.class, SettingsActivity.class};
    for (int i = 0; i < items.length; i++) {
      // Each menu action records one started intent, which getNextStartedActivity pops in order,
      // so items and screens must stay index-aligned.
      toolbar.getMenu().performIdentifierAction(items[i], 0);
      assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test public void controlsChangeThePlayersEffectsAndVolume() {
    EqualizerActivity activity = open(EqualizerActivity.class);
    TextView status = (TextView) activity.findViewById(R.id.tv_status);
    // The first click turns the effects off, so the screen must open with them on; bass boost must
    // follow the master switch.
    click(activity.findViewById(R.id.sc_status));
    assertFalse(helper.isEnabled() || helper.getBassBoost().getEnabled());
    assertEquals(activity.getString(R.string.status_off), status.getText().toString());
    click(activity.findViewById(R.id.sc_status));
    assertTrue(helper.isEnabled() && helper.getPresetReverb().getEnabled());
    assertEquals(activity.getString(R.string.status_on), status.getText().toString());

    // The expected strengths below come from how the knob views map a touch point to a value, so
    // they change if that mapping does.
    touch(activity.findViewById(R.id.kv_mb), 0.5f, 0.1f);
    assertEquals(500, helper.getBassBoost().getRoundedStrength());
    touch(activity.findViewById(R.id.kv_vz), 0.9f, 0.5f);
    assertEquals(833, helper.getVirtualizer().getRoundedStrength());
    ((Spinner) activity.findViewById(R.id.spinner_reverberation)).setSelection(3);
    // Spinner selection reaches its listener through the main looper, so the reverb preset is
    // applied only after idling.
    idle();
    assertEquals(3, helper.getPresetReverb().getPreset());
    ((SeekBar) activity.findViewById(R.id.vsb_hz_910)).setProgress(30);
    // Progress 30 maps to 30 * 100 - 1500 = 1500 millibels on the third band, the same
    // progress-to-level rule the song screen tests use.
    assertEquals(1500, helper.getEqualizer().getBandLevel((short) 2));
    ((SeekBar) activity.findViewById(R.id.vsb_vol)).setProgress(7);
    // Volume bar progress is written one-to-one as the music stream volume.
    assertEquals(7, ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  @Test public void presetsAreChosenSavedAndEdited() {
    EqualizerActivity activity = open(EqualizerActivity.class);
    Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_custom);
    // The five entries are the built-in presets present before anything is saved.
    assertEquals(5, spinner.getCount());
    spinner.setSelection(4);
    idle();
    // The fifth built-in preset puts 20 on the 14 kHz bar, which is 20 * 100 - 1500 = 500
    // millibels on band 4, and a built-in preset cannot be edited.
    assertEquals(20, ((SeekBar) activity.findViewById(R.id.vsb_hz_14)).getProgress());
    assertEquals(500, helper.getEqualizer().getBandLevel((short) 4));
    assertFalse(activity.findViewById(R.id.tv_edit).isEnabled());

    ((SeekBar) activity.findViewById(R.id.vsb_hz_60)).setProgress(3);
    // Saving after a change asks for a name; the new preset becomes the selection and, being the
    // user's own, is editable.
    click(activity.findViewById(R.id.tv_save));
    answerDialog("Mine");
    assertEquals("Mine", spinner.getSelectedItem().toString());
    assertTrue(activity.findViewById(R.id.tv_edit).isEnabled());

    ((SeekBar) activity.findViewById(R.id.vsb_hz_60)).setProgress(9);
    // Edit rewrites the selected user preset in place with the new name and bar values instead of
    // adding another.
    click(activity.findViewById(R.id.tv_edit));
    answerDialog("Mine too");
    assertEquals("Mine too", spinner.getSelectedItem().toString());
    List<Preset> stored = AppRepository.getInstance().loadPresets().toBlocking().single();
    // Six rows are the five built-ins plus one user preset, proving the edit did not append, and
    // its 60 Hz value is the 9 set just before editing.
    assertEquals(6, stored.size());
    assertEquals("Mine too", stored.get(5).getName());
    assertEquals(9, stored.get(5).getEq60Hz());
  }
}
