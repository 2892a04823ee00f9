/*
 * Pairs the equalizer screens' view callbacks with the presenter actions that trigger them: each
 * Presenter call runs one repository operation and answers through the matching View method, and
 * handleError receives any failure.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.ui.base.BasePresenter;

import java.util.List;

public interface EqualizerContract {

  interface View {
    void showLoading();

    void hideLoading();

    void handleError(Throwable error);

    void onEqualizersLoaded(List<Preset> presets);

    /** The song's stored equalizer, or null when it has none. */
    void onEqualizerSuccess(Equalizer equalizer);

    void onSaveEqualizerSuccess(Equalizer equalizer);

    void onSavePresetEqualizerSuccess(Preset preset);

    void onDeletePresetEqualizerSuccess(Preset preset);

    void onUpdatePresetEqualizerSuccess(Preset preset);
  }

  /**
   * Extends BasePresenter, which supplies the unsubscribe call that screens make when they are
   * destroyed.
   */
  interface Presenter extends BasePresenter {
    void loadEqualizers();

    void loadEqualizer(int songId);

    void saveEqualizer(Equalizer equalizer);

    void savePresetEqualizer(Preset preset);

    void updatePresetEqualizer(Preset preset);

    void deletePresetEqualizer(Preset preset);
  }
}
