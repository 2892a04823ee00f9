/*
 * Serves as a process-wide event bus. post pushes an event into one subject, and every subscriber
 * of toObservable receives it; defaultSubscriber gives a chain an end that only logs errors.
 */
package com.belvotia.equalizerplus;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: every posted event reaches each current subscriber.
 */
public class RxBus {

  private static final String TAG = "RxBus";

  private static final RxBus INSTANCE = new RxBus();

  /**
   * SerializedSubject delivers posts from different threads one at a time; PublishSubject gives a
   * subscriber only the events posted after it subscribed, with no replay.
   */
  private final Subject<Object, Object> mBus =
      new SerializedSubject<Object, Object>(PublishSubject.create());

  public static RxBus getInstance() {
    return INSTANCE;
  }

  public void post(Object event) {
    mBus.onNext(event);
  }

  public Observable<Object> toObservable() {
    return mBus;
  }

  /**
   * Ends a chain; an error is logged instead of crashing the app.
   */
  public static Subscriber<Object> defaultSubscriber() {
    return new Subscriber<Object>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        Log.e(TAG, "Event handling failed", e);
      }

      @Override public void onNext(Object event) {
      }
    };
  }
}
