/*
 * Builds QuestionnaireDataPresenter objects for the dependency graph. Each get call pulls a
 * DataManager from the held provider and passes it to newInstance, which calls the presenter
 * constructor. The static create and newInstance let callers build the factory or a presenter
 * without holding an instance.
 */
package dev.nortatia.sts.android.ui.questionnairedata;

import dagger.internal.Factory;

import dev.nortatia.sts.android.data.DataManager;

import javax.inject.Provider;

public final class QuestionnaireDataPresenter_Factory implements Factory<QuestionnaireDataPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public QuestionnaireDataPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public QuestionnaireDataPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static QuestionnaireDataPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new QuestionnaireDataPresenter_Factory(dataManagerProvider);
  }

  public static QuestionnaireDataPresenter newInstance(DataManager dataManager) {
    return new QuestionnaireDataPresenter(dataManager);
  }
}
