/*
 * Starts the app from its launcher intent under Robolectric and follows each activity's next
 * started intent until MainActivity comes up, printing the texts of every screen on the way.
 * Native graphics mode lets the main screen's view tree be drawn into a bitmap, which is saved as
 * a PNG.
 */
package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dorravex.android.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): boots the app from its launcher activity under Robolectric against the
 * stub backend, prints what each screen it reaches shows, and writes the main screen to
 * target/start/main.png. Run with `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("Backend stand-in at ${AppRun.backend.baseUrl()}")
        // The launcher intent names the first activity; the !! fails the run if the package has
        // none.
        var intent = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = AppRun.launch(type, intent)
            if (activity is MainActivity) {
                // Waits until some fragment has a view, so the drawn screen has content.
                AppRun.runUntil { activity.supportFragmentManager.fragments.any { it.view != null } }
                show(activity)
                val root = activity.window.decorView
                // coerceAtLeast(1) keeps createBitmap from throwing on a root view that has not
                // been measured yet.
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File("target/start/main.png").apply { parentFile.mkdirs() }
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Main screen written to ${file.absolutePath}")
                return
            }
            show(activity)
            // Follows whatever the current activity started; the loop ends only when MainActivity
            // is reached.
            intent = AppRun.nextStarted()
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        AppRun.texts(activity.window.decorView).forEach { println("   $it") }
    }
}
