/*
 * Runs the music scan screen against a content provider registered under the media authority. Its
 * in-memory table holds four music rows and one non-music row, and the test checks the count
 * reported for each combination of the duration and size filters. Each pass builds a fresh
 * activity, starts the scan and idles the looper until it completes. It then checks the result
 * text, the posted ScanSuccessEvent and that a second press closes the screen.
 */
package com.belvotia.equalizerplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvotia.equalizerplus.AppTest;
import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.event.ScanSuccessEvent;
import com.belvotia.equalizerplus.ui.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScanFragmentTest extends AppTest {

  /** Host stand-in for the device's MediaStore: its audio rows in an in-memory SQLite table. */
  public static class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override public boolean onCreate() {
      // A null path makes an in-memory database, so each registered provider starts with exactly
      // these rows.
      db = SQLiteDatabase.create(null);
      db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT,"
          + " duration INTEGER, _size INTEGER, is_music INTEGER)");
      // The rows cover long or short duration crossed with big or small size, plus one non-music
      // row that no filter may count.
      Object[][] rows = {
          {"long big", 200000, 4000000, 1}, {"short big", 30000, 4000000, 1},
          {"long small", 200000, 100000, 1}, {"short small", 30000, 100000, 1},
          {"ringtone", 200000, 4000000, 0}};
      for (Object[] row : rows) {
        // Each row binds title, duration, size and is_music; the path is the same constant for
        // all.
        db.execSQL("INSERT INTO audio (title, _data, duration, _size, is_music) VALUES (?, '/music', ?, ?, ?)", row);
      }
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Projection, selection, arguments and order go straight to SQLite whatever the URI, so
      // every column the screen queries must exist in this table.
      return db.query("audio", projection, selection, args, null, null, order);
    }

    @Override public String getType(Uri uri) {
      return null;
    }

    /**
     * Writes do nothing; the scan only reads.
     */
    @Override public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  @Test public void scanCountsMusicForEachFilterThenCloses() {
    Robolectric.setupContentProvider(MediaProvider.class, "media");
    boolean[][] filters = {{false, false}, {true, false}, {false, true}, {true, true}};
    // Traced from the rows: no filter counts the four music rows, the time filter keeps the two
    // long ones, the size filter keeps the two big ones, and both together keep only the long big
    // one.
    int[] counts = {4, 2, 2, 1};
    for (int i = 0; i < filters.length; i++) {
      ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
      ((CheckBox) activity.findViewById(R.id.cb_time)).setChecked(filters[i][0]);
      ((CheckBox) activity.findViewById(R.id.cb_size)).setChecked(filters[i][1]);
      activity.findViewById(R.id.acb_scan).performClick();
      // The progress animation runs while the scan is pending and is cleared once idling lets the
      // scan finish.
      assertNotNull(activity.findViewById(R.id.iv_scan_progress).getAnimation());
      idle();
      assertNull(activity.findViewById(R.id.iv_scan_progress).getAnimation());
      assertEquals(String.format(activity.getString(R.string.mp_scan_success_formatter), counts[i]),
          ((TextView) activity.findViewById(R.id.tv_scan_result)).getText().toString());
      assertTrue(events.get(events.size() - 1) instanceof ScanSuccessEvent);
      // After a scan the same button closes the screen instead of scanning again.
      click(activity.findViewById(R.id.acb_scan));
      assertTrue(activity.isFinishing());
    }
  }
}
