/*
 * Dagger members injector for SyncService. injectMembers pulls one DataManager and one
 * UserRepository from its providers and assigns them through the two static inject methods.
 * Callers may also use those methods with ready values.
 */
package dev.nortatia.sts.android.service;

import dagger.MembersInjector;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

/**
 * Fills SyncService's dataManager and userRepository fields by direct assignment, so those fields
 * must not be private.
 */
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SyncService_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<SyncService> create(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SyncService_MembersInjector(dataManagerProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // Each call fetches fresh values from both providers, so injecting the same service twice may
    // replace both fields.
    injectDataManager(instance, dataManagerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectDataManager(SyncService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectUserRepository(SyncService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
