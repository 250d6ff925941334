/*
 * Builds QuestionnaireFormsPresenter objects from three providers held since construction. Each
 * get call pulls a DataManager, a ScheduledIntakeRepository and a UserRepository, in that order,
 * and passes them to newInstance, which calls the presenter constructor. The static create and
 * newInstance let callers make the factory or a presenter without an instance.
 */
package dev.nortatia.sts.android.ui.questionnaireforms;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class QuestionnaireFormsPresenter_Factory implements Factory<QuestionnaireFormsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public QuestionnaireFormsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.scheduledIntakeRepositoryProvider = scheduledIntakeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QuestionnaireFormsPresenter get() {
    // All three providers are asked anew on every call, so collaborators are shared between
    // presenters only if their bindings make them shared.
    return newInstance(dataManagerProvider.get(), scheduledIntakeRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static QuestionnaireFormsPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<ScheduledIntakeRepository> scheduledIntakeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QuestionnaireFormsPresenter_Factory(dataManagerProvider, scheduledIntakeRepositoryProvider, userRepositoryProvider);
  }

  public static QuestionnaireFormsPresenter newInstance(DataManager dataManager,
      ScheduledIntakeRepository scheduledIntakeRepository, UserRepository userRepository) {
    // The argument order must match the presenter constructor: DataManager, then
    // ScheduledIntakeRepository, then UserRepository.
    return new QuestionnaireFormsPresenter(dataManager, scheduledIntakeRepository, userRepository);
  }
}
