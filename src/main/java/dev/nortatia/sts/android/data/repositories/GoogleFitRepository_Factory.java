/*
 * Dagger factory that builds a GoogleFitRepository from a database helper and a preferences
 * helper, each obtained from its own provider. Callers either hold an instance made by create()
 * and call get(), or skip providers and call newInstance() with ready dependencies.
 */
package dev.nortatia.sts.android.data.repositories;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.local.DatabaseHelper;
import dev.nortatia.sts.android.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class GoogleFitRepository_Factory implements Factory<GoogleFitRepository> {
  private final Provider<DatabaseHelper> dataBaseHandlerProvider;

  private final Provider<PreferencesHelper> preferenceHelperProvider;

  public GoogleFitRepository_Factory(Provider<DatabaseHelper> dataBaseHandlerProvider,
      Provider<PreferencesHelper> preferenceHelperProvider) {
    this.dataBaseHandlerProvider = dataBaseHandlerProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public GoogleFitRepository get() {
    // Providers are queried on every call and newInstance always constructs anew, so each get()
    // returns a distinct repository; any sharing of the helpers depends on the providers' own
    // scoping.
    return newInstance(dataBaseHandlerProvider.get(), preferenceHelperProvider.get());
  }

  public static GoogleFitRepository_Factory create(
      Provider<DatabaseHelper> dataBaseHandlerProvider,
      Provider<PreferencesHelper> preferenceHelperProvider) {
    return new GoogleFitRepository_Factory(dataBaseHandlerProvider, preferenceHelperProvider);
  }

  public static GoogleFitRepository newInstance(DatabaseHelper dataBaseHandler,
      PreferencesHelper preferenceHelper) {
    return new GoogleFitRepository(dataBaseHandler, preferenceHelper);
  }
}
