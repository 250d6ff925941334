/*
 * Sets an IdentifyActivity's identifyPresenter field for Dagger. injectMembers takes a presenter
 * from the provider and hands it to the static injectIdentifyPresenter, which writes the field
 * directly.
 */
package dev.nortatia.sts.android.ui.authentication.identify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentifyActivity_MembersInjector implements MembersInjector<IdentifyActivity> {
  private final Provider<IdentifyPresenter> identifyPresenterProvider;

  public IdentifyActivity_MembersInjector(Provider<IdentifyPresenter> identifyPresenterProvider) {
    this.identifyPresenterProvider = identifyPresenterProvider;
  }

  public static MembersInjector<IdentifyActivity> create(
      Provider<IdentifyPresenter> identifyPresenterProvider) {
    return new IdentifyActivity_MembersInjector(identifyPresenterProvider);
  }

  @Override
  public void injectMembers(IdentifyActivity instance) {
    // Each call pulls a fresh value from the provider, so injecting the same activity twice may
    // replace its presenter with a different instance.
    injectIdentifyPresenter(instance, identifyPresenterProvider.get());
  }

  public static void injectIdentifyPresenter(IdentifyActivity instance,
      IdentifyPresenter identifyPresenter) {
    // This direct write needs identifyPresenter to be accessible from this package.
    instance.identifyPresenter = identifyPresenter;
  }
}
