/*
 * Sets up MainActivity under Robolectric and prints its title and each button label in brackets.
 * It then draws the whole decor view into an ARGB bitmap of the view's laid-out size and writes it
 * as a PNG.
 */
package com.lanvara.bullsweight

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app's launcher under Robolectric (see README): prints its buttons and draws the
 * screen to target/launcher.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println(activity.title)
        for (id in listOf(R.id.cowButton, R.id.goatButton, R.id.rulesButton, R.id.devideButton)) {
            println("[" + activity.findViewById<Button>(id).text + "]")
        }
        val view = activity.window.decorView
        // createBitmap needs a width and height above zero, so the view must already be laid out
        // by setup.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Opening the file fails if the target folder does not exist; PNG is lossless, so the
        // quality value of 100 has no effect.
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("target/launcher.png")
    }
}
