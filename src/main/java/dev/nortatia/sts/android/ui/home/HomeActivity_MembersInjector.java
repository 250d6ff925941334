/*
 * Fills HomeActivity's homePresenter field. injectMembers draws a presenter from the stored
 * provider and passes it to the static injectHomePresenter, which assigns the field directly.
 */
package dev.nortatia.sts.android.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<HomePresenter> homePresenterProvider;

    public HomeActivity_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
        this.homePresenterProvider = homePresenterProvider;
    }

    public static MembersInjector<HomeActivity> create(
            Provider<HomePresenter> homePresenterProvider) {
        return new HomeActivity_MembersInjector(homePresenterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        injectHomePresenter(instance, homePresenterProvider.get());
    }

    /**
     * Writes the field directly, so homePresenter must be visible from this package. Any value
     * already present is overwritten on each call.
     */
    public static void injectHomePresenter(HomeActivity instance, HomePresenter homePresenter) {
        instance.homePresenter = homePresenter;
    }
}
