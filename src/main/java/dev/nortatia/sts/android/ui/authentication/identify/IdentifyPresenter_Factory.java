/*
 * Creates IdentifyPresenter instances for Dagger from three providers, one each for the Context,
 * the DataManager and the UserRepository. create() only stores the providers, so nothing is
 * resolved until get() runs. get() then resolves all three and passes them, in the same order,
 * through newInstance to the constructor.
 */
package dev.nortatia.sts.android.ui.authentication.identify;

import android.content.Context;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;
import dev.nortatia.sts.android.data.repositories.UserRepository;

import javax.inject.Provider;

public final class IdentifyPresenter_Factory implements Factory<IdentifyPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public IdentifyPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IdentifyPresenter get() {
    // Resolves the context first, then the data manager, then the repository, and builds a new
    // presenter on every call.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), userRepositoryProvider.get());
  }

  public static IdentifyPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<UserRepository> userRepositoryProvider) {
    return new IdentifyPresenter_Factory(contextProvider, dataManagerProvider, userRepositoryProvider);
  }

  /**
   * Builds a presenter directly when all three dependencies are already available, without going
   * through providers.
   */
  public static IdentifyPresenter newInstance(Context context, DataManager dataManager,
      UserRepository userRepository) {
    return new IdentifyPresenter(context, dataManager, userRepository);
  }
}
