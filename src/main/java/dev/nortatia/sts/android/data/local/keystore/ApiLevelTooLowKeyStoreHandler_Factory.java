/*
 * Produces ApiLevelTooLowKeyStoreHandler objects for Dagger from a single PreferencesHelper
 * provider. get() asks the provider for a PreferencesHelper each time and passes it through
 * newInstance to the constructor, so each call returns a new handler. create() is the static way
 * to wrap a provider in this factory.
 */
package dev.nortatia.sts.android.data.local.keystore;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class ApiLevelTooLowKeyStoreHandler_Factory implements Factory<ApiLevelTooLowKeyStoreHandler> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApiLevelTooLowKeyStoreHandler_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ApiLevelTooLowKeyStoreHandler get() {
    return newInstance(preferencesHelperProvider.get());
  }

  public static ApiLevelTooLowKeyStoreHandler_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ApiLevelTooLowKeyStoreHandler_Factory(preferencesHelperProvider);
  }

  public static ApiLevelTooLowKeyStoreHandler newInstance(PreferencesHelper preferencesHelper) {
    return new ApiLevelTooLowKeyStoreHandler(preferencesHelper);
  }
}
