// Stand-in for an unnamed context-wrapping library that the activities call from
// attachBaseContext; nothing in the code names what it wraps, so it hands the context back.
package f.a.a.a.g_2

import android.content.Context

object c {
    @JvmStatic
    fun a(context: Context): Context = context
}
