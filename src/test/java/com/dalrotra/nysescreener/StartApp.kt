/*
 * Follows a launcher start past the splash screen under Robolectric, which records the activities
 * an activity starts instead of launching them. The splash's next intent is read from its shadow
 * after two seconds of main-looper time. The class it names is built from that intent, and the
 * looper is pumped before texts walks the decor view and the view is drawn into a bitmap.
 */
package com.dalrotra.nysescreener

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrotra.nysescreener.view.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts stubs/server and the app in its host as the launcher does: SplashScreenActivity, then the activity the
 * splash hands over to. Prints the texts on the screen and saves a screenshot to target/screenshots/.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StubServerProcess.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Null if the splash started nothing in that time, in which case the class lookup below
        // throws.
        val next = shadowOf(splash).nextStartedActivity
        println("splash started: ${next?.component?.className}")
        val cls = Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java)
        val main = Robolectric.buildActivity(cls, next).setup().get()
        // About six seconds of real time in 100 ms steps, idling the looper after each step so
        // replies posted from other threads get handled.
        repeat(60) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        val root = main.window.decorView
        println("screen texts: " + texts(root).joinToString(" | "))
        // Measured and laid out at the bitmap's 1080×1920 size so that draw fills exactly that
        // area.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/main.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Walks depth-first in child order: a view that is not VISIBLE hides its whole subtree, any
     * TextView subclass adds its text unless it is blank, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
