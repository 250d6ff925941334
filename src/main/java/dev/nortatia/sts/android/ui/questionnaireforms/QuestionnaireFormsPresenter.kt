/*
 * Loads the logged-in user's questionnaire forms, from local data or from a person sync, and shows
 * them on the attached view as a list, an empty state or an error. Both subscriptions are kept in
 * compositeDisposable. The other methods pass straight to DataManager or ScheduledIntakeRepository
 * and serve the adapter while it sorts and binds rows.
 */
package dev.nortatia.sts.android.ui.questionnaireforms

import dagger.Module

import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

@Module
class QuestionnaireFormsPresenter @Inject constructor(private val dataManager: DataManager,
                                                      private val scheduledIntakeRepository: ScheduledIntakeRepository,
                                                      private val userRepository: UserRepository) : BasePresenter<QuestionnaireFormsMvpView>() {
    fun loadQuestionnaires(userName: String) {
        checkViewAttached()

        // If DataManager gives no observable, nothing is subscribed or added, and the view is left
        // unchanged.
        dataManager.getLocalUserAsObservable(userName)?.subscribe(
                { account ->
                    Timber.d("loadQuestionnaires")

                    // A missing person or form list counts as zero, so it leads to showEmpty, not
                    // an error.
                    var numberQuestionnaires = 0
                    if (account.person != null && account.person!!.localQuestionnaireForms != null) {
                        numberQuestionnaires = account.person!!.localQuestionnaireForms!!.size
                    }

                    if (numberQuestionnaires > 0) {
                        mvpView.showQuestionnaires(account.person!!.localQuestionnaireForms)
                    } else {
                        mvpView.showEmpty()
                    }
                }, { e ->
            Timber.e(e, "There was an error loading the questionnaires.")
            mvpView.showError()
        })?.let { compositeDisposable.add(it) }
    }

    fun syncPerson(username: String) {
        // The elvis throws Exception("No user here") and nothing is added when there is no
        // logged-in id, local user or person id, or when the sync or subscribe call yields null.
        compositeDisposable.add(
                dataManager.getLocalUserById(loggedInUser)?.person?.id?.let { personId ->
                    dataManager.syncCompletePersonById(personId)?.debounce(1000,
                            TimeUnit.MILLISECONDS)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                            { person ->
                                Timber.d("sync person")
                                Timber.d("Composite disposable count: ${compositeDisposable.size()}")

                                if (person.localQuestionnaireForms!!.size > 0) {
                                    mvpView.showQuestionnaires(person.localQuestionnaireForms)
                                } else {
                                    mvpView.showEmpty()
                                }
                            }, { e ->
                        Timber.e(e)
                        mvpView.showError()
                    })
                } ?: throw Exception("No user here")
        )
    }

    /**
     * Returns every scheduled intake; the adapter matches them to forms through their
     * questionnaireForm field.
     */
    fun getIntakes(): List<LocalScheduledIntakeAndAnswers> {
        return scheduledIntakeRepository.getIntakes()
    }

    fun getLastQuestionnaireDataDate(questionnaireFormId: String): Date? {
        return dataManager.getLastQuestionnaireDataDate(questionnaireFormId)
    }

    fun getNextQuestionnaireIntakeScheduled(questionnaireFormId: String): LocalScheduledIntakeAndAnswers? {
        return scheduledIntakeRepository.getNextQuestionnaireIntakeScheduled(questionnaireFormId)
    }

    fun getQuestionnaireDataCount(questionnaireFormId: String): Long {
        return dataManager.getQuestionnaireDataCount(questionnaireFormId)
    }

    /**
     * Read anew from the repository on each access; it is null when getLoggedInAccount returns
     * null.
     */
    val loggedInUser: String?
        get() = userRepository.getLoggedInAccount()?.id
}
