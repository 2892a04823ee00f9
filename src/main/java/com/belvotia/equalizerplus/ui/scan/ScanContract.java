/*
 * Connects the scan screen and its presenter: startScanMusics takes two filter switches and
 * answers with progress, then the songs it found or an error.
 */
package com.belvotia.equalizerplus.ui.scan;

import com.belvotia.equalizerplus.data.model.Song;
import com.belvotia.equalizerplus.ui.base.BasePresenter;

import java.util.List;

public interface ScanContract {

  interface View {
    void showProgress();

    void hideProgress();

    void handleError(Throwable t);

    void onScanMusicLoaded(List<Song> musicList);
  }

  interface Presenter extends BasePresenter {
    void startScanMusics(boolean filterTime, boolean filterSize);
  }
}
