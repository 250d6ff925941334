/*
 * Builds and saves a new questionnaire answer record, optionally filled with health samples read
 * through Google Fit, and hands it to the view. loadQuestionnaireByToken sets questionnaireForm
 * and loadRetrospectiveDate sets retroactiveIntakeId; createQuestionnaireData reads both, so they
 * must be loaded before startAnswering. startAnswering either creates the record at once or goes
 * through requestGoogleFitData. That method checks runtime permissions, then Google sign-in
 * permissions, then fetches samples and creates the record from them. refreshAuthToken stands
 * apart from this flow.
 */
package dev.nortatia.sts.android.ui.newquestionnairedata

import android.Manifest
import android.app.Activity
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions

import dagger.Module

import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.LocalHealthSampleRaw
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.repositories.GoogleFitRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.base.BasePresenter
import dev.nortatia.sts.android.util.PermissionUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.RealmList

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.bson.types.ObjectId

import timber.log.Timber

@Module
class NewQuestionnaireDataPresenter @Inject constructor(
  private val dataManager: DataManager,
  private val userRepository: UserRepository,
  internal val googleFitRepository: GoogleFitRepository
) : BasePresenter<NewQuestionnaireDataMvpView>() {
  /**
   * Set by the caller and copied unchanged into each created record.
   */
  var questionnaireDataAssignmentId: String? = null
  var questionnaireForm: LocalQuestionnaireForm? = null
  /**
   * Null means the answer is for now; otherwise the intake date becomes the record's target date
   * and the end of the health data window.
   */
  var retroactiveIntakeId: String? = null

  fun loadQuestionnaireByToken(token: String) {
    val questionnaire = dataManager.getLocalQuestionnaire(token)
    if (questionnaire != null) {
      questionnaireForm = questionnaire
      mvpView?.showQuestionnaire(questionnaire)
    }
  }

  fun loadRetrospectiveDate(intakeId: String) {
    val intake = dataManager.scheduledIntakeRepository.getIntake(intakeId)
    // A missing intake resets this to null, so a stale retroactive id does not survive a failed
    // lookup.
    retroactiveIntakeId = intake?.id
    if (intake != null) {
      intake.date?.let { mvpView?.showRetrospectiveWarning(it) }
    }
  }

  fun startAnswering(activity: AppCompatActivity, permissionRequester: PermissionUtil) {
    // isNullOrEmpty is also true when the form itself is null, so a missing form creates a record
    // without health data.
    if (questionnaireForm?.healthDataConfig.isNullOrEmpty()) {
      mvpView?.startAnsweringQuestionnaire(createQuestionnaireData())
    } else if (questionnaireForm?.healthDataConfig != null) {
      requestGoogleFitData(activity, permissionRequester)
    }
  }

  fun requestGoogleFitData(activity: Activity, permissionRequester: PermissionUtil) {
    // Health data is only requested from Android Q on; older versions answer without it
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      mvpView?.startAnsweringQuestionnaire(createQuestionnaireData())
      return
    }

    val options: FitnessOptions =
        FitnessOptions.builder()
            .apply {
              // Config entries whose type name the repository cannot map are skipped, so they add
              // no read permission.
              questionnaireForm?.healthDataConfig?.forEach { query ->
                val googleDataType = googleFitRepository.getDataTypeByName(query.type)
                if (googleDataType != null) {
                  addDataType(googleDataType, FitnessOptions.ACCESS_READ)
                }
              }
            }
            .build()
    // Falls back to the current time when there is no retroactive intake or it cannot be found.
    val timeNow = Calendar.getInstance().apply {
      time = retroactiveIntakeId?.let {
        dataManager.scheduledIntakeRepository.getIntake(it)?.date ?: Date()
      } ?: Date()
    }
    val endTime = timeNow.timeInMillis
    // apply mutates timeNow, so endTime must be read before this. Example: an intake at 10:00 with
    // healthDataRangePast 3 gives a window from 07:00 to 10:00; without a form or range the window
    // is one hour.
    val startTime =
        timeNow.apply {
          add(Calendar.HOUR, -(questionnaireForm?.healthDataRangePast ?: 1))
        }.timeInMillis

    Timber.d("REQUESTING PERMISSIONS")
    permissionRequester.requestPermission(
        arrayOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BODY_SENSORS)
    ) { isAllowed ->
      if (isAllowed.not()) {
        Timber.d("Permission not granted")
        return@requestPermission
      }

      if (!GoogleSignIn.hasPermissions(
              GoogleSignIn.getAccountForExtension(activity, options), options)) {
        Timber.d("GoogleSignIn does not have permissions; requesting them")
        // This branch does not start the questionnaire; the consent result is delivered to the
        // activity under REQUEST_OAUTH_REQUEST_CODE.
        GoogleSignIn.requestPermissions(
            activity, // your activity
            GoogleFitRepository.REQUEST_OAUTH_REQUEST_CODE,
            GoogleSignIn.getAccountForExtension(activity, options),
            options)
      } else {
        Timber.d("GoogleSignIn has permissions, requesting Google Fit Access from repo")

        googleFitRepository.requestGoogleFitAccess(
            activity = activity,
            fitnessOptions = options,
            startTimeMillis = startTime,
            endTimeMillis = endTime,
            queries = questionnaireForm?.healthDataConfig ?: listOf(),
            completionHandler = { healthData ->
              Timber.d("Got health data fields: ${healthData.map { it.field }.joinToString(", ", "[", "]")}")
              mvpView?.startAnsweringQuestionnaire(createQuestionnaireData(healthData))
            })
      }
    }
  }

  fun createQuestionnaireData(
      healthData: List<LocalHealthSampleRaw> = listOf()
  ): LocalQuestionnaireData {
    checkViewAttached()

    val questionnaireData =
        LocalQuestionnaireData().apply {
          // A fresh ObjectId per call means each call saves a separate record.
          id = ObjectId().toHexString()
          dateCreated = Date()
          targetDate = Date()
          // Uses the same intake-date fallback as the health data window, so the target date and
          // the window's end agree.
          if (retroactiveIntakeId != null)
              targetDate = dataManager.scheduledIntakeRepository.getIntake(retroactiveIntakeId!!)?.date ?: Date()
          questionnaireDataAssignment = questionnaireDataAssignmentId
          questionnaireForm = this@NewQuestionnaireDataPresenter.questionnaireForm?.id
          anonymous = this@NewQuestionnaireDataPresenter.questionnaireForm?.anonymous ?: false
          createdBy = dataManager.getLocalUserById(getLoggedInUser())?.person?.id
          // The default empty list gives an empty RealmList when no health data was fetched.
          healthDataRaw = RealmList<LocalHealthSampleRaw>().apply { addAll(healthData) }
        }
    // The record is saved before it is returned to the view.
    dataManager.saveLocalQuestionnaireData(questionnaireData)

    return questionnaireData
  }

  private fun getLoggedInUser(): String? {
    return userRepository.getLoggedInAccount()?.id
  }

  fun refreshAuthToken() {
    // Results are observed on the Android main thread; success and failure are both only logged.
    dataManager
        .refreshAuthToken()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ Timber.d("refresh successful") }) { e -> Timber.d(e) }
  }
}
