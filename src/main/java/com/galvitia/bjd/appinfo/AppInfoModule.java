/*
 * Reports the installed app's version name to JavaScript under the module name "AppInfo".
 * getVersion asks the private getPackageInfo helper for this package's PackageInfo and passes its
 * versionName to the callback, sending an empty string when no info is available.
 */
package com.galvitia.bjd.appinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

public class AppInfoModule extends ReactContextBaseJavaModule {

    public AppInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getVersion(Callback callback) {
        try {
            // getPackageInfo catches its own lookup errors and returns null instead of throwing,
            // so a failed lookup reaches the empty-string branch below.
            PackageInfo packageInfo = this.getPackageInfo();
            if (packageInfo != null) {
                callback.invoke(packageInfo.versionName);
            } else {
                callback.invoke("");
            }
        }
        catch(IllegalViewOperationException e) {
            callback.invoke("");
        }

    }

    private PackageInfo getPackageInfo() {
        PackageManager pm = getReactApplicationContext().getPackageManager();
        PackageInfo pi = null;

        try {
            try {
                // Flags value 0 asks only for the basic package fields, which include versionName.
                pi = pm.getPackageInfo(getReactApplicationContext().getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            // Errors are swallowed silently; null is returned
        }
        return pi;
    }

    @Override
    public String getName() {
        return "AppInfo";
    }
}
