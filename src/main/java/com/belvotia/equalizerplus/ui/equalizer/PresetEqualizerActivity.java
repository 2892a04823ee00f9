/*
 * Lists every stored preset in a single-choice ListView built in code and checks the preset whose
 * id came in the launch intent. It creates its own EqualizerPresenter, asks it for the presets in
 * onCreate, and rebuilds the check marks whenever the list changes, after a load or after a
 * deletion. A tap posts the chosen preset on RxBus and finishes, so the pick reaches other code
 * through the bus rather than through setResult. A long press on a non-system preset asks the
 * presenter to delete it. The loading, error and other callbacks do nothing here.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.event.UpdatePresetEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored presets, the current one marked. A tap picks one (UpdatePresetEvent) and closes; a
 * long press deletes a custom one.
 */
public class PresetEqualizerActivity extends AppCompatActivity implements EqualizerContract.View {

  /**
   * Intent key for the id of the preset to check. When it is absent the id is -1, which checks
   * nothing unless some preset has that id.
   */
  private static final String EXTRA_PRESET_ID = "preset_id";

  /**
   * Backs the adapter. It is cleared and refilled in place and never replaced, so the adapter
   * always sees the same list object.
   */
  private final List<Preset> mPresets = new ArrayList<Preset>();
  private ArrayAdapter<Preset> mAdapter;
  private ListView mListView;
  private EqualizerContract.Presenter mPresenter;

  /**
   * Opens the list with presetId checked. It does not wait for a result; the pick arrives as an
   * UpdatePresetEvent.
   */
  public static void startPresetEqualizerActivity(Activity activity, int presetId) {
    activity.startActivity(new Intent(activity, PresetEqualizerActivity.class)
        .putExtra(EXTRA_PRESET_ID, presetId));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mListView = new ListView(this);
    mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    mAdapter = new ArrayAdapter<Preset>(this, android.R.layout.simple_list_item_single_choice, mPresets);
    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mPresets directly because the adapter shows that list in the same
        // order. The event is posted before finish is called.
        RxBus.getInstance().post(new UpdatePresetEvent(mPresets.get(position)));
        finish();
      }
    });
    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Preset preset = mPresets.get(position);
        // Returning false leaves the long press unhandled, so system presets are never deleted
        // from here.
        if (preset.isSystem()) {
          return false;
        }
        // The row is removed only when the presenter reports success in
        // onDeletePresetEqualizerSuccess; a failure goes to handleError, which does nothing.
        mPresenter.deletePresetEqualizer(preset);
        return true;
      }
    });
    setContentView(mListView);

    // The long-press listener reads mPresenter only when it is pressed, and by then onCreate has
    // set it.
    mPresenter = new EqualizerPresenter(AppRepository.getInstance(), this);
    mPresenter.loadEqualizers();
  }

  @Override protected void onDestroy() {
    // Runs before super.onDestroy, which ties the presenter's RxPresenter work to this activity's
    // life.
    mPresenter.unsubscribe();
    super.onDestroy();
  }

  /** Shows the list and marks the current preset. */
  private void showPresets() {
    mAdapter.notifyDataSetChanged();
    // Old checks are cleared first because positions shift after a deletion, and a stale check
    // would mark the wrong row.
    mListView.clearChoices();
    // Every row with a matching id is checked, so duplicate ids would check several rows and no
    // match checks none. For example, presets with ids 1 to 5 in order and an extra of 3 check
    // position 2.
    int presetId = getIntent().getIntExtra(EXTRA_PRESET_ID, -1);
    for (int i = 0; i < mPresets.size(); i++) {
      if (mPresets.get(i).getId() == presetId) {
        mListView.setItemChecked(i, true);
      }
    }
  }

  @Override public void onEqualizersLoaded(List<Preset> presets) {
    mPresets.clear();
    mPresets.addAll(presets);
    showPresets();
  }

  @Override public void onDeletePresetEqualizerSuccess(Preset preset) {
    // Removes by equals, so the row stays if the emitted preset does not equal the listed one.
    mPresets.remove(preset);
    showPresets();
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void handleError(Throwable error) {
  }

  @Override public void onEqualizerSuccess(Equalizer equalizer) {
  }

  @Override public void onSaveEqualizerSuccess(Equalizer equalizer) {
  }

  @Override public void onSavePresetEqualizerSuccess(Preset preset) {
  }

  @Override public void onUpdatePresetEqualizerSuccess(Preset preset) {
  }
}
