/*
 * Builds KeyStoreHelper objects for Dagger from a Context provider and a PreferencesHelper
 * provider. create() wraps the two providers, get() pulls one value from each on every call, and
 * newInstance passes them to the constructor in that order, so each get() yields a separate
 * KeyStoreHelper.
 */
package dev.nortatia.sts.android.data.local.keystore;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class KeyStoreHelper_Factory implements Factory<KeyStoreHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public KeyStoreHelper_Factory(Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public KeyStoreHelper get() {
    return newInstance(contextProvider.get(), preferencesHelperProvider.get());
  }

  public static KeyStoreHelper_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new KeyStoreHelper_Factory(contextProvider, preferencesHelperProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies.
   */
  public static KeyStoreHelper newInstance(Context context, PreferencesHelper preferencesHelper) {
    return new KeyStoreHelper(context, preferencesHelper);
  }
}
