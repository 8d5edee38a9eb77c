/*
 * Checks that each launcher button starts the right activity with the right extra: a "TYPE" string
 * for the two calculator buttons and an "infoType" Int for the two info buttons. getIntExtra falls
 * back to 0 here, so a missing extra cannot pass for 1 or 2.
 */
package com.lanvara.bullsweight

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachButtonStartsItsScreenWithItsExtra() {
        val cow = intentFromLauncher(R.id.cowButton)
        assertEquals(CalculationActivity::class.java.name, cow.component!!.className)
        assertEquals("COW", cow.getStringExtra("TYPE"))
        val goat = intentFromLauncher(R.id.goatButton)
        assertEquals(CalculationActivity::class.java.name, goat.component!!.className)
        assertEquals("GOAT", goat.getStringExtra("TYPE"))
        val rules = intentFromLauncher(R.id.rulesButton)
        assertEquals(InfoActivity::class.java.name, rules.component!!.className)
        assertEquals(1, rules.getIntExtra("infoType", 0))
        val devide = intentFromLauncher(R.id.devideButton)
        assertEquals(InfoActivity::class.java.name, devide.component!!.className)
        assertEquals(2, devide.getIntExtra("infoType", 0))
    }
}
