/*
 * Dagger factory for ScheduledIntakeRepository, which, unlike the other repository factories here,
 * needs a Context as well as the database and preferences helpers. get() pulls all three from
 * their providers and passes them in the constructor's order: context, database helper,
 * preferences helper.
 */
package dev.nortatia.sts.android.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.local.DatabaseHelper;
import dev.nortatia.sts.android.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class ScheduledIntakeRepository_Factory implements Factory<ScheduledIntakeRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<PreferencesHelper> preferenceHelperProvider;

  public ScheduledIntakeRepository_Factory(Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<PreferencesHelper> preferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ScheduledIntakeRepository get() {
    // Each call pulls fresh values from all three providers and constructs a new repository, so
    // two get() calls never return the same object.
    return newInstance(contextProvider.get(), databaseHelperProvider.get(), preferenceHelperProvider.get());
  }

  public static ScheduledIntakeRepository_Factory create(
      Provider<Context> contextProvider, Provider<DatabaseHelper> databaseHelperProvider,
      Provider<PreferencesHelper> preferenceHelperProvider) {
    return new ScheduledIntakeRepository_Factory(contextProvider, databaseHelperProvider, preferenceHelperProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; the argument order must match the
   * constructor.
   */
  public static ScheduledIntakeRepository newInstance(Context context, DatabaseHelper databaseHelper,
      PreferencesHelper preferenceHelper) {
    return new ScheduledIntakeRepository(context, databaseHelper, preferenceHelper);
  }
}
