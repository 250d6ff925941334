/*
 * Dagger factory that supplies UserRepository instances, resolving the database helper and
 * preferences helper through providers held from construction. create() wraps the providers, and
 * get() resolves them and delegates to newInstance().
 */
package dev.nortatia.sts.android.data.repositories;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.local.DatabaseHelper;
import dev.nortatia.sts.android.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<DatabaseHelper> dataBaseHandlerProvider;

  private final Provider<PreferencesHelper> preferenceHelperProvider;

  public UserRepository_Factory(Provider<DatabaseHelper> dataBaseHandlerProvider,
      Provider<PreferencesHelper> preferenceHelperProvider) {
    this.dataBaseHandlerProvider = dataBaseHandlerProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public UserRepository get() {
    // Both providers are asked on every call, and a new UserRepository is constructed each time
    // rather than cached here.
    return newInstance(dataBaseHandlerProvider.get(), preferenceHelperProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<DatabaseHelper> dataBaseHandlerProvider,
      Provider<PreferencesHelper> preferenceHelperProvider) {
    return new UserRepository_Factory(dataBaseHandlerProvider, preferenceHelperProvider);
  }

  /**
   * Usable without providers, for example when the helpers are already built.
   */
  public static UserRepository newInstance(DatabaseHelper dataBaseHandler,
      PreferencesHelper preferenceHelper) {
    return new UserRepository(dataBaseHandler, preferenceHelper);
  }
}
