/*
 * Builds MainViewModel instances for Dagger. get() resolves a Context and a UserRepository from
 * the stored providers on every call and passes them to newInstance, which calls the constructor.
 * create() is the static way to wire the factory.
 */
package dev.nortatia.sts.android.ui.main;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public MainViewModel_Factory(Provider<Context> contextProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public MainViewModel get() {
        // The context is resolved before the repository, and both are resolved again on each call.
        return newInstance(contextProvider.get(), userRepositoryProvider.get());
    }

    public static MainViewModel_Factory create(Provider<Context> contextProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new MainViewModel_Factory(contextProvider, userRepositoryProvider);
    }

    /**
     * Constructs straight from ready dependencies, without going through the providers.
     */
    public static MainViewModel newInstance(Context context, UserRepository userRepository) {
        return new MainViewModel(context, userRepository);
    }
}
