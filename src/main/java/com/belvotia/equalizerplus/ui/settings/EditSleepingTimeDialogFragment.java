/*
 * Builds an AlertDialog around the dialog_edit layout and reports the confirmed entry to a
 * callback that the caller sets. The callback is a plain field and confirm calls it without a null
 * check, so setCallback must run before the user can confirm.
 */
package com.belvotia.equalizerplus.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belvotia.equalizerplus.R;

/**
 * Asks the sleep timer's minutes; confirm hands the number typed, 0 when blank, to the callback.
 */
public class EditSleepingTimeDialogFragment extends DialogFragment {

  public interface Callback {
    void onCreated(int inputMinutes);
  }

  private Callback mCallback;

  public static EditSleepingTimeDialogFragment createSleepingTimes() {
    return new EditSleepingTimeDialogFragment();
  }

  /**
   * Returns this, so creation and the callback can be chained as
   * createSleepingTimes().setCallback(...).
   */
  public EditSleepingTimeDialogFragment setCallback(Callback callback) {
    mCallback = callback;
    return this;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit, null);
    final EditText editText = (EditText) view.findViewById(R.id.et_input);
    // TYPE_CLASS_NUMBER limits the keyboard to digits, which is why confirm passes the text
    // straight to Integer.parseInt.
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.manual_minutes)
        .setView(view)
        .setPositiveButton(R.string.mp_confirm, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            String minutes = editText.getText().toString();
            // For example, "45" passes 45 and an empty field passes 0.
            mCallback.onCreated(minutes.isEmpty() ? 0 : Integer.parseInt(minutes));
          }
        })
        .create();
  }
}
