/*
 * Fills the presenter field of a QuestionnaireFormsFragment. The provider is held from
 * construction, and each injectMembers call asks it for one presenter. The result goes to the
 * static setter, which assigns the fragment field directly, so that field must not be private.
 * Callers that already hold a presenter can use the setter alone.
 */
package dev.nortatia.sts.android.ui.questionnaireforms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireFormsFragment_MembersInjector
    implements MembersInjector<QuestionnaireFormsFragment> {
  private final Provider<QuestionnaireFormsPresenter> questionnaireFormsPresenterProvider;

  public QuestionnaireFormsFragment_MembersInjector(
      Provider<QuestionnaireFormsPresenter> questionnaireFormsPresenterProvider) {
    this.questionnaireFormsPresenterProvider = questionnaireFormsPresenterProvider;
  }

  public static MembersInjector<QuestionnaireFormsFragment> create(
      Provider<QuestionnaireFormsPresenter> questionnaireFormsPresenterProvider) {
    return new QuestionnaireFormsFragment_MembersInjector(questionnaireFormsPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionnaireFormsFragment instance) {
    // A repeated injection asks the provider again and replaces the presenter the fragment holds.
    injectQuestionnaireFormsPresenter(instance, questionnaireFormsPresenterProvider.get());
  }

  public static void injectQuestionnaireFormsPresenter(QuestionnaireFormsFragment instance,
      QuestionnaireFormsPresenter questionnaireFormsPresenter) {
    instance.questionnaireFormsPresenter = questionnaireFormsPresenter;
  }
}
