/*
 * Finds the launcher activity through the package manager instead of naming a class and builds it
 * through its full setup lifecycle. It lets queued work settle, then renders the window's decor
 * view into an ARGB bitmap, writes that as a PNG, and prints the activity's class and the file's
 * path.
 */
package com.belvotia.equalizerplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as the system does (the Application, then the launcher
 * activity that the manifest names) and saves a picture of the screen it opened to
 * target/start-screen.png. Run only by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The launch intent comes from the manifest, so a change of launcher activity needs no change
    // here. It is null if the manifest declares no launcher.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    // Lets the screen's loads finish on their threads and reach the main thread.
    for (int i = 0; i < 50; i++) {
      // Fifty rounds of 20 ms give background work about one second in total, and each idle runs
      // whatever has been posted to the main looper by then.
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    View root = activity.getWindow().getDecorView();
    // Uses the decor view's laid-out size; a zero width or height would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Started " + activity.getClass().getName() + "; its screen: " + file.getAbsolutePath());
  }
}
