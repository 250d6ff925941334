package dev.nortatia.sts.android.ui.questionnaireforms;

import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm;
import dev.nortatia.sts.android.data.remote.models.QuestionnaireForm;
import dev.nortatia.sts.android.ui.base.MvpView;

import java.util.List;

/**
 * The view contract that the forms presenter drives. The fragment implements showQuestionnaire,
 * but it does nothing there; showError only stops the refresh spinner.
 */
public interface QuestionnaireFormsMvpView extends MvpView {

    void showQuestionnaires(List<LocalQuestionnaireForm> questionnaire);

    void showEmpty();

    void showError();

    void showQuestionnaire(QuestionnaireForm questionnaire);
}
