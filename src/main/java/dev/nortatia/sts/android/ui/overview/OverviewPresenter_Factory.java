/*
 * Creates OverviewPresenter instances for Dagger from stored providers of a DataManager, a
 * UserRepository and a ScheduledIntakeRepository. get draws one value from each provider and
 * forwards them to newInstance, the sole caller of the presenter's constructor here. create builds
 * the factory statically from the same providers.
 */
package dev.nortatia.sts.android.ui.overview;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class OverviewPresenter_Factory implements Factory<OverviewPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  public OverviewPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
  }

  @Override
  public OverviewPresenter get() {
    // Left-to-right argument evaluation queries the data manager first and the scheduled intake
    // repository last, once each per presenter.
    return newInstance(dataManagerProvider.get(), userRepositoryProvider.get(), scheduledIntakeRepositoryProvider.get());
  }

  public static OverviewPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    return new OverviewPresenter_Factory(dataManagerProvider, userRepositoryProvider, scheduledIntakeRepositoryProvider);
  }

  /**
   * Takes ready dependencies, so callers can build a presenter without providers; parameter order
   * mirrors the constructor's.
   */
  public static OverviewPresenter newInstance(DataManager dataManager, UserRepository userRepository,
      ScheduledIntakeRepository scheduledIntakeRepository) {
    return new OverviewPresenter(dataManager, userRepository, scheduledIntakeRepository);
  }
}
