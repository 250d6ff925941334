/*
 * Builds HomePresenter instances for Dagger from four providers: a Context, a DataManager, a
 * UserRepository and a PreferencesHelper. get() resolves all four on every call and forwards them
 * to newInstance, which invokes the constructor in that same order. create() is the static way to
 * wire a factory from providers. The factory itself holds no state beyond the providers, so each
 * get() yields a new presenter.
 */
package dev.nortatia.sts.android.ui.home;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.local.PreferencesHelper;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public HomePresenter_Factory(Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PreferencesHelper> preferencesHelperProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public HomePresenter get() {
        // Providers are resolved left to right: context, data manager, repository, then
        // preferences. This order matters only if one of them has side effects when first asked.
        return newInstance(contextProvider.get(), dataManagerProvider.get(), userRepositoryProvider.get(), preferencesHelperProvider.get());
    }

    public static HomePresenter_Factory create(Provider<Context> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PreferencesHelper> preferencesHelperProvider) {
        return new HomePresenter_Factory(contextProvider, dataManagerProvider, userRepositoryProvider, preferencesHelperProvider);
    }

    /**
     * Constructs straight from ready dependencies with no providers involved, so any scoping the
     * providers would apply is skipped.
     */
    public static HomePresenter newInstance(Context context, DataManager dataManager,
            UserRepository userRepository, PreferencesHelper preferencesHelper) {
        return new HomePresenter(context, dataManager, userRepository, preferencesHelper);
    }
}
