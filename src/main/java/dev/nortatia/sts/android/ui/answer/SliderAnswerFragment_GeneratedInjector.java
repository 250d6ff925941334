/*
 * Declares the single method that injects dependencies into a SliderAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface SliderAnswerFragment_GeneratedInjector {
  void injectSliderAnswerFragment(SliderAnswerFragment sliderAnswerFragment);
}
