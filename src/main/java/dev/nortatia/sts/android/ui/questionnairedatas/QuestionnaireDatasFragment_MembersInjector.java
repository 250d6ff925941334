/*
 * Fills the presenter field of a QuestionnaireDatasFragment. The provider is held from
 * construction, and each injectMembers call asks it for one presenter. The result goes to the
 * static setter, which assigns the fragment field directly, so that field must be visible within
 * this package. Callers holding a presenter can also use the setter alone.
 */
package dev.nortatia.sts.android.ui.questionnairedatas;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireDatasFragment_MembersInjector
    implements MembersInjector<QuestionnaireDatasFragment> {
  private final Provider<QuestionnaireDatasPresenter> questionnaireDatasPresenterProvider;

  public QuestionnaireDatasFragment_MembersInjector(
      Provider<QuestionnaireDatasPresenter> questionnaireDatasPresenterProvider) {
    this.questionnaireDatasPresenterProvider = questionnaireDatasPresenterProvider;
  }

  public static MembersInjector<QuestionnaireDatasFragment> create(
      Provider<QuestionnaireDatasPresenter> questionnaireDatasPresenterProvider) {
    return new QuestionnaireDatasFragment_MembersInjector(questionnaireDatasPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionnaireDatasFragment instance) {
    // A second injection of the same fragment asks the provider again and overwrites the earlier
    // presenter.
    injectQuestionnaireDatasPresenter(instance, questionnaireDatasPresenterProvider.get());
  }

  public static void injectQuestionnaireDatasPresenter(QuestionnaireDatasFragment instance,
      QuestionnaireDatasPresenter questionnaireDatasPresenter) {
    instance.questionnaireDatasPresenter = questionnaireDatasPresenter;
  }
}
