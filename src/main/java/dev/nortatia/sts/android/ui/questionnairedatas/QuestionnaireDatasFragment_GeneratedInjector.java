/*
 * Declares the hook that the dependency graph calls to inject a QuestionnaireDatasFragment.
 */
package dev.nortatia.sts.android.ui.questionnairedatas;

public interface QuestionnaireDatasFragment_GeneratedInjector {
  void injectQuestionnaireDatasFragment(QuestionnaireDatasFragment questionnaireDatasFragment);
}
