/*
 * Stores and reads the app's local data in Realm, behind one injected helper. The constructor sets
 * the default Realm configuration once, and every member then works on the default instance.
 * Remote models (a person with questionnaire forms, question forms and data assignments, and
 * scheduled intakes) are turned into local Realm objects inside one write transaction, with
 * existing rows looked up by id and updated in place. Reads come back in three forms: live managed
 * results, detached copies made with copyFromRealm before closing, and RxJava Flowables over async
 * queries that re-emit on each change. Writes follow the order begin transaction, change, upsert,
 * commit, and in most methods close.
 */
package dev.nortatia.sts.android.data.local

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.nortatia.sts.android.data.enums.FeatureOnHomeScreen
import dev.nortatia.sts.android.data.local.keystore.KeyStoreHelper
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.models.LocalAnswerType
import dev.nortatia.sts.android.data.models.LocalHealthSampleQuery
import dev.nortatia.sts.android.data.models.LocalNestedQuestionForms
import dev.nortatia.sts.android.data.models.LocalPerson
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireDataAssignment
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.models.RealmInt
import dev.nortatia.sts.android.data.models.RealmString
import dev.nortatia.sts.android.data.remote.generated.models.QuestionnaireDataAssignment
import dev.nortatia.sts.android.data.remote.models.Person
import dev.nortatia.sts.android.data.remote.models.QuestionForm
import dev.nortatia.sts.android.data.remote.models.QuestionnaireForm
import dev.nortatia.sts.android.data.remote.models.ScheduledIntakeAndAnswers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Hilt keeps one instance per component, so the init block, with Realm.init and the default
 * configuration, runs once before any query method can be called on it.
 */
@Singleton
class DatabaseHelper @Inject constructor(@ApplicationContext context: Context, private val keyStoreHelper: KeyStoreHelper) {

    companion object {
        /**
         * Realm compares this number with the one stored in the file. A model change therefore
         * needs a higher value here and a matching step in DatabaseMigration, or opening the store
         * fails.
         */
        private const val DATABASE_SCHEMA_VERSION: Int = 11
    }

    init {

        // Realm.init has to run before a RealmConfiguration.Builder is created, which is why it
        // comes first.
        Realm.init(context)
        val builder = RealmConfiguration.Builder().apply{
            schemaVersion(DATABASE_SCHEMA_VERSION.toLong())
            // DatabaseMigration brings a file with an older schema version up to
            // DATABASE_SCHEMA_VERSION when the store is opened.
            migration(DatabaseMigration())
        }

        // The database is only encrypted from KitKat on

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The key comes from keyStoreHelper. The same key has to come back on every launch, or
            // the existing encrypted file cannot be opened.
            builder.encryptionKey(keyStoreHelper.getRealmKey())
        }
        // Making this the default configuration is what lets realmDatabase open a correctly
        // configured instance with no arguments.
        Realm.setDefaultConfiguration(builder.build())
    }

    /**
     * Removes every object of every model class in a single transaction, then releases the
     * instance this call opened.
     */
    fun deleteAll() {
        val realm = realmDatabase
        realm.beginTransaction()
        realm.deleteAll()
        realm.commitTransaction()
        realm.close()
    }

    val realmDatabase: Realm
        get() {
            // Each read returns the default instance for the calling thread and adds one to
            // Realm's per-thread open count, so each close() elsewhere releases only one such
            // read.
            return Realm.getDefaultInstance()!!
        }

    //region questionnaires

    fun getQuestionnaires(): Flowable<List<LocalQuestionnaireForm>> {
        // findAllAsync runs the query off the caller's thread, and asFlowable emits the
        // RealmResults again after every change. The map only widens the type to List.
        return realmDatabase.where(LocalQuestionnaireForm::class.java).findAllAsync().asFlowable().map {it}
    }

    fun getQuestionnairesForUser(id: String): Flowable<List<LocalQuestionnaireForm>>? {
        // The result is null when no account has this id. Otherwise it emits the person's form
        // list each time the account changes. The account's person must be set, or the map throws.
        return realmDatabase.where(Account::class.java)?.equalTo("id", id)?.findFirst()?.asFlowable<RealmObject>()?.map {
            account: RealmObject -> (account as Account).person!!.localQuestionnaireForms as List<LocalQuestionnaireForm>
        }
    }

    fun getLocalQuestionnaire(id: String?): LocalQuestionnaireForm?{
        val realm = realmDatabase
        val form = realm.where(LocalQuestionnaireForm::class.java).equalTo("id", id).findFirst()
        // The detached copy is taken before close, because a managed object cannot be read after
        // its instance is closed.
        val copy = form?.let { realm.copyFromRealm(it) }
        realm.close()
        return copy
    }

    fun getLocalQuestionForm(id: String?): LocalQuestionForm?{
        val realm = realmDatabase
        val form = realm.where(LocalQuestionForm::class.java).equalTo("id" , id).findFirst()
        // This returns a detached copy, so callers can change it freely; the change reaches the
        // store only when it is written back.
        if(form != null) return realm.copyFromRealm(form)
        return null
    }

    /**
     * The instance is opened and the transaction runs on each subscribe, and a detached copy is
     * emitted. A form with this id must exist.
     */
    fun setTimeForLocalQuestionnaire(id: String?, time: String?): Observable<LocalQuestionnaireForm> {
        return Observable.create { subscriber: ObservableEmitter<LocalQuestionnaireForm> ->
            val realm = realmDatabase
            realm.beginTransaction()
            realm.where(LocalQuestionnaireForm::class.java)
                    .equalTo("id", id)
                    .findFirst()!!
                    .apply {
                        this.questionnaireTime = time
                        realm.copyToRealmOrUpdate(this)
                        realm.commitTransaction()
                        val form = realm.copyFromRealm(this)
                        realm.close()
                        subscriber.onNext(form)
                    }
        }
    }

    /**
     * Each subscribe appends one RealmInt to the form's day list, creating the list when it is
     * null, and emits a detached copy. Duplicates are kept, so adding 3 to [3] gives [3, 3]. A
     * form with this id must exist.
     */
    fun addDayToQuestionnaireDaysForLocalQuestionnaire(id: String?, day: Int): Observable<LocalQuestionnaireForm> {
        return Observable.create { subscriber: ObservableEmitter<LocalQuestionnaireForm> ->
            val realm = realmDatabase
            realm.beginTransaction()
            realm.where(LocalQuestionnaireForm::class.java)
                    .equalTo("id", id)
                    .findFirst()!!
                    .apply {
                        if (this.questionnaireDays == null) this.questionnaireDays = RealmList<RealmInt>()
                        // A list inside a managed object only takes managed elements, so the new
                        // RealmInt is copied in first.
                        this.questionnaireDays!!.add(realm.copyToRealm(RealmInt(day)))
                        realm.copyToRealmOrUpdate(this)
                        realm.commitTransaction()
                        val form = realm.copyFromRealm(this)
                        realm.close()
                        subscriber.onNext(form)
                    }
        }
    }

    /**
     * Each subscribe removes every entry whose value equals day, so removing 2 from [2, 5, 2]
     * leaves [5]. It then emits a detached copy. A form with this id and a non-null day list must
     * exist.
     */
    fun removeDayFromQuestionnaireDaysForLocalQuestionnaire(id: String?, day: Int): Observable<LocalQuestionnaireForm> {
        return Observable.create { subscriber: ObservableEmitter<LocalQuestionnaireForm> ->
            val realm = realmDatabase
            realm.beginTransaction()
            realm.where(LocalQuestionnaireForm::class.java)
                    .equalTo("id", id)
                    .findFirst()!!
                    .apply {
                        // Walk backwards so removals don't shift the indices still to be visited
                        for (index in questionnaireDays!!.size - 1 downTo 0) {
                            if (questionnaireDays!![index]!!.value == day) {
                                questionnaireDays!!.remove(questionnaireDays!![index]);
                            }
                        }
                        realm.copyToRealmOrUpdate(this)
                        realm.commitTransaction()
                        val form = realm.copyFromRealm(this)
                        realm.close()
                        subscriber.onNext(form)
                    }
        }
    }

    /**
     * Runs at once rather than on subscribe. The managed form is changed inside the open
     * transaction, so the commit alone stores the new start date. A form with this id must exist.
     */
    fun setStartDateForLocalQuestionnaire(id: String?, start: Date?){
        val realm = realmDatabase
        realm.beginTransaction()

        realm.where(LocalQuestionnaireForm::class.java)
                .equalTo("id", id)
                .findFirst()!!
                .apply{
                    this.start = start
                    realm.commitTransaction()
                    realm.close()
                }
    }

    /**
     * Works the same way as setStartDateForLocalQuestionnaire: it sets the active flag on the
     * managed form and commits. The form must exist.
     */
    fun setActiveForLocalQuestionnaireId(id: String?, active: Boolean) {
        val realm = realmDatabase
        realm.beginTransaction()

        realm.where(LocalQuestionnaireForm::class.java)
                .equalTo("id", id)
                .findFirst()!!
                .apply{
                    this.active = active
                    realm.commitTransaction()
                    realm.close()
                }
    }

    //endregion

    //region user

    fun saveLocalUser(account: Account): Account {
        val realm = realmDatabase
        realm.beginTransaction()
        // Upserts by primary key, then detaches the stored row, so the returned account reflects
        // what the store now holds and stays usable after the close below.
        val localAccount = realm.copyFromRealm(realm.copyToRealmOrUpdate(account))
        realm.commitTransaction()
        realm.close()
        return localAccount
    }

    
    /**
     * Returns a detached copy, or null when no account has this id.
     */
    fun getDetachedLocalUser(id: String): Account?{
        val realm = realmDatabase
        val account = realm.where(Account::class.java).equalTo("id", id).findFirst()
        if(account != null) return realm.copyFromRealm(account)
        return null
    }

    
    /**
     * Unlike getDetachedLocalUser, this returns the managed row. It is live, can only be used on
     * this thread, and can only be changed inside a transaction.
     */
    fun getLocalUser(id: String): Account?{
        val realm = realmDatabase
        return realm.where(Account::class.java).equalTo("id", id).findFirst()
    }

    
    fun getLocalUsers(): List<Account>{
        val realm = realmDatabase
        // The results are managed and lazy, and they follow later changes to the Account table.
        return realm.where(Account::class.java).findAll()
    }

    //endregion

    //region person

    fun setPerson(person: Person): Observable<LocalPerson>{
        // On each subscribe, rebuilds the person's local graph in one transaction and emits a
        // detached LocalPerson. All questionnaire forms are deleted first. Question forms and
        // assignments are instead upserted by id, so rows from earlier calls stay unless they are
        // overwritten.
        return Observable.create { subscriber: ObservableEmitter<LocalPerson> ->
            val realm = realmDatabase
            realm.beginTransaction()
            val localPerson = try {
                // Clearing the table means every questionnaire form is created fresh below. Their
                // localId values therefore restart from 1 in list order: forms A, B, C get 1, 2,
                // 3, because the max query sees rows already added in this transaction.
                realm.delete(LocalQuestionnaireForm::class.java)

                val localQuestionnaireForms = questionnaireFormsToLocalQuestionnaireForms(realm, person.allQuestionnaireForms)
                // Question forms are stored as their own rows. The list returned here is not
                // linked to the person.
                questionFormsToLocalQuestionForms(realm, person.allQuestionForms)
                Timber.d("Questionnaire data assignments: " + (person.allQuestionnaireDataAssignments?.size ?: 0))
                person.allQuestionnaireDataAssignments?.forEach {
                    Timber.d(it.id + " " + it.featureOnHomeScreen)
                }
                val questionnaireDataAssignments = questionnaireDataAssignmentsToLocalQuestionnaireDataAssignments(realm, person.allQuestionnaireDataAssignments)
                // Upserts the person by id with the managed form and assignment lists, then
                // detaches it so it can be emitted after the close.
                realm.copyFromRealm(realm.copyToRealmOrUpdate(LocalPerson(person.id, person.alias, localQuestionnaireForms, questionnaireDataAssignments)))
            } catch (e: Exception) {
                // A throw while mapping, such as an assignment without featureOnHomeScreen, ends
                // the transaction unsaved and releases the instance before the error is emitted.
                realm.cancelTransaction()
                realm.close()
                throw e
            }
            // The emit comes after commit and close, so subscribers only see data that has already
            // been stored.
            realm.commitTransaction()
            realm.close()
            subscriber.onNext(localPerson)
            subscriber.onComplete()
        }
    }

    /**
     * On each subscribe, links the stored LocalPerson with localPerson's id to the account with
     * userId, and emits a detached copy of the account. When no such person is stored, the account
     * keeps its current person. The account must exist, or the emit throws.
     */
    fun setLocalPerson(userId: String?, localPerson: LocalPerson): Observable<Account>{
        return Observable.create { subscriber: ObservableEmitter<Account> ->
            val realm = realmDatabase
            realm.beginTransaction()

            val person = realm.where(LocalPerson::class.java).equalTo("id", localPerson.id).findFirst()

            val account = realm.where(Account::class.java).equalTo("id", userId).findFirst()?.apply{
                if(person != null) this.person = person
            }?.let { realm.copyFromRealm(it) }

            realm.commitTransaction()
            realm.close()

            subscriber.onNext(account!!)
            subscriber.onComplete()
        }
    }

    //endregion
    
    
    private fun questionnaireFormsToLocalQuestionnaireForms(realm: Realm, questionnaireForms: List<QuestionnaireForm>?): RealmList<LocalQuestionnaireForm> {
        // A null input gives an empty list. Each element is upserted in turn, and the returned
        // list holds the managed rows.
        val localQuestionnaireForms: RealmList<LocalQuestionnaireForm> = RealmList()
        if (questionnaireForms != null) {
            for (questionnaireForm: QuestionnaireForm in questionnaireForms) {
                localQuestionnaireForms.add(questionnaireFormToLocalQuestionnaireForm(realm, questionnaireForm))
            }
        }
        return localQuestionnaireForms
    }

    private fun questionFormsToLocalQuestionForms(realm: Realm, questionForms: List<QuestionForm>?): RealmList<LocalQuestionForm> {
        val localQuestionForms: RealmList<LocalQuestionForm> = RealmList()
        if (questionForms != null) {
            for (questionForm in questionForms){
                localQuestionForms.add(setLocalQuestionForm(realm, questionForm))
            }
        }
        return localQuestionForms
    }
    
    /**
     * Finds the form by id or creates it. It then overwrites its fields from the remote form and
     * returns the managed, upserted row. It must be called inside an open transaction.
     */
    private fun questionnaireFormToLocalQuestionnaireForm(realm: Realm, questionnaireForm: QuestionnaireForm): LocalQuestionnaireForm {
        
        var localQuestionnaireForm = realm.where(LocalQuestionnaireForm::class.java).equalTo("id", questionnaireForm.id).findFirst()
        if (localQuestionnaireForm == null) {

            localQuestionnaireForm = LocalQuestionnaireForm()
            val maxLastFormId: Number? = realm.where(LocalQuestionnaireForm::class.java).max("localId")
            // The next local id is one above the current largest: with a max of 4 the new form
            // gets 5, and with no rows it gets 1.
            val nextQuestionnaireFormID = if (maxLastFormId == null) 1 else maxLastFormId.toInt() + 1
            
            localQuestionnaireForm!!.id = questionnaireForm.id
            localQuestionnaireForm.localId = nextQuestionnaireFormID
        }
        
        
        // A null list gives a null size, which compares false, so the stored question form ids are
        // replaced only when the remote list has at least one entry.
        if (questionnaireForm.questionForms?.size?.let { it > 0 } == true) {
            localQuestionnaireForm?.questionForms = RealmList()
            for (questionForm in questionnaireForm.questionForms!!) {
                localQuestionnaireForm?.questionForms?.add(RealmString(questionForm))
            }
            
        }

        // The health sample queries are always replaced as a whole, so an empty remote list clears
        // them.
        val healthDataConfig = RealmList<LocalHealthSampleQuery>()
        healthDataConfig.addAll(questionnaireForm.healthDataConfig.map { sampleQuery ->
            LocalHealthSampleQuery(
                    sampleQuery.type,
                    sampleQuery.field
            )
        })
        localQuestionnaireForm.healthDataConfig = healthDataConfig
        localQuestionnaireForm.healthDataRangePast = questionnaireForm.healthDataRangePast
        localQuestionnaireForm.name = questionnaireForm.name
        // Only the de_de text of the localized instructions is kept.
        localQuestionnaireForm.instructions = questionnaireForm.instructions.de_de
        localQuestionnaireForm.ambient = questionnaireForm.isAmbient
        localQuestionnaireForm.anonymous = questionnaireForm.anonymous
        // This is true if at least one schedule allows manual answering. With no schedules, any()
        // gives false.
        localQuestionnaireForm.manualAnsweringAllowed = questionnaireForm.schedules.any { it.manualAnsweringAllowed }

        return realm.copyToRealmOrUpdate(localQuestionnaireForm)
    }

    /**
     * Upserts a question form by id from its remote form and returns the managed row. It must run
     * inside an open transaction. Nested forms are replaced whenever the remote list is non-null,
     * even when it is empty.
     */
    private fun setLocalQuestionForm(realm: Realm, questionForm: QuestionForm): LocalQuestionForm {

        var localQuestionForm = realm?.where(LocalQuestionForm::class.java)?.equalTo("id", questionForm?.id)?.findFirst()
        if (localQuestionForm == null) {
            localQuestionForm = LocalQuestionForm()
            localQuestionForm?.id = questionForm?.id
        }
        localQuestionForm?.instructions = questionForm?.instructions?.de_de
        localQuestionForm?.questionText = questionForm?.questionText?.de_de
        localQuestionForm?.displayText = questionForm?.displayText
        localQuestionForm?.required = questionForm?.required ?: false
        if (questionForm?.nestedQuestionForms != null) {
            localQuestionForm?.nestedQuestionForms = RealmList()
            // Each nested group keeps its condition plus the ids of the question forms it shows,
            // stored as RealmString values.
            for (nestedQuestionForm in questionForm!!.nestedQuestionForms) {
                val localNestedQuestionForm = LocalNestedQuestionForms()
                localNestedQuestionForm.condition = nestedQuestionForm.condition
                localNestedQuestionForm.questionForms = RealmList()
                for (questionNestedQuestionForm in nestedQuestionForm.questionForms) {
                    localNestedQuestionForm.questionForms?.add(RealmString(questionNestedQuestionForm))
                }
                localQuestionForm?.nestedQuestionForms?.add(localNestedQuestionForm)
            }
        }


        // A new answer type is built on every call. Its parameters are flattened to strings below.
        val answerType = LocalAnswerType()
        answerType.dataType = questionForm?.answerType?.dataType
        if (questionForm?.answerType?.parameters != null) {
            answerType.parameters = RealmList()
            for (parameter in questionForm!!.answerType.parameters) {
                try {
                    when {
                        // Scalars are stored as their toString form, so 5 becomes "5", 1.0 becomes
                        // "1.0" and true becomes "true".
                        parameter is String || parameter is Number || parameter is Boolean -> {
                            val parameterString = RealmString(parameter.toString())
                            if (parameterString.isManaged()) {
                                answerType.parameters?.add(parameterString)
                            } else {

                                answerType.parameters?.add(realm.copyToRealm(parameterString))
                            }
                        }
                        parameter is Collection<*> -> {
                            // Only String elements of a collection are kept: ["a", 1, "b"] stores
                            // "a" and "b".
                            for (collectionParameter in parameter!!) {
                                if (collectionParameter !is String) {
                                    continue;
                                }
                                val collectionParameterString = RealmString(collectionParameter)
                                if (collectionParameterString.isManaged()) {
                                    answerType.parameters?.add(collectionParameterString)
                                } else {
                                    answerType.parameters?.add(realm.copyToRealm(collectionParameterString))
                                }
                            }
                        }
                        else -> //Object but not a String or Collection, meaning this is done wrong
                            Timber.e("Encountered a problem with parsing " + questionForm.answerType.dataType + " questionForm \"" + questionForm.displayText + "\" parameter:[" + parameter + "] to a string or a collection")
                    }
                } catch (e: Exception) {
                    // A failure on one parameter is logged, and the loop goes on to the next one,
                    // so one bad parameter does not stop the whole form.
                    Timber.e(e, "Encountered a problem with parsing " + questionForm.answerType.dataType + " questionForm \"" + questionForm.displayText + "\" parameter:[" + parameter + "] to a string or a collection")
                }
            }
        }

        // The answer type built above is new and unmanaged, so it is copied in before being linked
        // to the question form.
        if (answerType.isManaged) {
            localQuestionForm?.answerType = answerType
        } else {
            localQuestionForm?.answerType = realm.copyToRealm(answerType)
        }
        return realm.copyToRealmOrUpdate(localQuestionForm)
    }

    //region local questionnaire data

    fun getLocalQuestionnaireData(id: String?): LocalQuestionnaireData?{
        // Returns the managed row, or null. It is only valid on this thread while the instance is
        // open.
        return realmDatabase.where(LocalQuestionnaireData::class.java).equalTo("id", id).findFirst()
    }

    fun getLocalQuestionnaireDataUnmanaged(id: String?): LocalQuestionnaireData?{
        val realm = realmDatabase
        val data = realm.where(LocalQuestionnaireData::class.java).equalTo("id", id).findFirst()
        if (data != null)
            return realm.copyFromRealm(data)
        return null
    }

    fun getLocalQuestionnaireDataForUserAsync(user: String?): Flowable<List<LocalQuestionnaireData>> {
        // Emits this user's data, newest dateCreated first, and emits again after each change to
        // the table.
        return realmDatabase.where(LocalQuestionnaireData::class.java).equalTo("createdBy", user).sort("dateCreated", Sort.DESCENDING).findAllAsync().asFlowable().map{it}
    }

    fun getLocalScheduledIntakesAndAnswersAsync(): Flowable<List<LocalScheduledIntakeAndAnswers>> {
        return realmDatabase.where(LocalScheduledIntakeAndAnswers::class.java).sort("date", Sort.DESCENDING).findAllAsync().asFlowable().map{it}
    }

    fun getLocalQuestionnaireDataAsync(id: String?): Flowable<LocalQuestionnaireData> {
        // findFirstAsync first gives back an object that is not yet loaded. The filter drops it,
        // so only the loaded row, or later updates to it, are emitted.
        return realmDatabase.where(LocalQuestionnaireData::class.java).equalTo("id", id).findFirstAsync().asFlowable<RealmObject>().filter{ it.isLoaded }.map{ it as LocalQuestionnaireData }
    }

    fun getUnsyncedLocalQuestionnaireData(): List<LocalQuestionnaireData> {
        // A null synced date marks data not yet uploaded. setSyncedDateForLocalQuestionnaireData
        // fills it in.
        return realmDatabase.where(LocalQuestionnaireData::class.java).isNull("synced").findAll()
    }

    fun getUnsyncedLocalQuestionData(): List<LocalQuestionData> {
        return realmDatabase.where(LocalQuestionData::class.java).isNull("synced").findAll()
    }

    fun getLocalQuestionDataWithUnsyncedFiles(): List<LocalQuestionData> {
        // This selects answers that have files attached but no syncedFiles date yet.
        return realmDatabase.where(LocalQuestionData::class.java).isNull("syncedFiles").and().isNotNull("files").findAll()
    }

    fun getLocalQuestionnaireDataForIntake(intake: LocalScheduledIntakeAndAnswers): List<LocalQuestionnaireData> {
        val realm = realmDatabase
        // questionnaireData holds data ids. Ids with no stored row are dropped, and a null list
        // gives an empty result.
        return intake.questionnaireData?.mapNotNull { dataId ->
            realm.where(LocalQuestionnaireData::class.java).equalTo("id", dataId).findFirst()
        } ?: listOf()
    }

    fun setSyncedFilesLocalQuestionData(localQuestionData: LocalQuestionData): LocalQuestionData {
        val realm = realmDatabase
        realm.beginTransaction()
        // The field is set after beginTransaction because a managed object may only be changed
        // inside a write transaction. The returned row is managed.
        localQuestionData.syncedFiles = Date()
        val data = realm.copyToRealmOrUpdate(localQuestionData)
        realm.commitTransaction()
        return data
    }

    fun addQuestionDataToLocalQuestionnaireData(localQuestionData: LocalQuestionData, localQuestionnaireData: LocalQuestionnaireData): LocalQuestionnaireData {
        val realm = realmDatabase
        realm.beginTransaction()
        // Appends the answer's id to the questionnaire data. The id list must be non-null, and an
        // id already present is added again.
        localQuestionnaireData.questionData!!.add(RealmString(localQuestionData.id))
        val data = realm.copyToRealmOrUpdate(localQuestionnaireData)
        realm.commitTransaction()
        realm.close()
        return data
    }

    fun saveLocalQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData) {
        val realm = realmDatabase
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(localQuestionnaireData)
        realm.commitTransaction()
        realm.close()
    }

    fun saveLocalQuestionData(localQuestionData: LocalQuestionData): LocalQuestionData {
        val realm = realmDatabase
        realm.beginTransaction()
        // The RealmInt list is rebuilt before the upsert: managed entries are kept and unmanaged
        // ones are copied in, so every element is a stored row.
        if(localQuestionData.answerPosition != null) {
            val initializedReferences = RealmList<RealmInt>()
            for(reference in localQuestionData.answerPosition!!) {
                if(reference.isManaged()) initializedReferences.add(reference)
                else initializedReferences.add(realm.copyToRealm(reference))
            }
            localQuestionData.answerPosition = initializedReferences
        }
        val data = realm.copyToRealmOrUpdate(localQuestionData)
        realm.commitTransaction()
        return data
    }

    fun setSyncedDateForLocalQuestionData(localQuestionData: LocalQuestionData) : LocalQuestionData {
        val realm = realmDatabase
        realm.beginTransaction()
        // Stamps the current time, which removes this answer from getUnsyncedLocalQuestionData.
        localQuestionData.synced = Date()
        val data = realm.copyToRealmOrUpdate(localQuestionData)
        realm.commitTransaction()
        return data
    }

    fun setSyncedDateForLocalQuestionnaireData(localQuestionnaireData: LocalQuestionnaireData) : LocalQuestionnaireData {
        val realm = realmDatabase
        realm.beginTransaction()
        localQuestionnaireData.synced = Date()
        val data = realm.copyToRealmOrUpdate(localQuestionnaireData)
        realm.commitTransaction()
        return data
    }

    /**
     * Collects the id of each stored account in query order. Every account must have an id. Plain
     * strings are used because they stay valid after the close.
     */
    fun getLocalUserNames(): ArrayList<String>{
        val realm = realmDatabase
        val accounts = realm.where(Account::class.java).findAll()
        val ids = ArrayList<String>()
        for(i in 0 until (accounts?.size ?: 0)){
            ids?.add(accounts?.get(i)?.id!!)
        }
        realm.close()
        return ids
    }

    fun setLocalUserSyncedWithWear(synced: Boolean, localId: String?){
        val realm = realmDatabase
        realm.beginTransaction()
        // The account is looked up by localId, not id, and it must exist.
        val account = realm.where(Account::class.java).equalTo("localId", localId).findFirst()
        account!!.syncedWithWear = synced
        realm.copyToRealmOrUpdate(account)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * use closes the instance once the count is read. The count covers data whose
     * questionnaireForm equals the given id.
     */
    fun getQuestionnaireDataCount(questionnaireFormId: String?): Long = realmDatabase.use { it
            .where(LocalQuestionnaireData::class.java)
            .equalTo("questionnaireForm", questionnaireFormId)
            .count() }

    /**
     * Sorting newest first makes the first element the latest dateCreated. It is null when no data
     * exists for the form.
     */
    fun getLastQuestionnaireDataDate(questionnaireFormId: String?): Date? = realmDatabase.use { it
            .where(LocalQuestionnaireData::class.java)
            .equalTo("questionnaireForm", questionnaireFormId).
                    sort("dateCreated", Sort.DESCENDING)
            .findAll()
            .firstOrNull()
            ?.dateCreated }


    /**
     * Unanswered intakes for the form, earliest date first, so this returns the closest intake
     * for which isNotLate() holds, or null.
     */
    fun getNextQuestionnaireIntakeScheduled(questionnaireFormId: String?): LocalScheduledIntakeAndAnswers? = realmDatabase
            .where(LocalScheduledIntakeAndAnswers::class.java)
            .equalTo("questionnaireForm", questionnaireFormId)
            .and()
            .isEmpty("questionnaireData")
            .sort("date", Sort.ASCENDING)
            .findAll().toList().firstOrNull { it.isNotLate() }

    fun getLocalQuestionData(id: String?) : Flowable<LocalQuestionData>{
        return realmDatabase
                .where(LocalQuestionData::class.java)
                .equalTo("id", id)
                .findFirstAsync()
                .asFlowable<RealmObject>()
                .filter{ it.isLoaded }
                .map{ it as LocalQuestionData }
    }
    
    /**
     * Returns a detached copy of the newest answer for this question form in this questionnaire
     * data, or null when there is none.
     */
    fun getLastLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(questionFormId: String?, questionnaireDataId: String?): LocalQuestionData? {
        val realm = realmDatabase
        val data = realm.where(LocalQuestionData::class.java).equalTo("questionForm", questionFormId)
                .and()
                .equalTo("questionnaireData", questionnaireDataId)
                .sort("dateCreated", Sort.DESCENDING).findFirst()
        if(data != null) return realm.copyFromRealm(data)
        return null
    }
    
    //endregion LocalQuestionnaireData
    
    //region LocalScheduledIntakeAndAnswers

    fun getIntakes(): List<LocalScheduledIntakeAndAnswers>{
        val realm = realmDatabase
        val localIntakeAndAnswers = realm.where(LocalScheduledIntakeAndAnswers::class.java).sort("date", Sort.ASCENDING).findAll()
        // also runs after map has copied every row, so the close cannot invalidate the list that
        // is returned.
        return localIntakeAndAnswers.map { realm.copyFromRealm(it) }.also { realm.close() }
    }

    fun getIntake(id: String) : LocalScheduledIntakeAndAnswers? {
        val realm = realmDatabase
        val localIntakeAndAnswers = realm.where(LocalScheduledIntakeAndAnswers::class.java).equalTo("id", id).findFirst()
        if(localIntakeAndAnswers != null) return realm.copyFromRealm(localIntakeAndAnswers)
        return null
    }

    fun saveIntake(intake: LocalScheduledIntakeAndAnswers){
        val realm = realmDatabase
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(intake)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Replaces every stored intake with the given ones in one transaction and returns detached
     * copies in input order. Each intake must have a non-null gracePeriod.
     */
    fun setIntakes(intakes: List<ScheduledIntakeAndAnswers>): List<LocalScheduledIntakeAndAnswers>{
        val realm = realmDatabase
        val localScheduledAndAnswered = ArrayList<LocalScheduledIntakeAndAnswers>()
        realm.beginTransaction()
        realm.delete(LocalScheduledIntakeAndAnswers::class.java)

        intakes.forEach {
            val answers = RealmList<String>()
            // The answer data ids come as an array and are copied into a RealmList so the stored
            // intake can hold them.
            answers.addAll(it.questionnaireData.asList())
            val date = it.date
            val questionnaireDataAssignment = it.questionnaireDataAssignment
            val questionnaireForm = it.questionnaireForm
            val questionnaireFormName = it.questionnaireFormName
            val gracePeriod = it.gracePeriod!!.toLong()
            val allowRetrospectiveAnswers = it.schedule.allowRetrospectiveAnswers
            // The id is left to its default value
            val localIntakeAndAnswers = realm.copyToRealm(LocalScheduledIntakeAndAnswers(
                    date = date,
                    questionnaireDataAssignment = questionnaireDataAssignment,
                    questionnaireForm = questionnaireForm,
                    questionnaireFormName = questionnaireFormName,
                    gracePeriod = gracePeriod,
                    questionnaireData = answers,
                    allowRetrospectiveAnswers = allowRetrospectiveAnswers
            ))
            // Each intake is detached right after it is inserted, so the returned list stays valid
            // after the close.
            localScheduledAndAnswered.add(realm.copyFromRealm(localIntakeAndAnswers))
        }

        realm.commitTransaction()
        realm.close()
        return localScheduledAndAnswered
    }

    //endregion

    private fun questionnaireDataAssignmentsToLocalQuestionnaireDataAssignments(realm: Realm, questionnaireDataAssignments: List<QuestionnaireDataAssignment>?): RealmList<LocalQuestionnaireDataAssignment> {
        val localQuestionnaireDataAssignments: RealmList<LocalQuestionnaireDataAssignment> = RealmList()
        if (questionnaireDataAssignments != null) {
            for (questionnaireDataAssignment in questionnaireDataAssignments){
                localQuestionnaireDataAssignments.add(questionnaireDataAssignmentToLocalQuestionnaireDataAssignment(realm, questionnaireDataAssignment))
            }
        }
        return localQuestionnaireDataAssignments
    }

    /**
     * Upserts an assignment by id from its remote form inside the open transaction and returns the
     * managed row. featureOnHomeScreen must be set, or the !! throws and setPerson cancels the
     * transaction.
     */
    private fun questionnaireDataAssignmentToLocalQuestionnaireDataAssignment(realm: Realm, questionnaireDataAssignment: QuestionnaireDataAssignment?): LocalQuestionnaireDataAssignment {
        var localQuestionnaireDataAssignment = realm.where(LocalQuestionnaireDataAssignment::class.java).equalTo("id", questionnaireDataAssignment?.id).findFirst()
        if (localQuestionnaireDataAssignment == null) {
            localQuestionnaireDataAssignment = LocalQuestionnaireDataAssignment()
            localQuestionnaireDataAssignment?.id = questionnaireDataAssignment?.id
        }
        localQuestionnaireDataAssignment?.accepted = questionnaireDataAssignment?.accepted
        localQuestionnaireDataAssignment?.assignAt = questionnaireDataAssignment?.assignAt
        localQuestionnaireDataAssignment?.createdBy = questionnaireDataAssignment?.createdBy
        localQuestionnaireDataAssignment?.dateCreated = questionnaireDataAssignment?.dateCreated
        localQuestionnaireDataAssignment?.ignored = questionnaireDataAssignment?.ignored
        // Interviewers, and interviewer groups below, are replaced only when the remote list is
        // non-empty. Otherwise the values stored earlier are kept.
        if(questionnaireDataAssignment?.interviewers != null && questionnaireDataAssignment!!.interviewers!!.isNotEmpty()){
            localQuestionnaireDataAssignment?.interviewers = RealmList()
            for(interviewer in questionnaireDataAssignment!!.interviewers!!){
                localQuestionnaireDataAssignment?.interviewers?.add(interviewer)
            }
        }
        if (questionnaireDataAssignment?.interviewerGroups != null && questionnaireDataAssignment!!.interviewerGroups!!.isNotEmpty()) {
            localQuestionnaireDataAssignment?.interviewerGroups = RealmList()
            for(interviewerGroup in questionnaireDataAssignment!!.interviewerGroups!!){
                localQuestionnaireDataAssignment?.interviewerGroups?.add(interviewerGroup)
            }
        }
        localQuestionnaireDataAssignment?.interviewee = questionnaireDataAssignment?.interviewee
        localQuestionnaireDataAssignment?.questionnaireForm = questionnaireDataAssignment?.questionnaireForm
        val featureOnHomeScreen = questionnaireDataAssignment!!.featureOnHomeScreen!!
        localQuestionnaireDataAssignment?.featureOnHomeScreen = featureOnHomeScreen
        return realm.copyToRealmOrUpdate(localQuestionnaireDataAssignment)
    }

    fun getAllAssignmentsForQuestionnaireId(questionnaireFormId: String?): List<LocalQuestionnaireDataAssignment>? {
        val realm = realmDatabase
        val questionnaireDataAssignments = realm.where(LocalQuestionnaireDataAssignment::class.java)
                .equalTo("questionnaireForm", questionnaireFormId)
                .findAll()
        // The assignments are returned as detached copies.
        return questionnaireDataAssignments?.let { realm.copyFromRealm(it) }
    }

    /**
     * Returns the managed form for each assignment featured on the home screen. Ids with no stored
     * form are dropped. A form assigned twice appears twice. An empty result becomes null rather
     * than an empty list.
     */
    fun getAllFeaturedQuestionnaireForms(): List<LocalQuestionnaireForm>? {
        val realm = realmDatabase
        val assignments = realm.where(LocalQuestionnaireDataAssignment::class.java)
                .equalTo("featureOnHomeScreen", FeatureOnHomeScreen.TRUE.state)
                .isNotNull("questionnaireForm")
                .findAll()
        
        val questionnaireForms = assignments.map { it.questionnaireForm }.mapNotNull { questionnaireFormId ->
            realm.where(LocalQuestionnaireForm::class.java)
                    .equalTo("id", questionnaireFormId)
                    .findFirst()
        }
        return if(questionnaireForms.isNotEmpty()) questionnaireForms else null
    }

}
