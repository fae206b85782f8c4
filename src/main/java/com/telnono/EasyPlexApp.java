/*
 * Application class whose onCreate runs queued ContextCallback instances, builds the dependency
 * graph through AppInjector and starts Google Mobile Ads initialization. It then records a static
 * application context and starts the shared DataManager with a subscription to all content rows.
 * The injector it exposes is the one AppInjector stores in dispatchingInjector.
 */
package com.telnono;

import android.annotation.SuppressLint;
import android.content.Context;

import appbase.BaseApplication;

import injection.DispatchingInjector;
import injection.HasInjector;
import injection.Injector;

import callbacks.ContextCallback;
import datasync.DataManager;
import functions.Producer;
import logging.Logger;
import mainthread.MainThreadScheduler;
import scheduling.WorkSchedulers;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.ContentRowsConsumer;
import com.google.android.gms.ads.MobileAds;
import com.telnono.di.AppInjector;
import com.stringcare.library.SC;

import java.util.ArrayList;
import java.util.Iterator;

import actions.EmptyAction;

public class EasyPlexApp extends BaseApplication implements HasInjector {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Null until AppInjector.inject assigns it in onCreate; injector() returns whatever this field
     * holds at the time.
     */
    public DispatchingInjector<Object> dispatchingInjector;

    @Override
    public final void onCreate() {
        // Hand the application context to StringCare and run its pending callbacks.
        Producer<? extends Context> previousProducer = SC.a;
        SC.a = new com.stringcare.library.a_2(this);
        ArrayList pendingCallbacks = SC.b;
        if (!pendingCallbacks.isEmpty()) {
            Iterator iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                ((ContextCallback) iterator.next()).onContextReady();
            }
        }

        super.onCreate();
        // Follows super.onCreate and runs before any activity is created, because it registers the
        // activity lifecycle callbacks that perform injection.
        AppInjector.inject(this);
        // The completion listener is empty, so the result of initialization is ignored.
        MobileAds.initialize(this, initializationStatus -> {
        });
        Logger.tree.d("Creating EasyPlex Application");
        appContext = getApplicationContext();

        // Lazily create the shared manager with double-checked locking.
        if (DataManager.instance == null) {
            synchronized (DataManager.class) {
                if (DataManager.instance == null) {
                    DataManager.instance = new DataManager(this);
                }
            }
        }
        DataManager manager = DataManager.instance;
        manager.start();
        // Rows load on the background scheduler and arrive on the main thread. Errors go to
        // LoadErrors.LOG, and completion does nothing. Adding the subscription to
        // manager.disposables ties its lifetime to the manager.
        manager.disposables.add(manager.repository.database.contentDao().loadAll()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(new ContentRowsConsumer(manager, 2), com.google.android.exoplayer2.drm.LoadErrors.LOG, EmptyAction.INSTANCE));

    }

    @Override
    public final Injector<Object> injector() {
        return dispatchingInjector;
    }


}
