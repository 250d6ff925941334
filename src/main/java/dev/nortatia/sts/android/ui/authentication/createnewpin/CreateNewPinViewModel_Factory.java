/*
 * Builds CreateNewPinViewModel instances for Dagger. Each get() call pulls a UserRepository from
 * the held provider and passes it to the constructor through newInstance.
 */
package dev.nortatia.sts.android.ui.authentication.createnewpin;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class CreateNewPinViewModel_Factory implements Factory<CreateNewPinViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CreateNewPinViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CreateNewPinViewModel get() {
    // The repository is resolved when get() runs, so the provider's scope decides whether separate
    // view models share one repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static CreateNewPinViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new CreateNewPinViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds the view model directly when a repository is already at hand, without going through a
   * provider.
   */
  public static CreateNewPinViewModel newInstance(UserRepository userRepository) {
    return new CreateNewPinViewModel(userRepository);
  }
}
