/*
 * Fills the presenter field of NewQuestionnaireDataActivity for Dagger: create wraps a presenter
 * provider, and injectMembers pulls one presenter from it and hands it to the static setter, which
 * can also be called directly with a ready presenter.
 */
package dev.nortatia.sts.android.ui.newquestionnairedata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewQuestionnaireDataActivity_MembersInjector implements MembersInjector<NewQuestionnaireDataActivity> {
  private final Provider<NewQuestionnaireDataPresenter> newQuestionnaireDataPresenterProvider;

  public NewQuestionnaireDataActivity_MembersInjector(
      Provider<NewQuestionnaireDataPresenter> newQuestionnaireDataPresenterProvider) {
    this.newQuestionnaireDataPresenterProvider = newQuestionnaireDataPresenterProvider;
  }

  public static MembersInjector<NewQuestionnaireDataActivity> create(
      Provider<NewQuestionnaireDataPresenter> newQuestionnaireDataPresenterProvider) {
    return new NewQuestionnaireDataActivity_MembersInjector(newQuestionnaireDataPresenterProvider);
  }

  @Override
  public void injectMembers(NewQuestionnaireDataActivity instance) {
    // Calls get on every injection, so whether two activities share a presenter depends on the
    // provider passed in.
    injectNewQuestionnaireDataPresenter(instance, newQuestionnaireDataPresenterProvider.get());
  }

  public static void injectNewQuestionnaireDataPresenter(NewQuestionnaireDataActivity instance,
      NewQuestionnaireDataPresenter newQuestionnaireDataPresenter) {
    instance.newQuestionnaireDataPresenter = newQuestionnaireDataPresenter;
  }
}
