/*
 * Builds the app-wide component and stores its dispatching injector on the application. It also
 * registers activity lifecycle callbacks that inject qualifying activities and attach fragment
 * lifecycle callbacks to each FragmentActivity. inject is called from EasyPlexApp.onCreate, before
 * any activity exists, because the callbacks only see activities created after they are
 * registered.
 */
package com.telnono.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.telnono.EasyPlexApp;

import activityinject.ActivityInjection;

import core.AppService;

import dagger.android.HasAndroidInjector;
import injection.HasInjector;

import java.util.Objects;

import lifecycle.FragmentCallbacks;

import component.AppComponent;

import module.AppModule;

/**
 * Static-only holder; the private constructor prevents any instance from being made.
 */
public class AppInjector {
    private AppInjector() {
    }

    public static void inject(EasyPlexApp application) {
        // Fails fast with a NullPointerException when the application is null.
        Objects.requireNonNull(application);
        AppComponent component = new AppComponent(new AppModule(), application);
        // Resolved eagerly so these dependencies are created at startup.
        SharedPreferences preferences = component.preferencesProvider.get();
        // This is the value that EasyPlexApp.injector() later returns.
        application.dispatchingInjector = component.dispatchingInjector();
        AppService appService = component.appServiceProvider.get();


        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activity.getFragmentManager();


if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager();
                }
                // Only activities implementing HasInjector or HasAndroidInjector are injected. This happens in
                // onActivityCreated, which fires during the activity's super.onCreate.
                if (activity instanceof HasInjector || activity instanceof HasAndroidInjector) {
                    ActivityInjection.inject(activity);
                }


// The true argument makes the callbacks recursive, so fragments nested inside other fragments are
// reported too. A new FragmentCallbacks is created for each activity.
if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(new FragmentCallbacks(),
                                    true);
                }
            }


// The remaining lifecycle callbacks do nothing; only activity creation triggers work here.
@Override
            public void onActivityStarted(Activity activity) {

            }


@Override
            public void onActivityResumed(Activity activity) {

            }


@Override
            public void onActivityPaused(Activity activity) {

            }


@Override
            public void onActivityStopped(Activity activity) {

            }


@Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }


@Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

}
