/*
 * Declares the single method that injects dependencies into a RadioButtonAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface RadioButtonAnswerFragment_GeneratedInjector {
  void injectRadioButtonAnswerFragment(RadioButtonAnswerFragment radioButtonAnswerFragment);
}
