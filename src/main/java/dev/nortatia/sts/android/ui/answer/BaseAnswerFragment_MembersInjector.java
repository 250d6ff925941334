/*
 * Fills the answerPresenter field of a BaseAnswerFragment from a provider. injectMembers fetches a
 * presenter and hands it to the static injectAnswerPresenter, which assigns the field directly.
 * That field must therefore be visible within this package and cannot be private.
 */
package dev.nortatia.sts.android.ui.answer;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAnswerFragment_MembersInjector implements MembersInjector<BaseAnswerFragment> {
  private final Provider<AnswerPresenter> answerPresenterProvider;

  public BaseAnswerFragment_MembersInjector(Provider<AnswerPresenter> answerPresenterProvider) {
    this.answerPresenterProvider = answerPresenterProvider;
  }

  public static MembersInjector<BaseAnswerFragment> create(
      Provider<AnswerPresenter> answerPresenterProvider) {
    return new BaseAnswerFragment_MembersInjector(answerPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAnswerFragment instance) {
    // A presenter is fetched from the provider on each injection, so each fragment gets whatever
    // instance the provider returns at that moment.
    injectAnswerPresenter(instance, answerPresenterProvider.get());
  }

  public static void injectAnswerPresenter(BaseAnswerFragment instance,
      AnswerPresenter answerPresenter) {
    instance.answerPresenter = answerPresenter;
  }
}
