package com.galvitia.bjd;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  private static MainActivity mainActivity;

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "Acar";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash is shown before super.onCreate so it covers the window while the React root
    // starts.
    SplashScreen.show(this);
    super.onCreate(savedInstanceState);
  }

  public MainActivity() {
    // Holds the most recently constructed instance; getMainActivity returns null until one exists.
    mainActivity = this;
  }

  public static MainActivity getMainActivity() {
    return mainActivity;
  }

}
