/*
 * Declares the single method that injects dependencies into a MultipleChoiceAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface MultipleChoiceAnswerFragment_GeneratedInjector {
  void injectMultipleChoiceAnswerFragment(MultipleChoiceAnswerFragment multipleChoiceAnswerFragment);
}
