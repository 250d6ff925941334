/*
 * Declares the single method that injects dependencies into an AnswersActivity.
 */
package dev.nortatia.sts.android.ui.answers;

public interface AnswersActivity_GeneratedInjector {
  void injectAnswersActivity(AnswersActivity answersActivity);
}
