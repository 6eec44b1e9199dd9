package com.galvitia.bjd.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class UpdateModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext context;
    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @ReactMethod
    public void installApp(String filePath, Callback callback) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws if no provider is registered under this authority or the
                // path lies outside its roots, which sends a failure message.
                Uri apkUri = FileProvider.getUriForFile(context, "com.your-app-name.fileprovider", new File(filePath));
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apkUri, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is required when starting an activity from the application context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity( intent );
            }
            // Sent once the installer screen launches; the install outcome itself is not observed.
            callback.invoke("安装成功");
        } catch(Exception ex) {
            callback.invoke("安装失败");
        }
    }

    @Override
    public String getName() {
        return "Update";
    }
}
