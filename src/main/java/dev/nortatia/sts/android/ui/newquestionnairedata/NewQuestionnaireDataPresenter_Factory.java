/*
 * Builds NewQuestionnaireDataPresenter instances for Dagger from three providers held since
 * construction. get resolves a DataManager, a UserRepository and a GoogleFitRepository and passes
 * them to newInstance, the one place here that calls the presenter's constructor. create is a
 * static alternative to the constructor.
 */
package dev.nortatia.sts.android.ui.newquestionnairedata;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.GoogleFitRepository;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class NewQuestionnaireDataPresenter_Factory implements Factory<NewQuestionnaireDataPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GoogleFitRepository> googleFitRepositoryProvider;

  public NewQuestionnaireDataPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GoogleFitRepository> googleFitRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.googleFitRepositoryProvider = googleFitRepositoryProvider;
  }

  @Override
  public NewQuestionnaireDataPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // DataManager, UserRepository, then GoogleFitRepository, each once per call.
    return newInstance(dataManagerProvider.get(), userRepositoryProvider.get(), googleFitRepositoryProvider.get());
  }

  public static NewQuestionnaireDataPresenter_Factory create(
      Provider<DataManager> dataManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<GoogleFitRepository> googleFitRepositoryProvider) {
    return new NewQuestionnaireDataPresenter_Factory(dataManagerProvider, userRepositoryProvider, googleFitRepositoryProvider);
  }

  /**
   * Lets callers build a presenter from dependencies already at hand; argument order matches the
   * presenter constructor.
   */
  public static NewQuestionnaireDataPresenter newInstance(DataManager dataManager,
      UserRepository userRepository, GoogleFitRepository googleFitRepository) {
    return new NewQuestionnaireDataPresenter(dataManager, userRepository, googleFitRepository);
  }
}
