package dev.nortatia.sts.android.data.repositories

import androidx.lifecycle.LiveData

import dev.nortatia.sts.android.data.local.DatabaseHelper
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.util.LiveRealmObject
import dev.nortatia.sts.android.util.LiveRealmResults

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val dataBaseHandler: DatabaseHelper,
    private val preferenceHelper: PreferencesHelper
) {

    /**
     * Returns the id of the logged in user
     * @return Account.id|nil
     */
    private fun getLoggedInUserId(): String? {
        return preferenceHelper.getLoggedInUserId()
    }

    /**
     * Sets the id of the logged in user
     * @param id String|nil
     */
    private fun setLoggedInUserId(id: String?) {
        preferenceHelper.setLoggedInUserId(id)
    }

    /**
     * Get all Users in the local db
     * @return LiveData<List<Account>>
     */
    fun getUsers(): LiveData<List<Account>> {
        val results = dataBaseHandler.realmDatabase.where(Account::class.java).findAllAsync()
        return LiveRealmResults(results)
    }

    /**
     * Get the logged in user from the local db
     * @return LiveData<Account>
     */
    fun getLoggedInUserObservable(): LiveData<Account> {
        val result = dataBaseHandler.realmDatabase
            .where(Account::class.java)
            .equalTo("id", getLoggedInUserId())
            .findFirst()
        return LiveRealmObject(result)
    }

    /**
     * Get a detached copy of the logged in user
     * @return Account?
     */
    fun getLoggedInAccount(): Account? {
        val result = dataBaseHandler.realmDatabase
            .where(Account::class.java)
            .equalTo("id", getLoggedInUserId())
            .findFirst()
        return if (result != null) {
            dataBaseHandler.realmDatabase.copyFromRealm(result)
        } else {
            null
        }
    }

    /**
     * Login the user
     * @param id Account.id
     * @param pin Account.pin
     * @return User|nil
     */
    fun login(id: String, pin: String): Account? {
        val user = dataBaseHandler.realmDatabase
            .where(Account::class.java)
            .equalTo("id", id)
            .and()
            .equalTo("pin", pin).findFirst()
        setLoggedInUserId(user?.id)
        return user
    }

    /**
     * validates the given rescuePin for Login
     * @param id Account.id
     * @param pin Account.rescuePin
     * @return User|nil
     */
    fun validateRescuePin(id: String, pin: String): Account? {
        val user = dataBaseHandler.realmDatabase
            .where(Account::class.java)
            .equalTo("id", id)
            .and()
            .equalTo("rescuePin", pin).findFirst()
        setLoggedInUserId(user?.id)
        return user
    }

    /**
     * sets the new PIN for the current User
     * @param id Account.id
     * @param pin Account.pin
     * @return Disposable
     */
    fun setNewPin(id: String, pin: String): Disposable {
        return Schedulers.single().createWorker().schedule {
            val realm = dataBaseHandler.realmDatabase
            realm.executeTransaction { r ->
                val user = r.where(Account::class.java).equalTo("id", id).findFirst()
                if (user != null) {
                    user.pin = pin
                    r.copyToRealmOrUpdate(user)
                }
            }
            realm.close()
        }
    }

    /**
     * Sets the Endpoint of User with [id] to [endpoint]
     * @param id Account.id
     * @param endpoint Account.endpoint
     * @return Single<String>
     */
    fun setEndpoint(id: String, endpoint: String): Single<String> {
        return Single.create<String> { subscriber ->
            val realm = dataBaseHandler.realmDatabase
            realm.executeTransaction { r ->
                val user = r.where(Account::class.java).equalTo("id", id).findFirst()
                if (user != null) {
                    user.endpoint = endpoint
                    r.copyToRealmOrUpdate(user)
                }
            }
            realm.close()
            subscriber.onSuccess(endpoint)
        }
    }

    /**
     * Saves the Auth identifier (coming from the webserver) in the local database
     * @param id Account.id
     * @param authToken Account.authToken
     * @return Single<String>
     */
    fun setAuthToken(id: String, authToken: String?): Single<String> {
        return Single.create<String> { subscriber->
            val realm = dataBaseHandler.realmDatabase
            realm.executeTransaction { r ->
                val user = r.where(Account::class.java).equalTo("id", id).findFirst()
                if (user != null) {
                    user.authToken = authToken
                    r.copyToRealmOrUpdate(user)
                }
            }
            realm.close()
            subscriber.onSuccess(authToken ?: "")
        }
    }

    fun createUser(pin: String, rescuePin: String): Disposable {
        return Schedulers.single().createWorker().schedule {
            val realm = dataBaseHandler.realmDatabase
            realm.executeTransaction { r ->
                r.insertOrUpdate(Account(pin, rescuePin))
            }
            realm.close()
        }
    }

    fun saveUser(account: Account): Disposable {
        return Schedulers.single().createWorker().schedule {
            val realm = dataBaseHandler.realmDatabase
            realm.executeTransaction { r -> r.insertOrUpdate(account) }
            realm.close()
        }
    }
}
