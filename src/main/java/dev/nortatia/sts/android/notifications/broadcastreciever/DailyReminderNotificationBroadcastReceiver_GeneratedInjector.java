package dev.nortatia.sts.android.notifications.broadcastreciever;

/**
 * Hilt's singleton component implements this to fill the injected fields of a
 * DailyReminderNotificationBroadcastReceiver.
 */
public interface DailyReminderNotificationBroadcastReceiver_GeneratedInjector {
  void injectDailyReminderNotificationBroadcastReceiver(
      DailyReminderNotificationBroadcastReceiver dailyReminderNotificationBroadcastReceiver);
}
