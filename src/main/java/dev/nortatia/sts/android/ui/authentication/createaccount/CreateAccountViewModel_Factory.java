/*
 * Builds CreateAccountViewModel instances for Dagger. Each get() call pulls a UserRepository from
 * the held provider and passes it to the constructor through newInstance.
 */
package dev.nortatia.sts.android.ui.authentication.createaccount;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CreateAccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CreateAccountViewModel get() {
    // The repository is resolved when get() runs, so the provider's scope decides whether separate
    // view models share one repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static CreateAccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new CreateAccountViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds the view model directly when a repository is already at hand, without going through a
   * provider.
   */
  public static CreateAccountViewModel newInstance(UserRepository userRepository) {
    return new CreateAccountViewModel(userRepository);
  }
}
