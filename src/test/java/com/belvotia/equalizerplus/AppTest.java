/*
 * Base class for the Robolectric tests. Before each test it points RxJava's io scheduler hook at
 * the immediate scheduler and starts recording every RxBus event. Its helpers open an activity,
 * tap, touch and answer a dialog, and each one ends by idling the main looper so posted answers
 * arrive before the next assertion.
 */
package com.belvotia.equalizerplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app under Robolectric; the repository's calls run at once instead of on the io threads,
 * their answers still come through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  protected final Application app = RuntimeEnvironment.getApplication();
  /** Every event posted on the RxBus during the test. */
  protected final List<Object> events = new ArrayList<>();

  @Before public void setUp() {
    // RxJavaHooks is static, so this global setting is applied again before every test; with it,
    // repository work runs on the calling thread during subscription.
    RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    // Events are kept in the order they were posted, so a test can check what a screen sent, such
    // as an UpdatePresetEvent.
    RxBus.getInstance().toObservable().subscribe(events::add);
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static <T extends Activity> T open(Class<T> activityClass) {
    T activity = Robolectric.buildActivity(activityClass).setup().get();
    idle();
    return activity;
  }

  /** A tap; idling lets ButterKnife's debounced listeners take the next one. */
  protected static void click(View view) {
    view.performClick();
    idle();
  }

  /** A tap at a point of the view, given as fractions of its width and height. */
  protected static void touch(View view, float x, float y) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Sends a down and then an up at the same point, in window coordinates because they go to the
    // root view. For example, x = 0.5 and y = 0.5 on a view at (100, 200) sized 300 by 400 tap
    // (250, 400).
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
          at[0] + view.getWidth() * x, at[1] + view.getHeight() * y, 0));
    }
    idle();
  }

  /** Types the text into the open dialog's field and confirms. */
  protected static void answerDialog(String text) {
    // Idles first, so a dialog shown by a posted action exists before getLatestDialog looks for
    // it.
    idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((TextView) dialog.findViewById(R.id.et_input)).setText(text);
    click(dialog.getButton(Dialog.BUTTON_POSITIVE));
  }
}
