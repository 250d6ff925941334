/*
 * Builds LoginViewModel instances for Dagger. get() asks the two stored providers for a
 * UserRepository and a DataManager on every call and hands them to newInstance, which calls the
 * constructor. create() is the static way to wire a factory from providers.
 */
package dev.nortatia.sts.android.ui.authentication.login;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DataManager> dataManagerProvider;

    public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
            Provider<DataManager> dataManagerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public LoginViewModel get() {
        // Both providers are queried again on each call, so whether the view model shares its
        // repository and data manager with others depends on the providers' scoping, not on this
        // factory. The repository is resolved first.
        return newInstance(userRepositoryProvider.get(), dataManagerProvider.get());
    }

    public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
            Provider<DataManager> dataManagerProvider) {
        return new LoginViewModel_Factory(userRepositoryProvider, dataManagerProvider);
    }

    /**
     * Constructs straight from ready dependencies with no providers involved, so any scoping those
     * providers would apply is bypassed.
     */
    public static LoginViewModel newInstance(UserRepository userRepository, DataManager dataManager) {
        return new LoginViewModel(userRepository, dataManager);
    }
}
