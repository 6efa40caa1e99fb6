/*
 * Extends MainApplication only to attach the manifest's providers before its onCreate runs.
 */
package com.dorravex.android.application

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * The application Robolectric creates (its `Test` + application-name convention). On a phone the
 * manifest's content providers (Firebase's and Facebook's init providers) start before `onCreate`;
 * Robolectric installs none, so this installs them first, as the phone would.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        // providers is null when none are declared. attachInfo runs each provider's onCreate, and
        // a class that cannot be built fails startup.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach { info ->
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
