/*
 * Creates DatabaseHelper objects for Dagger from a Context provider and a KeyStoreHelper provider.
 * get() resolves both providers on each call and forwards the results to newInstance, which
 * invokes the constructor, so no instance is kept between calls.
 */
package dev.nortatia.sts.android.data.local;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.local.keystore.KeyStoreHelper;

import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<KeyStoreHelper> keyStoreHelperProvider;

  public DatabaseHelper_Factory(Provider<Context> contextProvider,
      Provider<KeyStoreHelper> keyStoreHelperProvider) {
    this.contextProvider = contextProvider;
    this.keyStoreHelperProvider = keyStoreHelperProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The Context is fetched before the KeyStoreHelper, and both are fetched again on every get().
    return newInstance(contextProvider.get(), keyStoreHelperProvider.get());
  }

  public static DatabaseHelper_Factory create(Provider<Context> contextProvider,
      Provider<KeyStoreHelper> keyStoreHelperProvider) {
    return new DatabaseHelper_Factory(contextProvider, keyStoreHelperProvider);
  }

  public static DatabaseHelper newInstance(Context context, KeyStoreHelper keyStoreHelper) {
    return new DatabaseHelper(context, keyStoreHelper);
  }
}
