/*
 * Each call passed to execute ends as soon as unsubscribe fires the shared mViewGone subject,
 * through takeUntil.
 */
package com.belvotia.equalizerplus.ui.base;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * A presenter that runs its calls off the main thread and answers its view on the main thread.
 */
public abstract class RxPresenter implements BasePresenter {

  private final PublishSubject<Object> mViewGone = PublishSubject.create();

  protected <T> void execute(Observable<T> call, Action1<T> onResult, Action1<Throwable> onError) {
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(mViewGone)
        .subscribe(onResult, onError);
  }

  @Override public void unsubscribe() {
    // Ends only the chains running now; a chain started afterwards runs normally, since
    // PublishSubject replays nothing.
    mViewGone.onNext(null);
  }
}
