/*
 * Declares the single method that injects dependencies into a TextAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface TextAnswerFragment_GeneratedInjector {
  void injectTextAnswerFragment(TextAnswerFragment textAnswerFragment);
}
