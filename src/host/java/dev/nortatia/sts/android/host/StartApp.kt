/*
 * Runs the Launch test through JUnit so the Robolectric runner builds the Android environment and
 * application first. launch follows each started activity until one starts no other. printText
 * then walks the last activity's view tree depth-first. The exit code reports whether the test
 * passed.
 */
package dev.nortatia.sts.android.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * Starts the app in its host, Robolectric: the Application named in the manifest is created, the
 * launcher activity is launched and every activity it starts in turn, and the screen it ends on is
 * printed as its visible text and written as a PNG (target/screen.png). README's start command runs it.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Calling Launch().launch() directly would skip RobolectricTestRunner and leave no Android
        // runtime.
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        AndroidKeyStoreProvider.install()
        val application = RuntimeEnvironment.getApplication()
        // With no launcher activity this is null, so the loop never runs and activity!! below
        // throws.
        var intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // Idling runs posted work, so an activity started from it becomes visible as the next
            // started activity.
            shadowOf(Looper.getMainLooper()).idle()
            // Null once none is pending, which ends the loop; a splash that starts one main
            // activity takes two passes.
            intent = shadowOf(activity).nextStartedActivity
        }
        val screen = activity!!.window.decorView
        println("Screen: ${activity.javaClass.name}")
        printText(screen)
        // A width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Written: target/screen.png")
    }

    private fun printText(view: View) {
        // A hidden view skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // A blank field with a hint prints the hint in brackets.
        if (view is TextView && (view.text.isNotBlank() || view.hint != null)) {
            println(if (view.text.isNotBlank()) view.text else "[${view.hint}]")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printText(view.getChildAt(it)) }
    }
}
