package dev.nortatia.sts.android.data.repositories

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import dev.nortatia.sts.android.data.local.DatabaseHelper
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.remote.generated.Api
import dev.nortatia.sts.android.data.remote.models.ScheduledIntakeAndAnswers
import dev.nortatia.sts.android.exception.UnAuthorizedException
import dev.nortatia.sts.android.notifications.IntakeNotification

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ScheduledIntakeRepository @Inject constructor(@ApplicationContext private val context: Context,
                                                    private val databaseHelper: DatabaseHelper,
                                                    private val preferenceHelper: PreferencesHelper) {

    companion object {
        private const val MAX_PASSED_INTAKE_DAYS: Long = 7
        private const val MS_PER_DAY: Long = 24 * 60 * 60 * 1000
        const val maxPassedIntakeTime: Long = MAX_PASSED_INTAKE_DAYS * MS_PER_DAY
    }

    /**
     * cancel the notifications of all local intakes and load all intakes from the backend
     */
    @Throws(Exception::class)
    fun syncIntakes(personId: String): Observable<List<LocalScheduledIntakeAndAnswers>> {
        //cancel the notifications of all local intakes
        databaseHelper.getIntakes().forEach {detachedRealmLocalScheduledIntakeAndAnswers ->
            IntakeNotification(context, detachedRealmLocalScheduledIntakeAndAnswers).unscheduleNotification()
        }
        return getApi().getIntakes(getAuth(), personId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { scheduledIntakeAndAnswers ->
                val currentDate = Date()
                val realmIntakeAndAnswers = if (scheduledIntakeAndAnswers.isNotEmpty()) {
                    val foundIntakesRemote = mutableListOf<ScheduledIntakeAndAnswers>()
                    foundIntakesRemote.addAll(scheduledIntakeAndAnswers)

                    //updates the local intakes with the remote ones
                    val foundIntakesLocal: List<LocalScheduledIntakeAndAnswers> = databaseHelper.setIntakes(foundIntakesRemote)

                    var filteredLocalIntakes = mutableListOf<LocalScheduledIntakeAndAnswers>()
                    filteredLocalIntakes.addAll(foundIntakesLocal.filter { sia ->
                        ((sia.questionnaireData == null || sia.questionnaireData!!.isEmpty())) && //make sure the intake has not been answered and has not a value yet
                                (currentDate.before(Date((sia.date.time + (sia.gracePeriod * 1000))))) //make sure an intake that has passed the grace period is hidden
                    })
                    if(filteredLocalIntakes.size > 50){ //only the 50 earliest intakes get a notification
                        if(filteredLocalIntakes.size > 1){
                            filteredLocalIntakes = filteredLocalIntakes.sortedWith{ i1, i2 -> compareValues(i1.date, i2.date)}.toMutableList()
                        }
                        filteredLocalIntakes = filteredLocalIntakes.subList(0,50)
                    }
                    setAlarmsForIntakes(filteredLocalIntakes)
                    Timber.d("${foundIntakesLocal.size} intakes")
                    foundIntakesLocal
                } else {
                    Timber.d("No Intakes")
                    listOf()
                }
                return@map realmIntakeAndAnswers
            }
    }

    /**
     * get the current local intakes from the database
     */
    fun getIntakes() : List<LocalScheduledIntakeAndAnswers> {
        return databaseHelper.getIntakes()
    }

    /**
     * get the local intake from the database with the given intakeId
     */
    fun getIntake(id : String) : LocalScheduledIntakeAndAnswers? {
        return databaseHelper.getIntake(id)
    }

    /**
     * save the intake in the local Database
     * @param intake LocalScheduledIntakeAndAnswers: the intake to be saved
     */
    fun saveIntake(intake: LocalScheduledIntakeAndAnswers)
    {
        databaseHelper.saveIntake(intake)
    }

    /**
     * Get the next Intake for a specific questionnaire
     * @param questionnaireFormId String?: the questionnaire id linked to intakes
     * @return LocalScheduledIntakeAndAnswers?: the closest intake that is scheduled - is null if no intake up to now is scheduled
     */
    fun getNextQuestionnaireIntakeScheduled(questionnaireFormId: String?) : LocalScheduledIntakeAndAnswers? {
        return databaseHelper.getNextQuestionnaireIntakeScheduled(questionnaireFormId)
    }

    /**
     * get all Intakes
     * @return Flowable<List<LocalScheduledIntakeAndAnswers>>: a Flowable of all LocalScheduledIntakeAndAnswers in the local Database
     */
    fun getLocalScheduledIntakesAndAnswersAsFlowable(): Flowable<List<LocalScheduledIntakeAndAnswers>> {
        return databaseHelper.getLocalScheduledIntakesAndAnswersAsync()
    }

    /**
     * schedule a notification for every future intake that has not been answered yet
     * @param intakes: List<LocalScheduledIntakeAndAnswers> the intakes to schedule notifications for
     */
    private fun setAlarmsForIntakes(intakes: List<LocalScheduledIntakeAndAnswers>) {
        intakes.forEach{ sia ->
            if(sia.date.compareTo(Date())>0 && (sia.questionnaireData == null || sia.questionnaireData!!.isEmpty())){
                IntakeNotification(context, sia).scheduleNotification()
            }
        }
    }

    /**
     * Get the Api to query for data
     */
    private fun getApi() : Api {
        return Api(databaseHelper.getDetachedLocalUser(preferenceHelper.getLoggedInUserId() ?: throw UnAuthorizedException())?.endpoint)
    }

    /**
     * build Auth header for webserver request
     */
    private fun getAuth() : String {
        return "Pasit " + databaseHelper.getDetachedLocalUser(preferenceHelper.getLoggedInUserId() ?: throw UnAuthorizedException())!!.authToken
    }

}
