/*
 * Drives the overview screen: it picks the next unanswered, not-late scheduled intake, resolves
 * its questionnaire form and tells the attached view whether that form is due now or when it comes
 * next. After a form is found, a Handler-posted OverviewUpdaterRunnable calls back into
 * updateQuestionnaireAnswerSessionTime, which redraws the state and posts itself again after
 * REFRESH_DELAY milliseconds. The fields nextIntake, isDueNow, additionalDueIntakes and
 * timeToNextQuestionnaire carry the loader's pick to those timer ticks. attachView arms a reload
 * on the next tick, detachView removes the pending callback, and syncPerson reloads everything
 * after a server sync.
 */
package dev.nortatia.sts.android.ui.overview

import android.os.Handler
import dagger.Module
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

@Module
class OverviewPresenter @Inject constructor(
    private val dataManager: DataManager,
    private val userRepository: UserRepository,
    private val scheduledIntakeRepository: ScheduledIntakeRepository
) : BasePresenter<OverviewMvpView>(),
    OverviewUpdaterRunnable.UpdaterInterface {

    companion object {
        /**
         * Milliseconds, used three ways: the tick period, the debounce window of the sync stream,
         * and the tolerance for deciding that the countdown target has been reached.
         */
        private const val REFRESH_DELAY = 1000
    }

    //false if there is no due answer session for the questionnaire
    private var isDueNow: Boolean = false
    private var nextIntake: LocalScheduledIntakeAndAnswers? = null
    private var nextQuestionnaire: LocalQuestionnaireForm? = null
    /**
     * Holds an absolute epoch time in milliseconds (the next intake's date, or 0 when there is
     * none), which the tick compares with System.currentTimeMillis.
     */
    private var timeToNextQuestionnaire: Long = 0L
    private val featuredQuestionnaires = ArrayList<LocalQuestionnaireForm>()
    private var handler: Handler? = null
    private var timeUpdater: OverviewUpdaterRunnable? = null
    /**
     * Set on attach and when the countdown target is reached; the next tick then reloads the
     * intake list instead of only redrawing.
     */
    private var loadNewQuestionnaireAtNextUpdate: Boolean = false
    /**
     * Number of due intakes beyond the one being displayed.
     */
    private var additionalDueIntakes: Int = 0

    fun getLoggedInUser(): String? {
        return userRepository.getLoggedInAccount()?.id
    }

    override fun attachView(mvpView: OverviewMvpView) {
        super.attachView(mvpView)
        loadNewQuestionnaireAtNextUpdate = true
    }

    override fun detachView() {
        super.detachView()
        cancelTimer()
    }

    // Syncs the logged-in person with the server and reloads the overview data afterwards.
    fun syncPerson() {
        // Throws instead of returning quietly when there is no local user with a person, or when
        // the sync stream can't be built.
        val personId = dataManager.getLocalUserById(getLoggedInUser())?.person?.id
            ?: throw java.lang.Exception("No User")
        val syncPersonSubscription = dataManager.syncCompletePersonById(personId)
            ?: throw java.lang.Exception("No User")
        // The debounce only passes an item once the stream has been quiet for 1000 ms, so a burst
        // of emissions gives one reload. Both the success and the error path reload, so the screen
        // shows local data either way.
        compositeDisposable.add(
            syncPersonSubscription
                .debounce(REFRESH_DELAY.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Sync Person")
                    loadOverviewData()
                }, { e ->
                    Timber.e(e)
                    loadOverviewData()
                })
        )
    }

    /**
     * Runs on the handler's looper; the questionnaire is the one captured when setupTimer built
     * the runnable, so it can be null for the empty state.
     */
    override fun updateQuestionnaireAnswerSessionTime(currentQuestionnaire: LocalQuestionnaireForm?) {
        // If a reload was requested or the questionnaire became invalid, reload it and the following intake.
        if (loadNewQuestionnaireAtNextUpdate && currentQuestionnaire != null ||
            currentQuestionnaire != null && !currentQuestionnaire.isValid
        ) {
            loadNextQuestionnaireAnswerSession()
            // Caches the freshly loaded intake's date as the countdown target; this is 0 when no
            // intake was found.
            timeToNextQuestionnaire = nextIntake?.date?.time ?: 0
            loadNewQuestionnaireAtNextUpdate = false
        } else if (currentQuestionnaire != null) {
            // returns absolute value. Check if the timer should switch from due
            // to displaying the next intake.
            if (abs(System.currentTimeMillis() - (timeToNextQuestionnaire)) < REFRESH_DELAY) {
                // Example: with a target of 10_000 and a current time of 9_400, the difference is
                // 600, which is below 1000, so the next tick reloads instead of counting past the
                // target.
                loadNewQuestionnaireAtNextUpdate = true
            }
            if (isDueNow) {
                mvpView?.showQuestionnaireNeedsAnsweringNow(
                    currentQuestionnaire,
                    nextIntake?.questionnaireDataAssignment,
                    additionalDueIntakes
                )
            } else {
                mvpView?.showNextQuestionnaireAnswerSessionTime(
                    currentQuestionnaire,
                    timeToNextQuestionnaire
                )
            }
        } else {
            // questionnaire is null, show this state again
            mvpView?.showNoQuestionnaireScheduled()
        }
        //post message and reschedule timer.
        handler?.postDelayed(timeUpdater!!, REFRESH_DELAY.toLong())
    }

    fun loadOverviewData() {
        checkViewAttached()
        loadNextQuestionnaireAnswerSession()
        loadFeaturedQuestionnaires()
        loadShowQRCodeWarning()
    }

    fun loadNextQuestionnaireAnswerSession() {
        val scheduledIntakesAndAnswers = scheduledIntakeRepository.getIntakes()
        // Only not-late, unanswered intakes count, and the repository's order decides which one is
        // first.
        val intakes = scheduledIntakesAndAnswers.filter { it.isNotLate() && it.getNotAnswered() }
        if (intakes.isEmpty()) {
            nextIntake = null
            nextQuestionnaire = null
            mvpView?.showNoQuestionnaireScheduled()
            // The timer is restarted only if one already existed; it gets a null questionnaire, so
            // its ticks keep showing the empty state.
            if (timeUpdater != null) {
                setupTimer(null)
            }

        } else {
            val dueIntakes = intakes.filter { it.isDue() }
            if (dueIntakes.isNotEmpty()) {
                val nextIntakeTmp = dueIntakes.first()
                nextIntake = nextIntakeTmp

                val optQuestionnaire = dataManager.getLocalQuestionnaire(nextIntakeTmp.questionnaireForm)
                if (optQuestionnaire != null) {
                    nextQuestionnaire = optQuestionnaire
                    isDueNow = true
                    // Example: with three due intakes, the first is shown and 2 is reported as
                    // additional.
                    additionalDueIntakes = dueIntakes.size - 1
                    mvpView?.showQuestionnaireNeedsAnsweringNow(
                        optQuestionnaire,
                        nextIntake?.questionnaireDataAssignment,
                        additionalDueIntakes
                    )
                    setupTimer(nextQuestionnaire)
                    return
                }

            } else {
                val nextIntakeTmp = intakes.first()
                nextIntake = nextIntakeTmp

                val optQuestionnaire = dataManager.getLocalQuestionnaire(nextIntakeTmp.questionnaireForm)
                if (optQuestionnaire != null) {
                    nextQuestionnaire = optQuestionnaire
                    isDueNow = false
                    additionalDueIntakes = 0
                    mvpView?.showNextQuestionnaireAnswerSessionTime(
                        optQuestionnaire,
                        nextIntake?.date?.time ?: 0L
                    )
                    setupTimer(nextQuestionnaire)
                    return
                }
            }

            // If we get here, the questionnaire of the intake was not found and the intake can't be displayed.
            nextQuestionnaire = null
            // Reached when the intake's form isn't stored locally; nextIntake still points at that
            // intake.
            isDueNow = false
            additionalDueIntakes = 0
            mvpView?.showNoQuestionnaireScheduled()
        }
    }

    fun loadFeaturedQuestionnaires() {
        // The list is emptied, but the featured forms go straight to the view and are never stored
        // in it.
        featuredQuestionnaires.clear()
        val optFeatured = dataManager.getAllFeaturedQuestionnaireForms()
        if (optFeatured != null) {
            mvpView?.showFeaturedQuestionnaires(optFeatured)
        }
    }

    fun loadShowQRCodeWarning() {
        // The QR code warning is currently never shown.
        mvpView?.setShowQRCodeWarning(false)
    }

    /**
     * Removes any old callback, then builds a Handler bound to the calling thread's looper and
     * posts the new runnable. The callback is set after the post, but the runnable only runs once
     * the looper gets to it, so when this is called on the looper thread the callback is in place
     * before run.
     */
    private fun setupTimer(currentQuestionnaire: LocalQuestionnaireForm?) {
        cancelTimer()
        handler = Handler()
        timeUpdater = OverviewUpdaterRunnable(currentQuestionnaire)
        handler?.post(timeUpdater!!)
        timeUpdater?.setCallBack(this)
    }

    /**
     * Only removes pending posts; the field keeps the runnable, which is why setupTimer's later
     * checks still see it.
     */
    private fun cancelTimer(): OverviewUpdaterRunnable? {
        // If the updater has ever been posted to the handler then cancel it
        if (timeUpdater != null) {
            handler?.removeCallbacks(timeUpdater!!)
        }
        return timeUpdater
    }

}
