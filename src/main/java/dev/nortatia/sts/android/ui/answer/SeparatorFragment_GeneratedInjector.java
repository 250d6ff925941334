/*
 * Declares the single method that injects dependencies into a SeparatorFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface SeparatorFragment_GeneratedInjector {
  void injectSeparatorFragment(SeparatorFragment separatorFragment);
}
