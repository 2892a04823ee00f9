/*
 * Stores presets and each song's equalizer in one SQLite database, and lists the device's music
 * from MediaStore. Every public method returns an Observable built with fromCallable, so no query
 * runs until something subscribes, and it then runs on the subscriber's thread. Both tables share
 * the name, drawable and five band columns, so toValues and readBands serve presets and song
 * equalizers alike. init must run first, which EqualizerApplication.onCreate does; until then
 * getInstance returns null.
 */
package com.belvotia.equalizerplus.data.source;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.MediaStore;

import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.EqualizerBands;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.model.Song;
import com.belvotia.equalizerplus.utils.DBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The app's data: presets and each song's equalizer in SQLite, and the device's music.
 */
public class AppRepository {

  /** The scan's filters leave out songs shorter than this, as cb_time's label says. */
  static final long MIN_DURATION_MILLIS = 60 * 1000;
  /** The scan's filters leave out files smaller than this, as cb_size's label says. */
  static final long MIN_SIZE_BYTES = 500 * 1024;

  private static final String DATABASE_NAME = "equalizer.db";
  private static final int DATABASE_VERSION = 1;
  private static final String TABLE_PRESET = "preset";
  private static final String TABLE_EQUALIZER = "equalizer";
  private static final String COLUMN_ID = "_id";
  private static final String COLUMN_NAME = "name";
  private static final String COLUMN_DRAWABLE = "drawable";
  private static final String COLUMN_SYSTEM = "system";
  private static final String COLUMN_SONG_ID = "song_id";
  private static final String COLUMN_PRESET_ID = "preset_id";
  /** 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz. */
  private static final String[] BAND_COLUMNS = {"eq_60hz", "eq_230hz", "eq_910hz", "eq_36hz", "eq_14hz"};

  /**
   * Set by init; null before it.
   */
  private static AppRepository sInstance;

  private final Context mContext;
  private final SQLiteOpenHelper mHelper;

  public static void init(Context context) {
    // Keeps the application context, so the singleton holds no activity, whatever context init is
    // given.
    sInstance = new AppRepository(context.getApplicationContext());
  }

  public static AppRepository getInstance() {
    return sInstance;
  }

  private AppRepository(Context context) {
    mContext = context;
    // The helper opens nothing here; onCreate below runs the first time a readable or writable
    // database is asked for and the file doesn't exist yet.
    mHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
      @Override public void onCreate(SQLiteDatabase db) {
        // Builds the band column list once for both tables, giving ", eq_60hz INTEGER, eq_230hz
        // INTEGER, ..." through eq_14hz.
        String bands = "";
        for (String column : BAND_COLUMNS) {
          bands += ", " + column + " INTEGER";
        }
        db.execSQL("CREATE TABLE " + TABLE_PRESET + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_NAME + " TEXT, " + COLUMN_DRAWABLE + " INTEGER, " + COLUMN_SYSTEM + " INTEGER" + bands + ")");
        // song_id is the primary key without AUTOINCREMENT, so a song has at most one row, which
        // saveEqualizer's replace on conflict depends on.
        db.execSQL("CREATE TABLE " + TABLE_EQUALIZER + " (" + COLUMN_SONG_ID + " INTEGER PRIMARY KEY, "
            + COLUMN_PRESET_ID + " INTEGER, " + COLUMN_NAME + " TEXT, " + COLUMN_DRAWABLE + " INTEGER" + bands + ")");
        // Seeds one system row per name. SYSTEM_PRESET_BANDS must have a row of five levels for
        // each name, or the index runs past its end. In the new table the rows get ids 1, 2, 3 and
        // so on in name order.
        for (int i = 0; i < DBUtils.SYSTEM_PRESET_NAMES.length; i++) {
          ContentValues values = new ContentValues();
          values.put(COLUMN_NAME, DBUtils.SYSTEM_PRESET_NAMES[i]);
          // Stored 1-based, so name 0 points at image 1 and no seeded preset gets the custom icon
          // that 0 or below means.
          values.put(COLUMN_DRAWABLE, i + 1);
          values.put(COLUMN_SYSTEM, 1);
          for (int band = 0; band < BAND_COLUMNS.length; band++) {
            values.put(BAND_COLUMNS[band], DBUtils.SYSTEM_PRESET_BANDS[i][band]);
          }
          db.insert(TABLE_PRESET, null, values);
        }
      }

      @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
  }

  /** The song's stored equalizer, or null when it has none. */
  public Observable<Equalizer> loadEqualizer(final int songId) {
    // With no matching row the callable returns null, and the subscriber receives null as the
    // value, not an error.
    return Observable.fromCallable(new Callable<Equalizer>() {
      @Override public Equalizer call() {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_EQUALIZER, null,
            COLUMN_SONG_ID + " = ?", new String[] {String.valueOf(songId)}, null, null, null);
        try {
          if (!cursor.moveToFirst()) {
            return null;
          }
          Equalizer equalizer = new Equalizer();
          equalizer.setSongId(songId);
          // The preset_id is read here; readBands fills the name, drawable and bands from the same
          // row.
          equalizer.setPresetId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PRESET_ID)));
          readBands(cursor, equalizer);
          return equalizer;
        } finally {
          cursor.close();
        }
      }
    });
  }

  /** Stores the song's equalizer in place of the one it had. */
  public Observable<Equalizer> saveEqualizer(final Equalizer equalizer) {
    return Observable.fromCallable(new Callable<Equalizer>() {
      @Override public Equalizer call() {
        ContentValues values = toValues(equalizer);
        values.put(COLUMN_SONG_ID, equalizer.getSongId());
        values.put(COLUMN_PRESET_ID, equalizer.getPresetId());
        // CONFLICT_REPLACE deletes a row with the same song_id before inserting, so every column
        // is rewritten, not merged.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE_EQUALIZER, null, values,
            SQLiteDatabase.CONFLICT_REPLACE);
        return equalizer;
      }
    });
  }

  public Observable<List<Preset>> loadPresets() {
    return Observable.fromCallable(new Callable<List<Preset>>() {
      @Override public List<Preset> call() {
        List<Preset> presets = new ArrayList<Preset>();
        // Ordered by _id, so the seeded system presets come first in seed order and custom ones
        // follow in the order they were saved.
        Cursor cursor = mHelper.getReadableDatabase()
            .query(TABLE_PRESET, null, null, null, null, null, COLUMN_ID);
        try {
          // moveToNext starts before the first row; an empty table yields an empty list.
          while (cursor.moveToNext()) {
            Preset preset = new Preset();
            preset.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
            // Stored as 0 or 1; any nonzero value reads as true.
            preset.setSystem(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SYSTEM)) != 0);
            readBands(cursor, preset);
            presets.add(preset);
          }
        } finally {
          cursor.close();
        }
        return presets;
      }
    });
  }

  /** Stores a new custom preset, which gets its new id. */
  public Observable<Preset> savePreset(final Preset preset) {
    return Observable.fromCallable(new Callable<Preset>() {
      @Override public Preset call() {
        ContentValues values = toValues(preset);
        values.put(COLUMN_SYSTEM, preset.isSystem() ? 1 : 0);
        // insertOrThrow throws on a failed insert, so the error reaches the subscriber's onError.
        // Its return is the new _id, which the passed preset is given in place.
        preset.setId((int) mHelper.getWritableDatabase().insertOrThrow(TABLE_PRESET, null, values));
        return preset;
      }
    });
  }

  public Observable<Preset> updatePreset(final Preset preset) {
    return Observable.fromCallable(new Callable<Preset>() {
      @Override public Preset call() {
        // Rewrites only the name, drawable and bands; the system flag and id stay as they are. An
        // id that matches no row changes nothing and raises no error.
        mHelper.getWritableDatabase().update(TABLE_PRESET, toValues(preset), COLUMN_ID + " = ?",
            new String[] {String.valueOf(preset.getId())});
        return preset;
      }
    });
  }

  public Observable<Preset> deletePreset(final Preset preset) {
    return Observable.fromCallable(new Callable<Preset>() {
      @Override public Preset call() {
        // Removes only the preset row; song equalizers holding this preset_id keep their stored
        // bands.
        mHelper.getWritableDatabase().delete(TABLE_PRESET, COLUMN_ID + " = ?",
            new String[] {String.valueOf(preset.getId())});
        return preset;
      }
    });
  }

  /** The device's music; the filters leave out short songs and small files. */
  public Observable<List<Song>> scanMusics(final boolean filterTime, final boolean filterSize) {
    return Observable.fromCallable(new Callable<List<Song>>() {
      @Override public List<Song> call() {
        // Each enabled filter appends a clause and its argument in the same order. With both on,
        // the arguments are "60000" and "512000", from 60 * 1000 and 500 * 1024.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        List<String> args = new ArrayList<String>();
        if (filterTime) {
          selection += " AND " + MediaStore.Audio.Media.DURATION + " >= ?";
          args.add(String.valueOf(MIN_DURATION_MILLIS));
        }
        if (filterSize) {
          selection += " AND " + MediaStore.Audio.Media.SIZE + " >= ?";
          args.add(String.valueOf(MIN_SIZE_BYTES));
        }
        List<Song> songs = new ArrayList<Song>();
        // The projection's order fixes the indexes 0 to 4 read below, and the rows come sorted by
        // title.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE},
            selection, args.toArray(new String[args.size()]), MediaStore.Audio.Media.TITLE);
        // The resolver can return null rather than a cursor; the scan then reports no songs.
        if (cursor == null) {
          return songs;
        }
        try {
          while (cursor.moveToNext()) {
            songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                cursor.getLong(3), cursor.getLong(4)));
          }
        } finally {
          cursor.close();
        }
        return songs;
      }
    });
  }

  /**
   * Carries only the shared columns; each caller adds the keys of its own table.
   */
  private static ContentValues toValues(EqualizerBands bands) {
    ContentValues values = new ContentValues();
    values.put(COLUMN_NAME, bands.getName());
    values.put(COLUMN_DRAWABLE, bands.getDrawable());
    values.put(BAND_COLUMNS[0], bands.getEq60Hz());
    values.put(BAND_COLUMNS[1], bands.getEq230Hz());
    values.put(BAND_COLUMNS[2], bands.getEq910Hz());
    values.put(BAND_COLUMNS[3], bands.getEq36Hz());
    values.put(BAND_COLUMNS[4], bands.getEq14Hz());
    return values;
  }

  /**
   * Columns are found by name, so a cursor from either table works whatever its column order.
   */
  private static void readBands(Cursor cursor, EqualizerBands bands) {
    bands.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
    bands.setDrawable(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DRAWABLE)));
    bands.setEq60Hz(cursor.getInt(cursor.getColumnIndexOrThrow(BAND_COLUMNS[0])));
    bands.setEq230Hz(cursor.getInt(cursor.getColumnIndexOrThrow(BAND_COLUMNS[1])));
    bands.setEq910Hz(cursor.getInt(cursor.getColumnIndexOrThrow(BAND_COLUMNS[2])));
    bands.setEq36Hz(cursor.getInt(cursor.getColumnIndexOrThrow(BAND_COLUMNS[3])));
    bands.setEq14Hz(cursor.getInt(cursor.getColumnIndexOrThrow(BAND_COLUMNS[4])));
  }
}
