/*
 * Stores and reads one "dontshowagain" boolean flag in a private SharedPreferences file named
 * after the app's package.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

class DontShowAgainPrefs(context: Context) {
    init {
        // This block must stay above prefs, because initializers run in declaration order and the
        // prefs initializer reads prefsName.
        prefsName = context.packageName + ".calculator"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private lateinit var editor: SharedPreferences.Editor

    /**
     * Reads false until setDontShowAgain has stored a value.
     */
    val isDontShowAgain: Boolean
        get() = prefs.getBoolean("dontshowagain", false)

    fun setDontShowAgain(dontshow: Boolean) {
        editor = prefs.edit()
        editor.putBoolean("dontshowagain", dontshow)
        // commit writes synchronously on the calling thread.
        editor.commit()
    }

    companion object {
        // Set by each constructor call from the context's package name
        private lateinit var prefsName: String
    }
}
