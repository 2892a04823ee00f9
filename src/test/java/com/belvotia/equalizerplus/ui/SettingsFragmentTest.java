/*
 * Checks that each settings row toggles and persists its preference, and that a freshly opened
 * settings screen shows the stored values. It also checks that the shake sensitivity dialog opens
 * only while shake is enabled and that it saves the chosen value. Preferences are read back
 * through PreferenceManager with the app context, so the assertions hold across activity
 * instances.
 */
package com.belvotia.equalizerplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvotia.equalizerplus.AppTest;
import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.EnableSwipeBackEvent;
import com.belvotia.equalizerplus.ui.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsFragmentTest extends AppTest {

  @Test public void rowsToggleAndStoreTheirSettings() {
    SettingsActivity activity = open(SettingsActivity.class);
    int[] rows = {R.id.ll_shake_phone, R.id.ll_slide_back, R.id.ll_vibration, R.id.ll_spectrum, R.id.ll_stereo};
    for (int row : rows) {
      click(activity.findViewById(row));
    }
    // One click per row must leave every preference on, so each one starts off.
    assertTrue(PreferenceManager.isShakePhone(app) && PreferenceManager.isSlideBack(app)
        && PreferenceManager.isEnableVibration(app) && PreferenceManager.isDisplaySpectrum(app)
        && PreferenceManager.isEnableStereo(app));
    // The last captured event is the swipe-back one, so the rows clicked after slide-back post
    // none.
    assertTrue(((EnableSwipeBackEvent) events.get(events.size() - 1)).enable);

    // A new activity must load its boxes from the stored preferences rather than from the previous
    // screen.
    activity = open(SettingsActivity.class);
    int[] boxes = {R.id.cb_shake, R.id.cb_slide, R.id.cb_vibration, R.id.cb_spectrum, R.id.cb_stereo};
    for (int box : boxes) {
      assertTrue(((CheckBox) activity.findViewById(box)).isChecked());
    }
  }

  @Test public void sensitivityDialogOpensOnlyWhileShakeIsOn() {
    SettingsActivity activity = open(SettingsActivity.class);
    click(activity.findViewById(R.id.ll_shake_sensitivity));
    // With shake off, the sensitivity row opens no dialog at all.
    assertNull(ShadowDialog.getLatestDialog());
    click(activity.findViewById(R.id.ll_shake_phone));
    click(activity.findViewById(R.id.ll_shake_sensitivity));
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(17);
    // The dialog shows the bar's value as it moves, before anything is saved.
    assertEquals("17", ((TextView) dialog.findViewById(R.id.tv_sensitivity)).getText().toString());
    // Only the positive button stores the value and updates the row's hint.
    click(((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
    assertEquals(17, PreferenceManager.getShakeSensitivity(app));
    assertEquals("17", ((TextView) activity.findViewById(R.id.tv_shake_sensitivity_hint)).getText().toString());
  }
}
