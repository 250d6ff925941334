/*
 * Builds DataManager objects for Dagger from six providers: context, user repository,
 * scheduled-intake repository, preferences helper, database helper and tracking service. create()
 * wraps the providers in a factory, get() resolves each provider once per call, and newInstance
 * hands the results to the DataManager constructor. Each get() therefore returns a new
 * DataManager. Whether its dependencies are shared with other objects depends only on what the
 * providers return.
 */
package dev.nortatia.sts.android.data;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.analytics.TrackingService;
import dev.nortatia.sts.android.data.local.DatabaseHelper;
import dev.nortatia.sts.android.data.local.PreferencesHelper;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public DataManager_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public DataManager get() {
    // The providers are read on every call, in constructor order, and none of the results are
    // cached here. A provider that creates fresh objects therefore gives each DataManager its own
    // copies.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), scheduledIntakeRepositoryProvider.get(), preferencesHelperProvider.get(), databaseHelperProvider.get(), trackingServiceProvider.get());
  }

  public static DataManager_Factory create(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new DataManager_Factory(contextProvider, userRepositoryProvider, scheduledIntakeRepositoryProvider, preferencesHelperProvider, databaseHelperProvider, trackingServiceProvider);
  }

  /**
   * Lets callers that already hold all six dependencies build a DataManager without providers. It
   * adds no checks, so null arguments reach the constructor unchanged.
   */
  public static DataManager newInstance(Context context, UserRepository userRepository,
      ScheduledIntakeRepository scheduledIntakeRepository, PreferencesHelper preferencesHelper,
      DatabaseHelper databaseHelper, TrackingService trackingService) {
    return new DataManager(context, userRepository, scheduledIntakeRepository, preferencesHelper, databaseHelper, trackingService);
  }
}
