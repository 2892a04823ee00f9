/*
 * Tests the sleep timer screen: the minute boxes and the manual dialog that set the stored
 * minutes, and the switch that starts a timer. When the timer runs out it pauses the Player's
 * media player, turns itself off and posts a SleepingTimeEvent. Time is advanced by moving the
 * main looper's clock forward, so delayed timer tasks fire in test time. The events captured by
 * AppTest show whether the timer fired.
 */
package com.belvotia.equalizerplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvotia.equalizerplus.AppTest;
import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.SleepingTimeEvent;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.ui.settings.SleepingTimeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

public class SleepingTimeFragmentTest extends AppTest {

  /**
   * Moves the main looper's clock forward by the given minutes and runs every task that falls due
   * in that span, so a timer posted with a delay fires without real waiting.
   */
  private static void passMinutes(long minutes) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
  }

  @Test public void timerSetByBoxOrByHandPausesPlaybackAndTurnsSwitchOff() throws Exception {
    // Player keeps its MediaPlayer private; reflection gets the same instance the timer is
    // expected to pause.
    Field field = Player.class.getDeclaredField("mMediaPlayer");
    field.setAccessible(true);
    MediaPlayer mediaPlayer = (MediaPlayer) field.get(Player.getInstance());
    // ShadowMediaPlayer needs media info for a source before setDataSource; a 36000000 ms duration
    // keeps the song playing past the timer, and 0 is the prepare delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), new ShadowMediaPlayer.MediaInfo(36000000, 0));
    mediaPlayer.setDataSource("song.mp3");
    mediaPlayer.prepare();
    mediaPlayer.start();

    SleepingTimeActivity activity = open(SleepingTimeActivity.class);
    click(activity.findViewById(R.id.cb_30));
    // The boxes are exclusive: choosing 10 after 30 unchecks 30 and stores 10.
    click(activity.findViewById(R.id.cb_10));
    assertEquals(10, PreferenceManager.getSleepingTimes(app));
    assertFalse(((CheckBox) activity.findViewById(R.id.cb_30)).isChecked());

    TextView manual = (TextView) activity.findViewById(R.id.tv_manual_minutes);
    // Zero and empty input are both rejected and leave the stored 10 unchanged.
    for (String input : new String[] {"0", ""}) {
      click(activity.findViewById(R.id.ll_manual_modification));
      answerDialog(input);
      assertEquals(10, PreferenceManager.getSleepingTimes(app));
    }
    click(activity.findViewById(R.id.ll_manual_modification));
    answerDialog("45");
    assertEquals(45, PreferenceManager.getSleepingTimes(app));
    assertEquals(String.format(activity.getString(R.string.sleeping_time_formatter), 45), manual.getText().toString());
    // 45 matches no box, so every box clears and the manual row shows the value instead.
    assertFalse(((CheckBox) activity.findViewById(R.id.cb_10)).isChecked());

    click(activity.findViewById(R.id.sc_sleeping));
    assertTrue(PreferenceManager.isSleepingTime(app));
    // The timer counts from the switch: at 44 minutes playback continues, and the 45th minute
    // pauses it, clears the preference, posts the event and turns the switch off.
    passMinutes(44);
    assertTrue(mediaPlayer.isPlaying());
    passMinutes(1);
    assertFalse(mediaPlayer.isPlaying());
    assertFalse(PreferenceManager.isSleepingTime(app));
    assertTrue(events.get(events.size() - 1) instanceof SleepingTimeEvent);
    assertFalse(((android.widget.CompoundButton) activity.findViewById(R.id.sc_sleeping)).isChecked());
  }

  @Test public void switchStopsAndRestartsTheTimer() {
    PreferenceManager.setSleepingTimes(app, 20);
    SleepingTimeActivity activity = open(SleepingTimeActivity.class);
    click(activity.findViewById(R.id.sc_sleeping));
    passMinutes(15);
    // Switching off at 15 minutes cancels the timer, so 10 more minutes, past the 20 set, post
    // nothing.
    click(activity.findViewById(R.id.sc_sleeping));
    passMinutes(10);
    assertTrue(events.isEmpty());
    click(activity.findViewById(R.id.sc_sleeping));
    // Switching on again restarts the full 20 minutes rather than resuming, so the event comes
    // only at the 20th minute.
    passMinutes(19);
    assertTrue(events.isEmpty());
    passMinutes(1);
    assertTrue(events.get(0) instanceof SleepingTimeEvent);
  }

  @Test public void boxesFollowStoredMinutesAfterTimerEventAndNewView() {
    SleepingTimeActivity activity = open(SleepingTimeActivity.class);
    click(activity.findViewById(R.id.cb_10));
    click(activity.findViewById(R.id.sc_sleeping));
    passMinutes(10);
    // After the timer fires the 10 box is still checked, so clicking it again clears it and stores
    // 0.
    click(activity.findViewById(R.id.cb_10));
    assertEquals(0, PreferenceManager.getSleepingTimes(app));

    click(activity.findViewById(R.id.cb_30));
    PreferenceManager.setSleepingTimes(app, 60);
    // The preference is changed behind the view's back; the event, delivered once the looper
    // idles, makes the fragment re-read it and check 60 instead of 30.
    RxBus.getInstance().post(new SleepingTimeEvent());
    idle();
    assertFalse(((CheckBox) activity.findViewById(R.id.cb_30)).isChecked());
    assertTrue(((CheckBox) activity.findViewById(R.id.cb_60)).isChecked());

    Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
    // Detaching and attaching rebuilds the fragment's view, and the new boxes must still store
    // their minutes.
    activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
    activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    click(fragment.getView().findViewById(R.id.cb_20));
    assertTrue(((CheckBox) fragment.getView().findViewById(R.id.cb_20)).isChecked());
    assertEquals(20, PreferenceManager.getSleepingTimes(app));
  }
}
