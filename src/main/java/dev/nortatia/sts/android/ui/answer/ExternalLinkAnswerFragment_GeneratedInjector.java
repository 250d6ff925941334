/*
 * Declares the single method that injects dependencies into an ExternalLinkAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer;

public interface ExternalLinkAnswerFragment_GeneratedInjector {
  void injectExternalLinkAnswerFragment(ExternalLinkAnswerFragment externalLinkAnswerFragment);
}
