/*
 * Runs the answering of one questionnaire session for an attached view. Each answer is persisted,
 * linked to the session's questionnaire data, and checked against the question form's nested
 * conditions to choose between nested questions and the next question. It also loads the logged-in
 * user's person, the questionnaire and the session data for display. Finished questionnaire data
 * ids are attached to scheduled intakes, picked either by form and grace-period window or by
 * intake id, and notifications for intakes in that window can be cancelled. Methods that use
 * mvpView expect a view to be attached first.
 */
package dev.nortatia.sts.android.ui.answers

import android.content.Context

import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.notifications.IntakeNotification
import dev.nortatia.sts.android.ui.base.BasePresenter

import io.realm.RealmList

import java.util.Date

import javax.inject.Inject

@dagger.Module
class AnswersPresenter @Inject constructor(
        private val dataManager: DataManager,
        private val userRepository: UserRepository,
        private val scheduledIntakeRepository: ScheduledIntakeRepository): BasePresenter<AnswersMvpView>() {
    var backwards: Boolean = false
    /**
     * Recomputed on every read; null when no account is logged in.
     */
    val loggedInUser: String?
        get() {
            val loggedInAccount = userRepository.getLoggedInAccount()
            return loggedInAccount?.id
        }

    fun saveAnswer(answer: LocalQuestionData, answeredQuestionForm: LocalQuestionForm, localQuestionnaireData: LocalQuestionnaireData) {
        checkViewAttached()

        // The returned stored object, not the passed answer, is what gets linked to the
        // questionnaire data.
        val data = dataManager.saveLocalQuestionData(answer)
        dataManager.addQuestionDataToLocalQuestionnaireData(data, localQuestionnaireData)
        val nestedQuestionsForAnswer = getNestedQuestionsForAnswer(answer, answeredQuestionForm)
        // Nested follow-up questions take priority over advancing to the next question.
        if (nestedQuestionsForAnswer.isNotEmpty()) {
            mvpView.gotoNestedQuestion(nestedQuestionsForAnswer.toTypedArray())
        } else {
            mvpView.gotoNextQuestion()
        }
    }

    fun getLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(localQuestionForm: LocalQuestionForm, localQuestionnaireData: LocalQuestionnaireData): LocalQuestionData? {
        return dataManager.getLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(localQuestionForm, localQuestionnaireData)
    }

    fun removeLastLocalQuestionDataFromQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData) {
        dataManager.removeLastLocalQuestionDataFromLocalQuestionnaireData(localQuestionnaireData)
    }

    fun loadQuestionnaireAndParticipantAndQuestionnaireData(questionnaireId: String, questionnaireAnswerSessionId: String) {
        // If no account is logged in or no user matches, the person passed to the view is null.
        mvpView.showQuestionnaire(dataManager.getLocalUserById(loggedInUser)?.person,
                dataManager.getLocalQuestionnaire(questionnaireId),
                dataManager.getLocalQuestionnaireData(questionnaireAnswerSessionId))
    }

    fun getLocalQuestionForm(id: String): LocalQuestionForm {
        // Throws a NullPointerException when no form exists for the id.
        return dataManager.getLocalQuestionForm(id)!!
    }

    /**
     * Matches intakes whose date lies strictly within gracePeriod×1000 ms of now, e.g. date
     * 12:00:00 and gracePeriod 600 match only between 11:50:00 and 12:10:00, ends excluded.
     */
    fun addQuestionnaireDataToIntake(questionnaireDataId: String, questionnaireFormId: String) {
        val now = Date()
        scheduledIntakeRepository.getIntakes()
                .filter {
                    it.questionnaireForm == questionnaireFormId
                            && it.date.time - it.gracePeriod * 1000 < now.time
                            && it.date.time + it.gracePeriod * 1000 > now.time
                }
                .forEach {
                    if (it.questionnaireData == null) {
                        // Created on demand so the add below can run; an id already present is
                        // appended again.
                        it.questionnaireData = RealmList()
                    }
                    it.questionnaireData?.add(questionnaireDataId)
                    // Each matching intake is saved on its own after it is changed.
                    scheduledIntakeRepository.saveIntake(it)
                }
    }

    /**
     * Selects only by intake id, with no time window; an unknown id changes nothing.
     */
    fun addQuestionnaireDataToRetrospectiveIntake(questionnaireDataId: String, intakeId: String) {
        scheduledIntakeRepository.getIntakes()
                .filter {
                    it.id == intakeId
                }
                .forEach {
                    if (it.questionnaireData == null) {
                        it.questionnaireData = RealmList()
                    }
                    it.questionnaireData?.add(questionnaireDataId)
                    scheduledIntakeRepository.saveIntake(it)
                }
    }

    fun cancelIntakeNotification(context: Context, questionnaireFormId: String) {
        val now = Date()
        scheduledIntakeRepository.getIntakes()
                .filter {
                    it.questionnaireForm == questionnaireFormId
                            && it.date.time - it.gracePeriod * 1000 < now.time
                            && it.date.time + it.gracePeriod * 1000 > now.time
                }
                .forEach {
                    // Both the shown notification and its scheduled delivery are removed for each
                    // intake in the window.
                    val notification = IntakeNotification(context, it)
                    notification.cancelNotification()
                    notification.unscheduleNotification()
                }
    }

    /**
     * Splits the answer into candidate values and compares each one with every nested form's
     * condition, collecting the question form values of the first match.
     */
    fun getNestedQuestionsForAnswer(answer: LocalQuestionData, answeredQuestionForm: LocalQuestionForm): List<String> {
        val questions = ArrayList<String>()
        val nestedQuestionForms = answeredQuestionForm.nestedQuestionForms
        if (nestedQuestionForms != null && nestedQuestionForms.size > 0) {
            // only the first matching condition contributes nested questions
            var answersForNestedQuestions = false
            for (forms in nestedQuestionForms) {
                val answers = ArrayList<String>()
                if ("MULTIPLE_CHOICE" == answeredQuestionForm.answerType?.dataType || "MULTIPLE_CHOICE_TEXT" == answeredQuestionForm.answerType?.dataType) {
                    // Throws if the answer is null; trailing empty pieces are dropped, so "a,b,"
                    // gives a and b, while "a,,b" keeps an empty middle value.
                    answers.addAll(answer.answer!!.split(",".toRegex()).dropLastWhile { it.isEmpty() })
                } else {
                    // A null answer becomes an empty string, which matches only an empty
                    // condition.
                    answers.add(answer.answer ?: "")
                }
                for (s in answers) {
                    if (!answersForNestedQuestions && forms.condition == s) {
                        for (questionForm in forms.questionForms!!) {
                            questions.add(questionForm?.value!!)
                        }
                        answersForNestedQuestions = true
                        break
                    }
                }
            }
        }
        // Empty when the form has no nested forms or no condition matched.
        return questions
    }
}
