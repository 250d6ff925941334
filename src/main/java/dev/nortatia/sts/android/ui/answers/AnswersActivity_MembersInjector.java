/*
 * Fills the answersPresenter field of an AnswersActivity from a provider. injectMembers fetches a
 * presenter and passes it to the static injectAnswersPresenter, which assigns the field directly.
 * That field must therefore be visible within this package and cannot be private.
 */
package dev.nortatia.sts.android.ui.answers;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnswersActivity_MembersInjector implements MembersInjector<AnswersActivity> {
  private final Provider<AnswersPresenter> answersPresenterProvider;

  public AnswersActivity_MembersInjector(Provider<AnswersPresenter> answersPresenterProvider) {
    this.answersPresenterProvider = answersPresenterProvider;
  }

  public static MembersInjector<AnswersActivity> create(
      Provider<AnswersPresenter> answersPresenterProvider) {
    return new AnswersActivity_MembersInjector(answersPresenterProvider);
  }

  @Override
  public void injectMembers(AnswersActivity instance) {
    // A presenter is fetched from the provider on every injection.
    injectAnswersPresenter(instance, answersPresenterProvider.get());
  }

  public static void injectAnswersPresenter(AnswersActivity instance,
      AnswersPresenter answersPresenter) {
    instance.answersPresenter = answersPresenter;
  }
}
