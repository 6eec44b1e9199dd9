/*
 * Robolectric tests that start the launcher activity and call the app's native modules directly,
 * with no running React instance. The module helper reaches the host's protected package list by
 * reflection, builds each package's modules against a new context and returns the one with the
 * requested name. The tests pass one shared callback, which stores its first argument in answer
 * for the assertions.
 */
package com.galvitia.bjd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.galvitia.bjd.appinfo.AppInfoModule;
import com.galvitia.bjd.update.UpdateModule;

import org.devio.rn.splashscreen.SplashScreenModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
  private String answer;
  /**
   * Each invocation overwrites answer, so every assertion checks only the most recent call's
   * result.
   */
  private final Callback callback = args -> answer = (String) args[0];

  // From the host: a new ReactInstanceManager calls native code once a React context has run.
  private <T> T module(String name) throws Exception {
    Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
    getPackages.setAccessible(true);
    for (ReactPackage reactPackage : (List<ReactPackage>) getPackages.invoke(app.getReactNativeHost())) {
      // Packages of type TurboReactPackage are skipped, so only the remaining packages are
      // searched.
      if (!(reactPackage instanceof TurboReactPackage)) {
        for (NativeModule module : reactPackage.createNativeModules(new ReactApplicationContext(app))) {
          if (module.getName().equals(name)) {
            return (T) module;
          }
        }
      }
    }
    // Returns null when no module has that name, so the caller fails with a NullPointerException
    // on its first method call.
    return null;
  }

  @Test
  public void start() throws Exception {
    SoLoader.setInTestMode();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    assertEquals(Robolectric.buildActivity(MainActivity.class, launch).setup().get(), MainActivity.getMainActivity());
    // The splash dialog must be showing right after setup and hidden once the SplashScreen
    // module's hide has run.
    assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    this.<SplashScreenModule>module("SplashScreen").hide();
    assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void getVersion() throws Exception {
    AppInfoModule appInfo = module("AppInfo");
    appInfo.getVersion(callback);
    assertEquals("1.0", answer);
    // With the app's own package removed, the test expects getVersion to report an empty string.
    shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
    appInfo.getVersion(callback);
    assertEquals("", answer);
  }

  @Test
  public void installApp() throws Exception {
    UpdateModule update = module("Update");
    // The same file name is tried under the cache directory and under the files directory, and
    // only the files-directory path starts an activity.
    update.installApp(app.getCacheDir() + "/update.apk", callback);
    assertEquals("安装失败", answer);
    assertEquals(null, shadowOf(app).getNextStartedActivity());
    update.installApp(app.getFilesDir() + "/update.apk", callback);
    assertEquals("安装成功", answer);
    // toUri omits ACTION_VIEW alone; the flags: FLAG_GRANT_READ_URI_PERMISSION | FLAG_ACTIVITY_NEW_TASK.
    assertEquals("content://com.your-app-name.fileprovider/files/update.apk#Intent;"
        + "type=application/vnd.android.package-archive;launchFlags=0x10000001;end", shadowOf(app).getNextStartedActivity().toUri(0));
  }
}
