/*
 * Fills the presenter field of a QuestionnaireDataActivity. The provider is held from
 * construction, and each injectMembers call asks it for a presenter once. The result goes to the
 * static setter, which writes the field directly, so that field cannot be private. Callers that
 * already hold a presenter can call the static setter themselves.
 */
package dev.nortatia.sts.android.ui.questionnairedata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireDataActivity_MembersInjector
    implements MembersInjector<QuestionnaireDataActivity> {
  private final Provider<QuestionnaireDataPresenter> questionnaireDataPresenterProvider;

  public QuestionnaireDataActivity_MembersInjector(
      Provider<QuestionnaireDataPresenter> questionnaireDataPresenterProvider) {
    this.questionnaireDataPresenterProvider = questionnaireDataPresenterProvider;
  }

  public static MembersInjector<QuestionnaireDataActivity> create(
      Provider<QuestionnaireDataPresenter> questionnaireDataPresenterProvider) {
    return new QuestionnaireDataActivity_MembersInjector(questionnaireDataPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionnaireDataActivity instance) {
    // Whether get returns a fresh presenter or a shared one depends on how the provider is bound,
    // not on this class.
    injectQuestionnaireDataPresenter(instance, questionnaireDataPresenterProvider.get());
  }

  public static void injectQuestionnaireDataPresenter(QuestionnaireDataActivity instance,
      QuestionnaireDataPresenter questionnaireDataPresenter) {
    instance.questionnaireDataPresenter = questionnaireDataPresenter;
  }
}
