/*
 * Supplies NextDueIntakeViewModel instances for Dagger by holding providers for a
 * ScheduledIntakeRepository, a UserRepository and a DataManager. Each get call draws one value
 * from every provider and passes them to newInstance, which invokes the view model constructor.
 * create offers a static way to build the factory from the same three providers.
 */
package dev.nortatia.sts.android.ui.nextdueintake;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class NextDueIntakeViewModel_Factory implements Factory<NextDueIntakeViewModel> {
  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NextDueIntakeViewModel_Factory(
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NextDueIntakeViewModel get() {
    // Arguments are evaluated left to right, so the scheduled intake repository is requested first
    // and the data manager last; each provider is asked once per created view model.
    return newInstance(scheduledIntakeRepositoryProvider.get(), userRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static NextDueIntakeViewModel_Factory create(
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    return new NextDueIntakeViewModel_Factory(scheduledIntakeRepositoryProvider, userRepositoryProvider, dataManagerProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand.
   */
  public static NextDueIntakeViewModel newInstance(
      ScheduledIntakeRepository scheduledIntakeRepository, UserRepository userRepository,
      DataManager dataManager) {
    return new NextDueIntakeViewModel(scheduledIntakeRepository, userRepository, dataManager);
  }
}
