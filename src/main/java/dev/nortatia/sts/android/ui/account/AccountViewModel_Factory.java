/*
 * Builds AccountViewModel instances for Dagger from three providers: the user repository, the data
 * manager and the preferences helper. The static create method wraps the providers in a factory.
 * Each get call then asks every provider for a value and passes the three results to newInstance,
 * which calls the view model's constructor directly. Callers that already hold the dependencies
 * can call newInstance themselves and skip the providers.
 */
package dev.nortatia.sts.android.ui.account;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.local.PreferencesHelper;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AccountViewModel get() {
    // Arguments go in constructor order: repository, data manager, preferences helper. Each get
    // builds a new view model, whatever instances the providers hand back.
    return newInstance(userRepositoryProvider.get(), dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AccountViewModel_Factory(userRepositoryProvider, dataManagerProvider, preferencesHelperProvider);
  }

  public static AccountViewModel newInstance(UserRepository userRepository,
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new AccountViewModel(userRepository, dataManager, preferencesHelper);
  }
}
