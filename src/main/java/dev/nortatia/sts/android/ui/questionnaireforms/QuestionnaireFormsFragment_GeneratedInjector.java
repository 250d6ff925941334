/*
 * Declares the hook that the dependency graph calls to inject a QuestionnaireFormsFragment.
 */
package dev.nortatia.sts.android.ui.questionnaireforms;

public interface QuestionnaireFormsFragment_GeneratedInjector {
  void injectQuestionnaireFormsFragment(QuestionnaireFormsFragment questionnaireFormsFragment);
}
