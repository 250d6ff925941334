/*
 * Sits between the app's screens and its data: the local database through DatabaseHelper,
 * preferences, two repositories, and the generated remote Api client. The sync methods read rows
 * not yet sent, copy them into remote models, post each one, and mark it synced when the server
 * answers. Each row gets its own stream, and mergeDelayError joins them so that one failure does
 * not stop the rest. Every remote call needs initApi to have run first and a logged-in user with a
 * stored token, which the auth property reads. Most other methods pass straight through to
 * DatabaseHelper.
 */
package dev.nortatia.sts.android.data

import android.content.Context
import android.os.Build

import dagger.hilt.android.qualifiers.ApplicationContext

import dev.nortatia.sts.android.analytics.TrackingService
import dev.nortatia.sts.android.data.local.DatabaseHelper
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.models.LocalPerson
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.remote.generated.Api
import dev.nortatia.sts.android.data.remote.models.AuthResponse
import dev.nortatia.sts.android.data.remote.models.Person
import dev.nortatia.sts.android.data.remote.models.QuestionData
import dev.nortatia.sts.android.data.remote.models.QuestionnaireData
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.exception.UnAuthorizedException
import dev.nortatia.sts.android.util.DateUtil

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Hilt provides one shared instance, so the client that initApi sets here is seen by every caller
 * that gets this manager by injection.
 */
@Singleton
class DataManager @Inject constructor(
    @ApplicationContext private val context: Context,
    val userRepository: UserRepository,
    val scheduledIntakeRepository: ScheduledIntakeRepository,
    val preferencesHelper: PreferencesHelper,
    private val databaseHelper: DatabaseHelper,
    private val trackingService: TrackingService
) {

    /**
     * Null until initApi runs. Calls made through `!!` throw a NullPointerException before that,
     * and calls made through `?.` give null instead.
     */
    private var pasitLabsService: Api? = null

    //region SYNC
    fun syncLocalQuestionData(): Observable<LocalQuestionData> {
        // The database read runs at once on the calling thread. Only the network requests are
        // moved to the io scheduler.
        val localQuestionDataList: List<LocalQuestionData> = getUnsyncedLocalQuestionData()
        val observables: MutableList<Observable<LocalQuestionData>> = mutableListOf()

        // Each unsynced row becomes one Observable that posts it and then marks it synced.
        localQuestionDataList.forEach { lQD: LocalQuestionData ->
            val qData = QuestionData()
            qData.id = lQD.id
            // A row with no creation date is sent with the current time, formatted as an ISO
            // string.
            qData.dateCreated = DateUtil.getDateAsIsoString(lQD.dateCreated ?: Date())
            qData.answer = lQD.answer
            qData.answerPosition = lQD.answerPositionAsArray
            qData.createdBy = lQD.createdBy
            qData.questionForm = lQD.questionForm
            qData.questionnaireData = lQD.questionnaireData
            // The plain text is wrapped in the generated model's LocaleString type.
            qData.questionText =
                dev.nortatia.sts.android.data.remote.generated.models.QuestionData.LocaleString(lQD.questionText)
            qData.displayText = lQD.displayText
            qData.questionnaireForm = lQD.questionnaireForm
            qData.alias = lQD.alias
            qData.anonymous = lQD.anonymous
            qData.files = lQD.files
            // Both answerType and its parameter list must be non-null. This conversion sits
            // outside the try below, so a NullPointerException here leaves the whole method and is
            // not tracked.
            qData.answerType = dev.nortatia.sts.android.data.remote.generated.models.QuestionData.AnswerType(
                lQD.answerType!!.dataType,
                lQD.answerType!!.getParametersStringList()!!.toTypedArray()
            )

            // This try only catches exceptions thrown while building the stream, such as a null
            // service or the `!!` in auth. A failed request reaches the subscriber as an error of
            // the stream and is not caught here.
            try {
                val syncQuestionData = pasitLabsService!!.createQuestionData(auth, qData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        trackingService.trackSyncEvent("syncLocalQuestionData")
                        setSyncedDateForLocalQuestionData(lQD)
                    }
                observables.add(syncQuestionData)
            } catch (e: Exception) {
                trackingService.trackSyncError("syncLocalQuestionData", e)
                trackingService.trackError(e)
                e.printStackTrace()
            }
        }

        // Subscribes to every row's stream at once and passes items on as they arrive. An error is
        // held back until all streams finish. An empty list completes at once with no items.
        return Observable.mergeDelayError(observables)
    }

    fun syncFiles(): Observable<LocalQuestionData> {
        // These are rows whose attached file has not been uploaded yet.
        val localQuestionDataList = getLocalQuestionDataWithUnsyncedFiles()
        val observables: MutableList<Observable<LocalQuestionData>> = mutableListOf()

        localQuestionDataList.forEach { lQD: LocalQuestionData ->
            val filePath = lQD.files ?: ""

            // files is read as one path relative to the app's private files directory.
            val localFile = File(context.filesDir, filePath)
            if (!localFile.exists()) {
                // A missing file fails only this row; the other rows' uploads still run, and the
                // error is reported after they finish.
                observables.add(Observable.error(Throwable("File doesn't exist")))
                return@forEach
            }

            // The whole file becomes the request body under the form field "file", keeping the
            // local file's name.
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), localFile)
            val body = MultipartBody.Part.createFormData(
                "file",
                localFile.name,
                requestFile
            )

            try {
                // If the service is null, this `?.` chain gives null and let adds nothing. The row
                // is then skipped with no error and stays unsynced for the next run.
                pasitLabsService?.uploadFile(auth, lQD.id, body)
                    ?.toObservable()?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.map {
                        trackingService.trackSyncEvent("syncFiles")
                        // Marks the row's file as synced and emits the row that the helper
                        // returns.
                        databaseHelper.setSyncedFilesLocalQuestionData(lQD)
                    }?.let { observables.add(it) }
            } catch (e: Exception) {
                trackingService.trackSyncError("syncFiles", e)
                trackingService.trackError(e)
                e.printStackTrace()
            }
        }

        return Observable.mergeDelayError(observables)
    }

    fun syncLocalQuestionnaireData(): Observable<LocalQuestionnaireData> {
        // The flow matches syncLocalQuestionData, but here it applies to whole questionnaire
        // records.
        val localQuestionnaireDataList = getUnsyncedLocalQuestionnaireData()
        val observables: MutableList<Observable<LocalQuestionnaireData>> = mutableListOf()

        localQuestionnaireDataList.forEach { lQD: LocalQuestionnaireData ->

            val questionnaireData = QuestionnaireData()
            questionnaireData.id = lQD.id
            questionnaireData.dateCreated = DateUtil.getDateAsIsoString(lQD.dateCreated ?: Date())
            // The target date falls back to the creation date and then to now. For example, a row
            // with no targetDate sends the same ISO string in both date fields.
            questionnaireData.targetDate =
                DateUtil.getDateAsIsoString(lQD.targetDate ?: lQD.dateCreated ?: Date())
            questionnaireData.questionnaireDataAssignment = lQD.questionnaireDataAssignment
            questionnaireData.setCreatedBy(lQD.createdBy)
            questionnaireData.setAnonymous(lQD.anonymous)
            questionnaireData.setQuestionnaireForm(lQD.questionnaireForm)
            // Child question data is sent as an array built from the string list that the local
            // model produces.
            questionnaireData.setQuestionData(
                lQD.getQuestionDataAsStringList().toTypedArray())

            try {
                val syncLocalQuestionnaireData =
                    pasitLabsService?.createQuestionnaireData(auth, questionnaireData)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())?.map {
                            trackingService.trackSyncEvent("syncLocalQuestionnaireData")
                            setSyncedDateForLocalQuestionnaireData(lQD)
                        }

                // The stream is null when the service was never set up. That row is left out and
                // stays unsynced.
                if (syncLocalQuestionnaireData != null)
                    observables.add(syncLocalQuestionnaireData)

            } catch (e: Exception) {
                trackingService.trackSyncError("syncLocalQuestionnaireData", e)
                trackingService.trackError(e)
                e.printStackTrace()
            }
        }

        return Observable.mergeDelayError(observables)
    }

    /**
     * Intakes for the person are synced first. For each item that stream emits, the person and
     * their questionnaire forms are fetched and stored. concatMap keeps these fetches in order,
     * one at a time.
     */
    fun syncCompletePersonById(id: String): Observable<LocalPerson>? {
        try {
            return scheduledIntakeRepository.syncIntakes(id)
                .subscribeOn(Schedulers.io())
                .concatMap {
                    pasitLabsService?.getPersonWithQuestionnaireFormsById(auth, id)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.concatMap { person: Person? ->
                            if (person != null) {
                                trackingService.trackSyncEvent("syncCompletePersonById")
                                // Saves the fetched person locally and emits the result of
                                // setPerson.
                                databaseHelper.setPerson(person)
                            } else null
                        }
                }
        } catch (e: Exception) {
            trackingService.trackSyncError("syncCompletePersonById", e)
            e.printStackTrace()
        }
        // Reached only when building the chain threw.
        return null
    }
    //endregion

    //region QUESTIONNAIRE
    fun getQuestionnaires(): Flowable<List<LocalQuestionnaireForm>> {
        return databaseHelper.getQuestionnaires()
    }

    fun getQuestionnairesForUser(userName: String?): Flowable<List<LocalQuestionnaireForm>> {
        // userName must be non-null. If the helper returns null, a Flowable that emits one empty
        // list is returned instead.
        return databaseHelper.getQuestionnairesForUser(userName!!)
            ?: Flowable.just(emptyList())
    }

    fun getAllFeaturedQuestionnaireForms(): List<LocalQuestionnaireForm>? {
        return databaseHelper.getAllFeaturedQuestionnaireForms()
    }

    fun getLastQuestionnaireDataDate(questionnaireFormId: String?): Date? {
        return databaseHelper.getLastQuestionnaireDataDate(questionnaireFormId)
    }

    fun getQuestionnaireDataCount(questionnaireFormId: String?): Long {
        return databaseHelper.getQuestionnaireDataCount(questionnaireFormId)
    }
    //endregion

    //region QUESTIONNAIRE DATA
    fun getLocalQuestionnaireData(id: String?): LocalQuestionnaireData? {
        return databaseHelper.getLocalQuestionnaireData(id)
    }

    fun getQuestionnaireData(id: String?): Observable<QuestionnaireData>? {
        return try {
            // The stream is returned without a scheduler, so the caller chooses its threads. The
            // result is null when the service is unset or building the request throws.
            pasitLabsService?.getQuestionnaireData(auth, id)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun getLocalQuestionnaireDataAsFlowable(id: String?): Flowable<LocalQuestionnaireData> {
        return databaseHelper.getLocalQuestionnaireDataAsync(id)
    }

    fun getLocalQuestionnaireDataForUserAsFlowable(user: String?): Flowable<List<LocalQuestionnaireData>> {
        // The user id is first turned into the local account and then into its person id. If there
        // is no account or no person, a null id is passed on.
        return databaseHelper.getLocalQuestionnaireDataForUserAsync(getLocalUserById(user)?.person?.id)
    }

    fun saveLocalQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData?) {
        // Throws a NullPointerException on a null argument.
        databaseHelper.saveLocalQuestionnaireData(localQuestionnaireData!!)
    }


    fun createQuestionnaireData(questionnaireData: QuestionnaireData?): Observable<QuestionnaireData>? {
        return try {
            // A missing service throws here, is caught, and gives null, the same result
            // createQuestionData gets through `?.`.
            pasitLabsService!!.createQuestionnaireData(auth, questionnaireData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getLocalQuestionnaireDataForIntake(intake: LocalScheduledIntakeAndAnswers): List<LocalQuestionnaireData> {
        return databaseHelper.getLocalQuestionnaireDataForIntake(intake)
    }

    private fun getUnsyncedLocalQuestionnaireData(): List<LocalQuestionnaireData> {
        return databaseHelper.getUnsyncedLocalQuestionnaireData()
    }

    private fun setSyncedDateForLocalQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData): LocalQuestionnaireData {
        return databaseHelper.setSyncedDateForLocalQuestionnaireData(localQuestionnaireData)
    }

    fun removeLastLocalQuestionDataFromLocalQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData) {
        // The record is re-read by id, trimmed, and saved through saveLocalQuestionnaireData. The
        // passed object is not edited. An empty questionData list makes removeAt(-1) throw
        // IndexOutOfBoundsException.
        databaseHelper.getLocalQuestionnaireDataUnmanaged(localQuestionnaireData.id)?.apply {
            questionData?.removeAt(questionData!!.size - 1)
            saveLocalQuestionnaireData(this)
        }
    }
    //endregion

    //region QUESTION DATA
    fun getLocalQuestionDataAsFlowable(id: String?): Flowable<LocalQuestionData> {
        return databaseHelper.getLocalQuestionData(id)
    }

    fun getLocalUserAsObservable(username: String): Flowable<Account>? {
        // Null when no local account matches the username.
        return databaseHelper.getLocalUser(username)?.asFlowable()
    }

    fun saveLocalQuestionData(localQuestionData: LocalQuestionData?): LocalQuestionData {
        return databaseHelper.saveLocalQuestionData(localQuestionData!!)
    }


    fun createQuestionData(questionData: QuestionData?): Observable<QuestionData>? {
        return try {
            pasitLabsService?.createQuestionData(auth, questionData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(qf: LocalQuestionForm, qd: LocalQuestionnaireData): LocalQuestionData? {
        // Matches on the two ids only. The rest of each object is ignored.
        return databaseHelper.getLastLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(qf.id, qd.id)
    }

    fun addQuestionDataToLocalQuestionnaireData(localQuestionData: LocalQuestionData?, localQuestionnaireData: LocalQuestionnaireData?) : LocalQuestionnaireData {
        // Both arguments must be non-null.
        return databaseHelper.addQuestionDataToLocalQuestionnaireData(localQuestionData!!, localQuestionnaireData!!)
    }

    private fun getUnsyncedLocalQuestionData(): List<LocalQuestionData> {
        return databaseHelper.getUnsyncedLocalQuestionData()

    }

    private fun setSyncedDateForLocalQuestionData(localQuestionData: LocalQuestionData): LocalQuestionData {
        return databaseHelper.setSyncedDateForLocalQuestionData(localQuestionData)
    }

    private fun getLocalQuestionDataWithUnsyncedFiles(): List<LocalQuestionData> {
        return databaseHelper.getLocalQuestionDataWithUnsyncedFiles()
    }
    //endregion

    //region QUESTION FORM
    fun getLocalQuestionForm(id: String?): LocalQuestionForm? {
        return databaseHelper.getLocalQuestionForm(id)
    }
    //endregion

    //region QUESTIONNAIRE FORM
    fun getLocalQuestionnaire(id: String?): LocalQuestionnaireForm? {
        return databaseHelper.getLocalQuestionnaire(id)
    }
    //endregion

    //region LOCAL ACCOUNT
    fun getLocalUserById(id: String?): Account? {
        // id must be non-null, or `!!` throws. auth relies on this, so with no logged-in user id
        // every remote call fails while its stream is being built.
        return databaseHelper.getDetachedLocalUser(id!!)
    }

    fun getLocalUserNames(): ArrayList<String> {
        return databaseHelper.getLocalUserNames()
    }

    fun setLocalUserSyncedWithWear(synced: Boolean, localId: String?) {
        return databaseHelper.setLocalUserSyncedWithWear(synced, localId)
    }

    fun linkLocalPersonWithLocalUser(localPerson: LocalPerson?, userId: String?): Observable<Account> {
        // localPerson must be non-null. Linking happens in the helper's Observable.
        return databaseHelper.setLocalPerson(userId, localPerson!!)
    }
    //endregion

    fun initApi(endpoint: String?) {
        // Replaces any earlier client, so headers added to the old one do not carry over. Call
        // this before any remote method.
        pasitLabsService = Api(endpoint)

        // Local time zone offset from UTC in minutes
        val offset = TimeZone.getDefault().getOffset(Date().time) / 60000
        pasitLabsService?.addHeader("x-timezone-offset", offset.toString())

        // Carries the device's OS release and SDK level.
        val userAgent =
            "Status Android/2.3.0 (Android/${Build.VERSION.RELEASE}, API/${Build.VERSION.SDK_INT})"
        pasitLabsService?.addHeader("user-agent", userAgent)
    }

    fun authenticate(token: String?, scope: String?): Single<AuthResponse>? {
        return try {
            // Takes the token and scope it is given and does not use the stored auth header.
            pasitLabsService?.authenticate(token, scope)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun refreshAuthToken(): Single<String> {
        return try {
            // Refreshes with the current token and then stores the new one for the logged-in user.
            // The Single emits whatever setAuthToken emits.
            pasitLabsService?.refreshAuthToken(auth)
                ?.subscribeOn(Schedulers.io())
                ?.flatMap {
                    val loggedInUserId = preferencesHelper.getLoggedInUserId()
                        ?: throw UnAuthorizedException()
                    userRepository.setAuthToken(loggedInUserId, it.token)
                }
                ?: Single.error(Exception("API not initiated"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions thrown while building, such as from auth, are returned as an error Single
            // rather than thrown.
            Single.error(e)
        }
    }

    /**
     * Read again on every access from preferences and the database, so a token saved by
     * refreshAuthToken is used by the next request. It is evaluated when each request stream is
     * built, not when it is subscribed.
     */
    private val auth: String
        get() {
            val loggedInUser = getLocalUserById(preferencesHelper.getLoggedInUserId())!!
            val token = loggedInUser.authToken
            // The header is the stored token after the fixed word Pasit and a space.
            return "Pasit $token"
        }

    fun deleteAllData() {
        // Clears local data only. The API client and its headers stay as they are.
        databaseHelper.deleteAll()
    }


}
