/*
 * Feeds the intake agenda view from local data and starts a sync of the logged-in user's person
 * record. Loading subscribes to the repository's flowable, so each later change to stored intakes
 * reaches the view again. The sync only logs its results and relies on that stream to refresh the
 * view. Both subscriptions are added to compositeDisposable.
 */
package dev.nortatia.sts.android.ui.intakeagenda

import dagger.Module
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@Module
class IntakeAgendaPresenter @Inject constructor(
    private val dataManager: DataManager,
    private val userRepository: UserRepository,
    private val scheduledIntakeRepository: ScheduledIntakeRepository
) : BasePresenter<IntakeAgendaMvpView>() {

    /**
     * Null when no account is logged in.
     */
    val loggedInUser: String?
        get() = userRepository.getLoggedInAccount()?.id

    fun loadScheduledIntakesAndAnswers() {
        checkViewAttached()
        Timber.d("Agenda Presenter loading scheduled intakes and answers...")
        // Errors from the flowable are only printed, and the view keeps what it shows.
        compositeDisposable.add(
            scheduledIntakeRepository.getLocalScheduledIntakesAndAnswersAsFlowable()
                .subscribe({ list ->
                    Timber.d("Got ${list.size} scheduled Intakes")
                    // An empty list goes to showEmpty, so the placeholder appears instead of an
                    // empty list.
                    if (list.isNotEmpty()) {
                        mvpView.showScheduledIntakes(list)
                    } else {
                        mvpView.showEmpty()
                    }
                }, Throwable::printStackTrace)
        )
    }

    /**
     * A missing user, person or sync source throws "No User" here on the calling thread, before
     * anything is subscribed. With debounce, an emission is passed on only after one second with
     * no newer one. An error calls showError on the main thread.
     */
    fun syncPerson() {
        compositeDisposable.add(
            (dataManager.syncCompletePersonById(
                dataManager.getLocalUserById(loggedInUser)?.person?.id ?: throw Exception("No User")
            ) ?: throw Exception("No User")).debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Sync Person")
                    Timber.d("composite disposable count: ${compositeDisposable.size()}")
                }, { e ->
                    Timber.e(e)
                    mvpView.showError()
                })
        )
    }

    fun getQuestionnaire(id: String): LocalQuestionnaireForm? {
        return dataManager.getLocalQuestionnaire(id)
    }

    fun getQuestionnaireDataForIntake(intake: LocalScheduledIntakeAndAnswers): List<LocalQuestionnaireData> {
        return dataManager.getLocalQuestionnaireDataForIntake(intake)
    }

    fun getIntakes(): List<LocalScheduledIntakeAndAnswers> {
        return scheduledIntakeRepository.getIntakes()
    }
}
