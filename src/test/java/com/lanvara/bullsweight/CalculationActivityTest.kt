/*
 * Robolectric tests of the weight calculator screen, which is always reached through the
 * launcher's cow or goat button so it gets a real intent. A test fills girth and length, taps
 * calculate and idles the main looper, then reads the newest dialog that ShadowDialog saw.
 * Expected texts use Bengali digits and one decimal place whatever the default locale. The ad
 * tests depend on InterstitialAd here handing a new object to every load and reporting dismissal
 * as soon as it shows.
 */
package com.lanvara.bullsweight

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CalculationActivityTest {

    private fun open(buttonId: Int): CalculationActivity =
        openFromLauncher(CalculationActivity::class.java, buttonId)

    /**
     * Idling after the click lets anything the click posted to the main looper run before the test
     * reads the result.
     */
    private fun CalculationActivity.calculate(girth: String, length: String) {
        findViewById<EditText>(R.id.girthEditText).setText(girth)
        findViewById<EditText>(R.id.lengthEditText).setText(length)
        findViewById<Button>(R.id.calculateButton).performClick()
        idleMainLooper()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the Snackbar's text, then lets it time out, so that the next one shows at once instead
     * of waiting in SnackbarManager, which holds a waiting Snackbar only weakly.
     */
    private fun CalculationActivity.snackbarText(): String? {
        val text = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        // Four seconds outlasts a LENGTH_LONG Snackbar's 2750 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return text
    }

    /**
     * Reads the private field by reflection, so renaming interstitialAd breaks these tests at run
     * time, not at compile time.
     */
    private fun CalculationActivity.interstitialAd(): InterstitialAd? =
        CalculationActivity::class.java.getDeclaredField("interstitialAd")
            .apply { isAccessible = true }.get(this) as InterstitialAd?

    @Test
    fun cowResultInInches() {
        val activity = open(R.id.cowButton)
        // By the formula in the price test, 60 × 60 × 55 / 660 = 300 kg live; 186 kg of meat is
        // 62% of that, and the range 180 to 195 kg is 60% to 65%.
        activity.calculate("60", "55")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("১৮৬.০\nকেজি", dialog.text(R.id.meatWeightTextView))
        assertEquals("মোট ওজন = ৩০০.০ কেজি", dialog.text(R.id.totalTextView))
        assertEquals("সম্ভাব্য মাংস ১৮০.০  কেজি থেকে ১৯৫.০ কেজি এর মধ্যে", dialog.text(R.id.minMaxWeightTextView))
        assertEquals(activity.getString(R.string.info_cow), dialog.text(R.id.infoTotalTextView))
        // createdFromResId tells which resource Robolectric built the drawable from, here goru3
        // for the cow screen.
        assertEquals(R.drawable.goru3, shadowOf(activity.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
        dialog.findViewById<Button>(R.id.okButton).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun goatResultInCentimetres() {
        val activity = open(R.id.goatButton)
        assertEquals(activity.getString(R.string.goats_weight), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(R.drawable.goat, shadowOf(activity.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
        // The inputs below are 60 in and 55 in times 2.54, so the live weight is again 300 kg and
        // the goat's 150 kg of meat is half of it.
        activity.findViewById<Spinner>(R.id.girthLabelSpinner).setSelection(1)
        activity.findViewById<Spinner>(R.id.lengthSpinner).setSelection(1)
        // Lets the spinners' selection callbacks run before the inputs are read.
        idleMainLooper()
        activity.calculate("152.4", "139.7")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("১৫০.০\nকেজি", dialog.text(R.id.meatWeightTextView))
        assertEquals("মোট ওজন = ৩০০.০ কেজি", dialog.text(R.id.totalTextView))
        // Only the cow result shows a meat range; for a goat that line is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.minMaxWeightTextView).visibility)
        assertEquals(activity.getString(R.string.info_goat), dialog.text(R.id.infoTotalTextView))
        dialog.findViewById<EditText>(R.id.priceEditText).setText("3")
        dialog.findViewById<Button>(R.id.showPriceButton).performClick()
        // 3 per kg of meat × 150 kg = 450 taka.
        assertEquals("৪৫০ টাকা", dialog.text(R.id.priceTextView))
        dialog.findViewById<EditText>(R.id.priceEditText).setText("99999999999")
        dialog.findViewById<Button>(R.id.showPriceButton).performClick()
        // An 11-digit price is turned down with the enter_price toast instead of being multiplied.
        assertEquals(activity.getString(R.string.enter_price), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resultsShowUnderCommaDecimalLocale() {
        val saved = Locale.getDefault()
        // Under a German default a decimal comma would appear. The results must still show a
        // point, and the finally block puts back the JVM-wide default so later tests are not
        // affected.
        Locale.setDefault(Locale.GERMANY)
        try {
            open(R.id.cowButton).calculate("60", "55")
            assertEquals("১৮৬.০\nকেজি", ShadowDialog.getLatestDialog().text(R.id.meatWeightTextView))
            // The goat screen in its default units gives 150 from the same inputs as the
            // centimetre test.
            open(R.id.goatButton).calculate("60", "55")
            assertEquals("১৫০.০\nকেজি", ShadowDialog.getLatestDialog().text(R.id.meatWeightTextView))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun missingGirthThenLengthPromptInTurn() {
        val activity = open(R.id.cowButton)
        // Empty, zero and a lone dot all count as no girth. Girth is checked before length, so a
        // length prompt appears only once the girth is valid.
        activity.calculate("", "55")
        assertEquals(activity.getString(R.string.enter_girth), activity.snackbarText())
        activity.calculate("0", "55")
        assertEquals(activity.getString(R.string.enter_girth), activity.snackbarText())
        activity.calculate(".", "55")
        assertEquals(activity.getString(R.string.enter_girth), activity.snackbarText())
        activity.calculate("60", "")
        assertEquals(activity.getString(R.string.enter_length), activity.snackbarText())
        activity.calculate("60", ".")
        assertEquals(activity.getString(R.string.enter_length), activity.snackbarText())
        // None of the rejected inputs may open the result dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun priceGivesTruncatedTotalAndRejectsEmptyOrZero() {
        val activity = open(R.id.cowButton)
        // 50 × 50 × 40 / 660 = 151.5 kg live, 93.9 kg meat; 5 × 93.9 = 469.5 shows as 469
        activity.calculate("50", "40")
        val dialog = ShadowDialog.getLatestDialog()
        val price = dialog.findViewById<EditText>(R.id.priceEditText)
        val showPrice = dialog.findViewById<Button>(R.id.showPriceButton)
        // With the price field still empty, the tap must only toast enter_price.
        showPrice.performClick()
        assertEquals(activity.getString(R.string.enter_price), ShadowToast.getTextOfLatestToast())
        price.setText("0")
        showPrice.performClick()
        assertEquals(activity.getString(R.string.enter_price), ShadowToast.getTextOfLatestToast())
        price.setText("99999999999")
        showPrice.performClick()
        assertEquals(activity.getString(R.string.enter_price), ShadowToast.getTextOfLatestToast())
        // Rejected prices leave the price line blank.
        assertEquals("", dialog.text(R.id.priceTextView))
        price.setText("5")
        showPrice.performClick()
        // Only the end is compared, so the text before the price label may change freely.
        assertTrue(dialog.text(R.id.priceTextView).endsWith(" মূল্যঃ ৪৬৯ টাকা"))
    }

    @Test
    fun okClosesDialogShowsInterstitialAndLoadsNext() {
        val activity = open(R.id.goatButton)
        // A load already runs during setup, so an ad is held before any result is shown.
        val first = activity.interstitialAd()
        assertNotNull(first)
        activity.calculate("60", "55")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.okButton).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("Loading Ads.Please wait...", ShadowToast.getTextOfLatestToast())
        // Showing reports dismissal at once and each load gives a new object, so a different,
        // non-null ad proves that another load followed the show.
        assertNotSame(first, activity.interstitialAd())
        assertNotNull(activity.interstitialAd())
    }

    @Test
    fun shareItemOpensChooserWithNameAndStoreLink() {
        val activity = open(R.id.cowButton)
        // Lets the toolbar menu be built before the test reads it.
        idleMainLooper()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.performIdentifierAction(R.id.action_share, 0))
        // The share action must start a chooser that wraps the send intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val name = activity.getString(R.string.app_name)
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the app name, a newline, then the store link for this package id.
        assertEquals(
            "$name\nhttps://play.google.com/store/apps/details?id=com.lanvara.bullsweight",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun bothScreensLoadBannerWithTestDevices() {
        // Both screens must register exactly these two ids, in this order.
        val testDevices = listOf("B3EEABB8EE11C2BE770B684D95219ECB", "E18CA2AA59270F83A9A6ED7673F6B5C9")
        for (start in listOf(
            { open(R.id.cowButton) },
            { openFromLauncher(InfoActivity::class.java, R.id.rulesButton) }
        )) {
            // Resets the shared static configuration, so the second screen must set the ids itself
            // and cannot pass on what the first one left.
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
            val screen = start()
            // isLoading turns true once loadAd is called and never goes back.
            assertTrue(screen.findViewById<AdView>(R.id.adView).isLoading)
            assertEquals(testDevices, MobileAds.getRequestConfiguration().testDeviceIds)
        }
    }

    @Test
    fun upArrowNavigatesToLauncher() {
        val activity = open(R.id.cowButton)
        // Robolectric does not model the task stack that navigateUpTo works on: the up arrow is
        // checked to be shown and handled, with the launcher as the parent it goes to.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        // The parent intent comes from the activity's declared parent, which must be MainActivity.
        assertEquals(MainActivity::class.java.name, activity.supportParentActivityIntent!!.component!!.className)
    }
}
