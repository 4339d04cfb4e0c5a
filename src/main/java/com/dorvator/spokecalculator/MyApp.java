/*
 * Exposes the application object statically through a weak reference, assigned when the
 * application is created.
 */
package com.dorvator.spokecalculator;

import android.app.Application;

import java.lang.ref.WeakReference;

public class MyApp extends Application {

    public static WeakReference instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        MyApp.instance = new WeakReference<>(this);
    }
}
