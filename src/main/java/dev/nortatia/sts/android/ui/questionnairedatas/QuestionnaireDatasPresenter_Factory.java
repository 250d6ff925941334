/*
 * Builds QuestionnaireDatasPresenter objects from two providers held since construction. Each get
 * call pulls a DataManager and a UserRepository, in that order, and passes them to newInstance,
 * which calls the presenter constructor. The static create and newInstance let callers make the
 * factory or a presenter directly.
 */
package dev.nortatia.sts.android.ui.questionnairedatas;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class QuestionnaireDatasPresenter_Factory implements Factory<QuestionnaireDatasPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public QuestionnaireDatasPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QuestionnaireDatasPresenter get() {
    // Both providers are asked anew on every call, so a presenter shares its collaborators only if
    // those are bound as shared instances.
    return newInstance(dataManagerProvider.get(), userRepositoryProvider.get());
  }

  public static QuestionnaireDatasPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QuestionnaireDatasPresenter_Factory(dataManagerProvider, userRepositoryProvider);
  }

  public static QuestionnaireDatasPresenter newInstance(DataManager dataManager,
      UserRepository userRepository) {
    // The argument order must match the presenter constructor, DataManager first and
    // UserRepository second.
    return new QuestionnaireDatasPresenter(dataManager, userRepository);
  }
}
