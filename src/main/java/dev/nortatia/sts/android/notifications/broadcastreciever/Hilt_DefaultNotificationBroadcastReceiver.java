package dev.nortatia.sts.android.notifications.broadcastreciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of DefaultNotificationBroadcastReceiver, which extends it in place of
 * BroadcastReceiver. The subclass's onReceive calls super.onReceive first, so its fields are
 * injected from the singleton component before its own code runs.
 */
public abstract class Hilt_DefaultNotificationBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((DefaultNotificationBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDefaultNotificationBroadcastReceiver(UnsafeCasts.<DefaultNotificationBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
