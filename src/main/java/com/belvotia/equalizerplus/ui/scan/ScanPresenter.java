/*
 * Turns a scan request into the repository's scanMusics observable and passes the two filters
 * through unchanged. It reports to the view in order: progress is shown first, then hidden before
 * either the song list or the error is delivered.
 */
package com.belvotia.equalizerplus.ui.scan;

import com.belvotia.equalizerplus.data.model.Song;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.ui.base.RxPresenter;

import java.util.List;

import rx.functions.Action1;

public class ScanPresenter extends RxPresenter implements ScanContract.Presenter {

  private final AppRepository mRepository;
  private final ScanContract.View mView;

  public ScanPresenter(AppRepository repository, ScanContract.View view) {
    mRepository = repository;
    mView = view;
  }

  @Override public void startScanMusics(boolean filterTime, boolean filterSize) {
    mView.showProgress();
    // An empty list, such as the one returned when no media is found, still arrives here as a
    // normal success.
    execute(mRepository.scanMusics(filterTime, filterSize), new Action1<List<Song>>() {
      @Override public void call(List<Song> songs) {
        mView.hideProgress();
        mView.onScanMusicLoaded(songs);
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable error) {
        mView.hideProgress();
        mView.handleError(error);
      }
    });
  }
}
