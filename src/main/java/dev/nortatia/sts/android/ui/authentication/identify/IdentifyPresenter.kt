/*
 * Checks a scanned token against the server it names and, on success, stores the auth token and
 * links the returned person to the local user. verifyToken saves the token's endpoint, points the
 * data manager at it and authenticates on an io thread, then syncs and links the person.
 * Subscriptions are kept in compositeDisposable from BasePresenter.
 */
package dev.nortatia.sts.android.ui.authentication.identify

import android.content.Context
import android.os.Handler
import android.os.Looper
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.base.BasePresenter
import dev.nortatia.sts.android.util.AccessTokenBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.InvalidParameterException
import javax.inject.Inject
import timber.log.Timber

@Module
class IdentifyPresenter @Inject constructor(@ApplicationContext private val context: Context, private val dataManager: DataManager, private val userRepository: UserRepository) : BasePresenter<IdentifyMvpView>() {

    fun verifyToken(token: String, userId: String, personIdToRelink: String? = null) {
        checkViewAttached()
        try {
            val payload = AccessTokenBuilder.parse(token)
            // The token's "iss" entry serves as the API endpoint; a missing or non-string value
            // throws inside the try and is shown as user-not-found.
            val endpoint = payload["iss"] as String?
            compositeDisposable.add(userRepository.setEndpoint(userId, endpoint!!)
                .map { url ->
                    dataManager.initApi(url)
                    // Authentication blocks on the io thread; a thrown error becomes null, so a
                    // failed login ends in the same user-not-found message as a missing person.
                    try {
                        dataManager.authenticate(token, "MOBILE_SCOPE")?.blockingGet()
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }

                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null && response.person != null) {
                        // With a relink requested, the returned person must match: relinking p1
                        // with a token that belongs to p2 shows the wrong-account message and
                        // stores nothing.
                        if (personIdToRelink != null && response.person?.id != personIdToRelink) {
                            // Posted to the main looper because this subscriber runs on the io
                            // thread without observeOn.
                            Handler(Looper.getMainLooper()).post {
                                mvpView?.showError(context.getString(R.string.wrong_account_relinked))
                            }

                        } else {
                            val authToken = response.token ?: throw InvalidParameterException()
                            val personID = response.person?.id ?: throw InvalidParameterException()
                            // The token is stored before syncing; if sync or linking fails, the
                            // error branch resets it to null, so a half-finished login keeps no
                            // token.
                            userRepository.setAuthToken(userId, authToken).blockingGet()
                            dataManager.syncCompletePersonById(personID)
                                ?.flatMap {
                                    dataManager.linkLocalPersonWithLocalUser(it, userId)
                                }
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe({ account ->
                                    mvpView?.showLocalUser(account)
                                    mvpView?.successfullyVerified()
                                }, { t ->
                                    userRepository.setAuthToken(userId, null).blockingGet()
                                    mvpView?.showError(t.message ?: t.toString())
                                })?.let { compositeDisposable.add(it) }

                        }
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            mvpView?.showError(context.getString(R.string.user_not_found))
                        }
                    }

                }, { t ->
                    Handler(Looper.getMainLooper()).post {
                        Timber.d(t)
                        mvpView?.showError(context.getString(R.string.user_not_found))
                    }
                }))
        } catch (e: RuntimeException) {
            // Parsing and endpoint failures land here on the calling thread, which is the main
            // thread when called from onActivityResult.
            mvpView?.showError(context.getString(R.string.user_not_found))
        }

    }
}
