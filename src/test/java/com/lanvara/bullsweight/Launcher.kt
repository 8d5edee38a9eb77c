/*
 * Test helpers that reach each screen as a user does. They set up MainActivity, click one of its
 * buttons, take the intent it started, then build the target activity with that intent. Screens
 * thus get exactly the extras the launcher sends.
 */
package com.lanvara.bullsweight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps a launcher button and hands back the intent it started, as a user reaches each screen. */
fun intentFromLauncher(buttonId: Int): Intent {
    val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    launcher.findViewById<Button>(buttonId).performClick()
    // Gives null if the click started nothing.
    return shadowOf(launcher).nextStartedActivity
}

/** Opens the screen that a launcher button starts, with the intent that button gives. */
fun <T : Activity> openFromLauncher(activityClass: Class<T>, buttonId: Int): T =
    Robolectric.buildActivity(activityClass, intentFromLauncher(buttonId)).setup().get()

/**
 * Runs the tasks that are due now on the main looper without moving its clock forward.
 */
fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idle()
