/*
 * Declares the view contract AnswersActivity implements: reporting an error, moving to the next
 * question or to inserted nested questions, and showing a loaded questionnaire with its person and
 * answer data.
 */
package dev.nortatia.sts.android.ui.answers;

import dev.nortatia.sts.android.data.models.LocalPerson;
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData;
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm;
import dev.nortatia.sts.android.ui.base.MvpView;

public interface AnswersMvpView extends MvpView {

  void showError();

  void gotoNestedQuestion(String[] questionFormIds);

  void gotoNextQuestion();

  void showQuestionnaire(LocalPerson person, LocalQuestionnaireForm questionnaire,
                         LocalQuestionnaireData questionnaireData);
}
