/*
 * Syncs local question data, questionnaire data and the logged-in person's data, then picks the
 * scheduled intake that is currently due and publishes it through LiveData. The three syncs are
 * merged with delayed errors, and the due intake is then computed from the local repository. A
 * result is posted whether every sync succeeds or one of them fails. If no logged-in user or
 * person id is found, no sync starts and nothing is posted. Subscriptions are held together so
 * that detach can cancel them all at once.
 */
package dev.nortatia.sts.android.ui.nextdueintake

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class NextDueIntakeViewModel @Inject constructor(
    private val scheduledIntakeRepository: ScheduledIntakeRepository,
    private val userRepository: UserRepository,
    private val dataManager: DataManager
) : ViewModel() {

    private var compositeDisposable = CompositeDisposable()

    /**
     * A null value means no intake is due right now, and the activity treats it that way.
     */
    val nextIntakeResult: MutableLiveData<LocalScheduledIntakeAndAnswers?> = MutableLiveData()

    private fun getLoggedInUser(): String? {
        val account = userRepository.getLoggedInAccount()

        return account?.id
    }

    fun syncAnswersAndGetNextIntake() {
        val user = dataManager.getLocalUserById(getLoggedInUser())
        user?.person?.id?.let {
            compositeDisposable.add(
                Observable.mergeDelayError(
                    dataManager.syncLocalQuestionData(),
                    dataManager.syncLocalQuestionnaireData(),
                    dataManager.syncCompletePersonById(it),
                ).doOnComplete {
                    // With mergeDelayError, this runs only after all three sync streams have
                    // completed successfully.
                    nextIntakeResult.value = getNextIntake()
                }
                    .subscribe(
                        {
                        },
                        { throwable ->
                            Timber.d("Error syncing")
                            Timber.d(throwable)
                            // Errors surface only after every source has finished, so the intake
                            // is still chosen from whatever local data the syncs managed to store.
                            nextIntakeResult.value = getNextIntake()
                        }
                    )
            )
        }
    }

    // First intake whose grace window contains the current time and that has no answers yet.
    private fun getNextIntake(): LocalScheduledIntakeAndAnswers? {
        val now = Date()
        // A match returns from getNextIntake directly, taking the first in repository order; if
        // the loop ends without one, `run { null }` makes the result null.
        return scheduledIntakeRepository.getIntakes().forEach {
            // The grace period is in seconds and is scaled to milliseconds. For example, an intake
            // at 12:00 with gracePeriod 3600 is due strictly between 11:00 and 13:00.
            val startDate = it.date.time - (it.gracePeriod * 1000)
            val endDate = it.date.time + (it.gracePeriod * 1000)
            if (startDate < now.time
                && endDate > now.time
                && it.questionnaireData.isNullOrEmpty()
            ) {
                return it
            }
        }.run { null }
    }

    fun detach() {
        // clear rather than dispose keeps the container usable for the next
        // syncAnswersAndGetNextIntake call.
        compositeDisposable.clear()
    }
}
