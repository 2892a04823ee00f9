/*
 * Shows an input dialog whose confirm button either builds a new Preset or renames the given one,
 * then passes it to the Callback. The caller must call setCallback before the dialog is confirmed.
 * The preset is set directly on the instance, not through arguments.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.data.model.Preset;

/**
 * Asks the name of a new custom preset, or a new name for one. A blank name does nothing.
 */
public class EditEqualizerDialogFragment extends DialogFragment {

  public interface Callback {
    void onCreated(Preset preset);

    void onEdited(Preset preset);
  }

  /** The preset to rename; null to create one. */
  private Preset mPreset;
  private Callback mCallback;

  public static EditEqualizerDialogFragment createPresetEqualizer() {
    return new EditEqualizerDialogFragment();
  }

  public static EditEqualizerDialogFragment editPresetEqualizer(Preset preset) {
    EditEqualizerDialogFragment fragment = new EditEqualizerDialogFragment();
    fragment.mPreset = preset;
    return fragment;
  }

  public EditEqualizerDialogFragment setCallback(Callback callback) {
    mCallback = callback;
    return this;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit, null);
    final EditText editText = (EditText) view.findViewById(R.id.et_input);
    // Prefills the current name only in rename mode; create mode starts empty.
    if (mPreset != null) {
      editText.setText(mPreset.getName());
    }
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.preset_name)
        .setView(view)
        .setPositiveButton(R.string.mp_confirm, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            String name = editText.getText().toString().trim();
            // A blank or space-only name returns without calling back, and the dialog still closes
            // because the button dismisses it.
            if (name.isEmpty()) {
              return;
            }
            if (mPreset == null) {
              // The new preset has id 0, is not a system preset, and has drawable 0, the custom
              // icon; the caller fills in the bands.
              Preset preset = new Preset();
              preset.setName(name);
              mCallback.onCreated(preset);
            } else {
              // Renames the passed object in place, so any list holding it shows the new name
              // after a refresh.
              mPreset.setName(name);
              mCallback.onEdited(mPreset);
            }
          }
        })
        .create();
  }
}
