/*
 * Puts the fragment from createFragment into the activity's content view, once.
 */
package com.belvotia.equalizerplus.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that shows one fragment.
 */
public abstract class BaseActivity extends AppCompatActivity {

  protected abstract Fragment createFragment();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager restores the fragment itself; adding it again would
    // stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, createFragment())
          .commit();
    }
  }
}
