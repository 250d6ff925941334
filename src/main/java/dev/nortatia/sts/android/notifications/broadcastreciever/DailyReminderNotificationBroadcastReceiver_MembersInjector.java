/*
 * Dagger members injector for DailyReminderNotificationBroadcastReceiver. It holds one provider
 * per injected field. On each injectMembers call it asks each provider for a value and writes it
 * into the receiver. The static inject methods set one field each and can be called directly with
 * a ready value.
 */
package dev.nortatia.sts.android.notifications.broadcastreciever;

import dagger.MembersInjector;

import dev.nortatia.sts.android.data.local.PreferencesHelper;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;

import javax.inject.Provider;

/**
 * Fills the receiver's preferencesHelper and scheduledIntakeRepository fields by direct
 * assignment, so those fields must not be private.
 */
public final class DailyReminderNotificationBroadcastReceiver_MembersInjector
    implements MembersInjector<DailyReminderNotificationBroadcastReceiver> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  public DailyReminderNotificationBroadcastReceiver_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
  }

  public static MembersInjector<DailyReminderNotificationBroadcastReceiver> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    return new DailyReminderNotificationBroadcastReceiver_MembersInjector(preferencesHelperProvider, scheduledIntakeRepositoryProvider);
  }

  @Override
  public void injectMembers(DailyReminderNotificationBroadcastReceiver instance) {
    // get() is called anew on each injection. Whether two receivers share a PreferencesHelper
    // therefore depends on what the provider hands out, not on this class.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectScheduledIntakeRepository(instance, scheduledIntakeRepositoryProvider.get());
  }

  /**
   * Takes a value rather than a provider, so a caller can set a chosen PreferencesHelper without
   * building the injector.
   */
  public static void injectPreferencesHelper(DailyReminderNotificationBroadcastReceiver instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectScheduledIntakeRepository(
      DailyReminderNotificationBroadcastReceiver instance,
      ScheduledIntakeRepository scheduledIntakeRepository) {
    instance.scheduledIntakeRepository = scheduledIntakeRepository;
  }
}
