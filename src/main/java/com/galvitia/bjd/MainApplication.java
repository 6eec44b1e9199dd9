/*
 * Builds the React Native host that the Android application exposes. Developer support is off, and
 * the package list joins the stock packages, the splash-screen package and an inline package that
 * adds the AppInfoModule and UpdateModule native modules with no view managers.
 */
package com.galvitia.bjd;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.galvitia.bjd.appinfo.AppInfoModule;
import com.galvitia.bjd.update.UpdateModule;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Created once per application instance and returned unchanged by getReactNativeHost, so every
   * caller shares this one host and its package list.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.asList(new MainReactPackage(), new SplashScreenReactPackage(), new ReactPackage() {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext context) {
          // Each call builds new module objects bound to the given context, and nothing is cached
          // here.
          return Arrays.asList(new AppInfoModule(context), new UpdateModule(context));
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext context) {
          return Collections.emptyList();
        }
      });
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
