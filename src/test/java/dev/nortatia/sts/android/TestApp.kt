package dev.nortatia.sts.android

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.internal.GeneratedComponentManager
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.local.DatabaseHelper
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyMvpView
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreProvider
import stubserver.StudyServer
import javax.inject.Provider

// Ids of stubs/server/stubserver/seed.json.
const val DIARY_FORM = "650000000000000000000101"
const val DIARY_ASSIGNMENT = "650000000000000000000301"
const val WEEKLY_FORM = "650000000000000000000102"
const val WEEKLY_ASSIGNMENT = "650000000000000000000302"

/**
 * Base of the app's tests: the device key store the app expects, the app's own singletons from its Hilt
 * component, waiting for its background work, and an account linked to a local study server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    private var installedKeyStore = false
    private var studyServer: StudyServer? = null

    @Before
    fun installKeyStore() {
        installedKeyStore = AndroidKeyStoreProvider.install()
    }

    @After
    fun tearDown() {
        studyServer?.stop()
        if (installedKeyStore) AndroidKeyStoreProvider.uninstall()
    }

    val app: Application get() = RuntimeEnvironment.getApplication() as Application

    /** A singleton of the app's component, e.g. singleton<DataManager>("dataManager"). */
    @Suppress("UNCHECKED_CAST")
    fun <T> singleton(name: String): T {
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val field = component.javaClass.getDeclaredField("${name}Provider").apply { isAccessible = true }
        return (field.get(component) as Provider<T>).get()
    }

    val dataManager: DataManager get() = singleton("dataManager")
    val userRepository: UserRepository get() = singleton("userRepository")
    val databaseHelper: DatabaseHelper get() = singleton("databaseHelper")
    val preferencesHelper: PreferencesHelper get() = singleton("preferencesHelper")
    val scheduledIntakeRepository: ScheduledIntakeRepository get() = singleton("scheduledIntakeRepository")

    /** Runs the main looper until the condition holds, while the app's background threads work. */
    fun waitFor(what: String = "condition", timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun server(): StudyServer = studyServer ?: StudyServer.start(0).also { studyServer = it }

    /** An account created with the given PIN, stored as the app stores it; returns its id. */
    fun createAccount(pin: String = "1234", rescuePin: String = "RESCUE0123456789"): String {
        userRepository.createUser(pin, rescuePin)
        lateinit var id: String
        waitFor("account") { databaseHelper.realmDatabase.where(Account::class.java).findFirst()?.also { id = it.id } != null }
        return id
    }

    /**
     * An account logged in with its PIN and linked to the study server's seeded person by the app's own
     * identify step (the QR token's issuer becomes the endpoint, then auth and a full person sync).
     */
    fun linkedAccount(): Account {
        val id = createAccount()
        val account = userRepository.login(id, "1234")!!
        var verified = false
        val presenter = IdentifyPresenter(app, dataManager, userRepository)
        presenter.attachView(object : IdentifyMvpView {
            override fun successfullyVerified() { verified = true }
            override fun showLocalUser(account: Account?) {}
            override fun showError(message: String) = throw AssertionError(message)
        })
        presenter.verifyToken(server().qrToken(server().seededPersonId()), account.id)
        waitFor("identify", 20_000) { verified }
        return userRepository.getLoggedInAccount()!!
    }

    /** The rows a list shows once laid out on a tall screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A pull to refresh as the user makes it: the spinner shows and the layout's listener runs. */
    fun pull(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun assertStarts(expected: Intent, started: Intent) {
        assertEquals(expected.component, started.component)
        assertEquals(expected.extras!!.keySet().associateWith { expected.extras!!.get(it) },
                started.extras!!.keySet().associateWith { started.extras!!.get(it) })
    }
}
