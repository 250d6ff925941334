/*
 * Declares the hook that the dependency graph calls to inject a QuestionnaireDataActivity.
 */
package dev.nortatia.sts.android.ui.questionnairedata;

public interface QuestionnaireDataActivity_GeneratedInjector {
  void injectQuestionnaireDataActivity(QuestionnaireDataActivity questionnaireDataActivity);
}
