/*
 * Sets OverviewFragment's presenter field for Dagger: injectMembers takes one presenter from the
 * stored provider and passes it to the static setter.
 */
package dev.nortatia.sts.android.ui.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
  private final Provider<OverviewPresenter> overviewPresenterProvider;

  public OverviewFragment_MembersInjector(Provider<OverviewPresenter> overviewPresenterProvider) {
    this.overviewPresenterProvider = overviewPresenterProvider;
  }

  public static MembersInjector<OverviewFragment> create(
      Provider<OverviewPresenter> overviewPresenterProvider) {
    return new OverviewFragment_MembersInjector(overviewPresenterProvider);
  }

  @Override
  public void injectMembers(OverviewFragment instance) {
    injectOverviewPresenter(instance, overviewPresenterProvider.get());
  }

  public static void injectOverviewPresenter(OverviewFragment instance,
      OverviewPresenter overviewPresenter) {
    // Writes the field directly, so it must stay visible within this package, and the fragment
    // sees a presenter only after injection has run.
    instance.overviewPresenter = overviewPresenter;
  }
}
