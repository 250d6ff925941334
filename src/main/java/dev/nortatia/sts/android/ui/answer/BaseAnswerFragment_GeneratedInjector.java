/*
 * Declares the single method that injects dependencies into a BaseAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface BaseAnswerFragment_GeneratedInjector {
  void injectBaseAnswerFragment(BaseAnswerFragment baseAnswerFragment);
}
