package dev.nortatia.sts.android.notifications.broadcastreciever;

/**
 * Hilt's singleton component implements this to fill the injected fields of a
 * DefaultNotificationBroadcastReceiver.
 */
public interface DefaultNotificationBroadcastReceiver_GeneratedInjector {
  void injectDefaultNotificationBroadcastReceiver(
      DefaultNotificationBroadcastReceiver defaultNotificationBroadcastReceiver);
}
