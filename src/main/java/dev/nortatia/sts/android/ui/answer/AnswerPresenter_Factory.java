/*
 * Supplies AnswerPresenter instances to Dagger from one DataManager provider. Each get fetches a
 * DataManager and builds a new presenter from it. The static create wraps a provider in a factory,
 * and newInstance is the direct constructor path.
 */
package dev.nortatia.sts.android.ui.answer;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnswerPresenter_Factory implements Factory<AnswerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AnswerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AnswerPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static AnswerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AnswerPresenter_Factory(dataManagerProvider);
  }

  public static AnswerPresenter newInstance(DataManager dataManager) {
    return new AnswerPresenter(dataManager);
  }
}
