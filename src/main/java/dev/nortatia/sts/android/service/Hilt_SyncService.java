/*
 * Hilt base for SyncService. componentManager is created lazily and at most once,
 * generatedComponent reads through it, and inject uses that component once per instance, called
 * from onCreate ahead of Service.onCreate.
 */
package dev.nortatia.sts.android.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of SyncService, which extends it in place of Service. onCreate injects the service's
 * fields from a service component before the subclass's onCreate code runs.
 */
public abstract class Hilt_SyncService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before the component call, so a second inject does nothing, even if the first one
   * threw.
   */
  private boolean injected = false;

  Hilt_SyncService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked once without the lock and again inside it, so concurrent first callers still create
    // only one manager. volatile makes the finished object visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SyncService_GeneratedInjector) this.generatedComponent()).injectSyncService(UnsafeCasts.<SyncService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
