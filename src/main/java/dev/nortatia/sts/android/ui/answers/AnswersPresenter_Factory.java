/*
 * Builds AnswersPresenter instances for Dagger from three providers: the data manager, the user
 * repository and the scheduled intake repository. The static create method wraps the providers in
 * a factory. Each get asks every provider for a value and passes the results to newInstance, which
 * calls the presenter's constructor directly. Code that already holds the three dependencies can
 * call newInstance and skip the providers.
 */
package dev.nortatia.sts.android.ui.answers;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnswersPresenter_Factory implements Factory<AnswersPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  public AnswersPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
  }

  @Override
  public AnswersPresenter get() {
    // Arguments follow constructor order: data manager, user repository, scheduled intake
    // repository. Every get builds a new presenter, however the providers are scoped.
    return newInstance(dataManagerProvider.get(), userRepositoryProvider.get(), scheduledIntakeRepositoryProvider.get());
  }

  public static AnswersPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider) {
    return new AnswersPresenter_Factory(dataManagerProvider, userRepositoryProvider, scheduledIntakeRepositoryProvider);
  }

  // Static, so tests or other factories can build a presenter from ready instances.
  public static AnswersPresenter newInstance(DataManager dataManager,
      UserRepository userRepository, ScheduledIntakeRepository scheduledIntakeRepository) {
    return new AnswersPresenter(dataManager, userRepository, scheduledIntakeRepository);
  }
}
