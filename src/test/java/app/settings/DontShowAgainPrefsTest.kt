/*
 * Checks that the don't-show-again choice outlives the object that set it. A fresh
 * DontShowAgainPrefs starts false, and after one instance sets it, a new instance reads true. The
 * value must sit under "dontshowagain" in the "com.lanvara.bullsweight.calculator" preferences
 * file.
 */
package app.settings

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DontShowAgainPrefsTest {

    @Test
    fun choiceIsKeptForANewInstance() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(DontShowAgainPrefs(context).isDontShowAgain)
        DontShowAgainPrefs(context).setDontShowAgain(true)
        assertTrue(DontShowAgainPrefs(context).isDontShowAgain)
        assertTrue(context.getSharedPreferences("com.lanvara.bullsweight.calculator", Context.MODE_PRIVATE)
            .getBoolean("dontshowagain", false))
    }
}
