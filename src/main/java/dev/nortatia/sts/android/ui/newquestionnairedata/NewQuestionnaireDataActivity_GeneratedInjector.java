package dev.nortatia.sts.android.ui.newquestionnairedata;

/**
 * Injects the members of the given
 * {@link dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity}.
 */
public interface NewQuestionnaireDataActivity_GeneratedInjector {
  /**
   * Each call fills the injected fields of the given activity.
   */
  void injectNewQuestionnaireDataActivity(NewQuestionnaireDataActivity newQuestionnaireDataActivity);
}
