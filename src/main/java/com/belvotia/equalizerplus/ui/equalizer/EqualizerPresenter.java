/*
 * Drives the equalizer and preset screens by handing one AppRepository observable to RxPresenter's
 * execute, together with a success action that forwards the emitted value to the view and a shared
 * error action. Only the two loads show a loading indicator, so only their success actions hide
 * it; saves, updates and deletes report only when they finish. The view is fixed at construction,
 * and PresetEqualizerActivity calls unsubscribe on the presenter in onDestroy.
 */
package com.belvotia.equalizerplus.ui.equalizer;

import com.belvotia.equalizerplus.data.model.Equalizer;
import com.belvotia.equalizerplus.data.model.Preset;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.ui.base.RxPresenter;

import java.util.List;

import rx.functions.Action1;

public class EqualizerPresenter extends RxPresenter implements EqualizerContract.Presenter {

  private final AppRepository mRepository;
  private final EqualizerContract.View mView;

  /**
   * Every call shares this action, and it always calls hideLoading first, even for saves that
   * never showed the indicator, so the view must accept hideLoading without a matching
   * showLoading.
   */
  private final Action1<Throwable> mOnError = new Action1<Throwable>() {
    @Override public void call(Throwable error) {
      mView.hideLoading();
      mView.handleError(error);
    }
  };

  public EqualizerPresenter(AppRepository repository, EqualizerContract.View view) {
    mRepository = repository;
    mView = view;
  }

  @Override public void loadEqualizers() {
    // Shown before execute so the indicator covers the whole load; the success action hides it
    // before it delivers the list.
    mView.showLoading();
    execute(mRepository.loadPresets(), new Action1<List<Preset>>() {
      @Override public void call(List<Preset> presets) {
        mView.hideLoading();
        mView.onEqualizersLoaded(presets);
      }
    }, mOnError);
  }

  @Override public void loadEqualizer(int songId) {
    mView.showLoading();
    execute(mRepository.loadEqualizer(songId), new Action1<Equalizer>() {
      @Override public void call(Equalizer equalizer) {
        mView.hideLoading();
        mView.onEqualizerSuccess(equalizer);
      }
    }, mOnError);
  }

  @Override public void saveEqualizer(Equalizer equalizer) {
    // The callback's parameter shadows the method's, so the view receives the equalizer the
    // repository emits rather than the argument.
    execute(mRepository.saveEqualizer(equalizer), new Action1<Equalizer>() {
      @Override public void call(Equalizer equalizer) {
        mView.onSaveEqualizerSuccess(equalizer);
      }
    }, mOnError);
  }

  @Override public void savePresetEqualizer(Preset preset) {
    execute(mRepository.savePreset(preset), new Action1<Preset>() {
      @Override public void call(Preset preset) {
        mView.onSavePresetEqualizerSuccess(preset);
      }
    }, mOnError);
  }

  @Override public void updatePresetEqualizer(Preset preset) {
    execute(mRepository.updatePreset(preset), new Action1<Preset>() {
      @Override public void call(Preset preset) {
        mView.onUpdatePresetEqualizerSuccess(preset);
      }
    }, mOnError);
  }

  @Override public void deletePresetEqualizer(Preset preset) {
    // PresetEqualizerActivity takes the emitted preset out of its list with List.remove, which
    // matches rows by equals.
    execute(mRepository.deletePreset(preset), new Action1<Preset>() {
      @Override public void call(Preset preset) {
        mView.onDeletePresetEqualizerSuccess(preset);
      }
    }, mOnError);
  }
}
