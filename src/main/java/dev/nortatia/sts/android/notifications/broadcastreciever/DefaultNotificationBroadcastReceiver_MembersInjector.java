/*
 * Dagger members injector for DefaultNotificationBroadcastReceiver. injectMembers takes one value
 * from the repository provider and writes it into the receiver through the static
 * injectScheduledIntakeRepository.
 */
package dev.nortatia.sts.android.notifications.broadcastreciever;

import dagger.MembersInjector;

import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;

import javax.inject.Provider;

/**
 * Fills the receiver's scheduledIntakeRepository field by direct assignment, so that field must
 * not be private.
 */
public final class DefaultNotificationBroadcastReceiver_MembersInjector
    implements MembersInjector<DefaultNotificationBroadcastReceiver> {
  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  public DefaultNotificationBroadcastReceiver_MembersInjector(
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
  }

  /**
   * Only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<DefaultNotificationBroadcastReceiver> create(
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    return new DefaultNotificationBroadcastReceiver_MembersInjector(scheduledIntakeRepositoryProvider);
  }

  @Override
  public void injectMembers(DefaultNotificationBroadcastReceiver instance) {
    // get() runs on every call, so each injected receiver gets whatever instance the provider
    // hands out.
    injectScheduledIntakeRepository(instance, scheduledIntakeRepositoryProvider.get());
  }

  public static void injectScheduledIntakeRepository(DefaultNotificationBroadcastReceiver instance,
      ScheduledIntakeRepository scheduledIntakeRepository) {
    instance.scheduledIntakeRepository = scheduledIntakeRepository;
  }
}
