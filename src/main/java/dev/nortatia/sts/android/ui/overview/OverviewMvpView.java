/*
 * Callbacks for the overview screen: featured questionnaires, one due now with its assignment id
 * and pending count, the next session time, a QR code warning toggle, nothing scheduled, or an
 * error.
 */
package dev.nortatia.sts.android.ui.overview;

import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm;
import dev.nortatia.sts.android.ui.base.MvpView;

import java.util.List;

public interface OverviewMvpView extends MvpView {

    void showFeaturedQuestionnaires(List<LocalQuestionnaireForm> questionnaires);

    void showQuestionnaireNeedsAnsweringNow(LocalQuestionnaireForm questionnaire, String questionnaireDataAssignmentId, int pendingQuestionnairesCount);

    void showNextQuestionnaireAnswerSessionTime(LocalQuestionnaireForm questionnaire, long timeMillis);

    void setShowQRCodeWarning(boolean showQRCodeWarning);

    void showNoQuestionnaireScheduled();

    void showError();
}
