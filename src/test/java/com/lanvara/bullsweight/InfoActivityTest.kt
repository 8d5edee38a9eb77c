/*
 * Tests the two info screens, opened through the launcher's rules and devide buttons. open waits
 * on loadInfoTask, then idles the main looper so the list is filled before rows are read. rows
 * binds every position itself instead of relying on RecyclerView layout, so entries off the screen
 * are checked too.
 */
package com.lanvara.bullsweight

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.adapter.InfoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    private fun open(buttonId: Int): InfoActivity {
        val activity = openFromLauncher(InfoActivity::class.java, buttonId)
        // Waits for loadInfoTask; the idle that follows runs whatever work it left for the main
        // thread.
        activity.loadInfoTask.get()
        idleMainLooper()
        return activity
    }

    /** Binds every row of the screen's list and hands back each row's title and text views. */
    private fun InfoActivity.rows(): List<InfoAdapter.ViewHolder> {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recyclerView.adapter as InfoAdapter
        // Each position gets a fresh holder, so no row keeps state from another row's bind.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }
        }
    }

    @Test
    fun rulesListShowsEveryEntryUnderItsHeading() {
        val activity = open(R.id.rulesButton)
        assertEquals(activity.getString(R.string.rules), activity.supportActionBar!!.title)
        val rows = activity.rows()
        // The rules list has 14 entries, and its last two have empty titles.
        assertEquals(14, rows.size)
        assertEquals("কার জন্য কোরবানি ওয়াজিব", rows[0].titleTextView.text.toString())
        assertEquals("কুরবানির পশু", rows[2].titleTextView.text.toString())
        // An empty title is hidden so that the text continues the entry above.
        for (row in rows.takeLast(2)) {
            assertEquals(View.GONE, row.titleTextView.visibility)
        }
        // The expected start keeps the leading space that this entry's text begins with.
        assertTrue(rows[12].descriptionTextView.text.startsWith(" যদি পশুটি হারিয়ে যায়"))
        // Type 2 entries stand indented under the type 1 headings, with a smaller title.
        assertTrue(rows[2].itemView.paddingLeft > rows[1].itemView.paddingLeft)
        assertTrue(rows[2].titleTextView.textSize < rows[1].titleTextView.textSize)
    }

    @Test
    fun meatSharingListShowsItsFourEntries() {
        val activity = open(R.id.devideButton)
        assertEquals(activity.getString(R.string.devide), activity.supportActionBar!!.title)
        // The meat-sharing list is exactly these four titles, in this order.
        assertEquals(
            listOf("কোরবানির মাংস বন্টনের সঠিক নিয়ম", "তিনভাগে ভাগ", "গরিব-দুঃখী ও আত্মীয়স্বজন", "চামড়া"),
            activity.rows().map { it.titleTextView.text.toString() }
        )
    }

    @Test
    fun upArrowClosesTheScreen() {
        val activity = open(R.id.rulesButton)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // The up arrow closes this screen instead of starting the launcher again.
        assertTrue(activity.isFinishing)
    }
}
