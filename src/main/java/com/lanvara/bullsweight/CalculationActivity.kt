/*
 * Estimates a cow's or goat's live weight and meat yield from the girth and length the user types,
 * then shows the result in a dialog with Bengali digits and an optional price calculation.
 * onCreate reads the animal kind from the launching Intent, sets the header image, starts banner
 * and interstitial ad loading, and wires up two unit spinners and the calculate button. The button
 * handler checks the input and converts centimetres to inches using the unit indexes the spinners
 * store in fields. It then applies the weight formula and passes formatted strings to one of two
 * dialog builders. Both dialogs reuse one layout, and their OK buttons show the interstitial held
 * in interstitialAd; dismissing that ad clears the field and starts the next load.
 */
package com.lanvara.bullsweight

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Locale

class CalculationActivity : AppCompatActivity() {

    /**
     * Holds the most recently loaded interstitial, or null while none is ready. The load callback
     * sets it, dismissal or load failure clears it, and both dialogs' OK buttons check it before
     * showing.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * onCreate replaces this with the Intent's "TYPE" extra. The calculation takes the cow branch
     * only for exactly "COW"; any other value gets the halving used for goats.
     */
    var animalType = "COW"
    /**
     * Spinner index for girth: 0 means inches and 1 means centimetres, matching the order of
     * unitList.
     */
    var girthUnit = 0
    /**
     * Uses the same index scheme for length. The starting 1 lasts only until the length spinner's
     * listener reports a selection and overwrites it.
     */
    var lengthUnit = 1

    /**
     * Requests one interstitial and, once it loads, attaches a content callback so that each
     * dismissal starts the next request. It is called from onCreate and otherwise only from that
     * dismissal callback.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            resources.getString(R.string.interstitial_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(loadedAd: InterstitialAd) {
                    interstitialAd = loadedAd
                    // Set the full-screen content callback
                    interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        }

                        override fun onAdShowedFullScreenContent() {
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // Reload the next interstitial ad
                            interstitialAd = null
                            loadInterstitialAd()
                        }
                    })
                }

                // A failed load leaves the field null and starts no new request, so the OK buttons
                // show no ad for the rest of this activity instance.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle failure to load an ad
                    interstitialAd = null
                }
            }
        )
    }

    /**
     * Builds a plain-text ACTION_SEND whose subject is the app name and whose body is the app name
     * plus a store listing address built from packageName. The user picks the receiving app
     * through a chooser.
     */
    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.app_name)
        )
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "${resources.getString(R.string.app_name)}\nhttps://play.google.com/store/apps/details?id=$packageName"
        )
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    /**
     * Whatever context the call returns becomes the base context. This runs before onCreate, so
     * every resources lookup below goes through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(f.a.a.a.g_2.c.a(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculation)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The launching Intent must carry a "TYPE" string extra, or the !! throws here. Only
        // "GOAT" changes the title and image; any other value keeps the toolbar's existing title
        // and gets the cow image.
        animalType = intent.getStringExtra("TYPE")!!
        if (animalType == "GOAT") {
            supportActionBar?.setTitle(resources.getString(R.string.goats_weight))
            val imageView = findViewById<ImageView>(R.id.imageView)
            imageView.setImageResource(R.drawable.goat)
        } else {
            val imageView = findViewById<ImageView>(R.id.imageView)
            imageView.setImageResource(R.drawable.goru3)
        }
        MobileAds.initialize(this) {}
        // The request configuration is set before the banner and interstitial requests below are
        // built, so both requests are made under it.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB", "E18CA2AA59270F83A9A6ED7673F6B5C9"))
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        val mAdView: AdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Load the interstitial ad
        loadInterstitialAd()

        // The order matters: index 0 is inches and index 1 is centimetres, which is what girthUnit
        // and lengthUnit are compared against in the calculate handler.
        val unitList = arrayOf(
            resources.getString(R.string.inches),
            resources.getString(R.string.centimeter)
        )
        val dataAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            unitList
        )
        val girthLabelSpinner = findViewById<Spinner>(R.id.girthLabelSpinner)
        girthLabelSpinner.adapter = dataAdapter
        val lengthSpinner = findViewById<Spinner>(R.id.lengthSpinner)
        // A single adapter serves both spinners, so they always list the same two units.
        lengthSpinner.adapter = dataAdapter
        girthLabelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Only the position is stored here. Conversion happens when calculate is pressed,
                // so a unit change made after typing still applies.
                girthUnit = i
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        lengthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                lengthUnit = i
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        val calculateButton = findViewById<Button>(R.id.calculateButton)
        calculateButton.setOnClickListener(object : View.OnClickListener {
            // Reads both fields afresh on every click, so each result reflects the current text
            // and spinner positions rather than any earlier calculation.
            override fun onClick(view: View) {
                var girthText = findViewById<EditText>(R.id.girthEditText).text.toString()
                girthText = girthText.trim()
                var lengthText = findViewById<EditText>(R.id.lengthEditText).text.toString()
                lengthText = lengthText.trim()
                var girth = 0.0
                var length = 0.0
                if (girthText.isNotEmpty()) {
                    girth = girthText.toDoubleOrNull() ?: 0.0
                }
                if (lengthText.isNotEmpty()) {
                    length = lengthText.toDoubleOrNull() ?: 0.0
                }
                // Empty or unreadable text (such as a lone ".") and an explicit zero are all treated
                // as missing. Girth is checked first, so only one prompt appears at a time.
                if (girth == 0.0) {
                    MessageHelper.show(
                        this@CalculationActivity,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.enter_girth)
                    )
                } else if (length == 0.0) {
                    MessageHelper.show(
                        this@CalculationActivity,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.enter_length)
                    )
                } else {
                    // The format-and-parse round trips below use Locale.US, so they read back in any
                    // device locale. A NumberFormatException would skip the return and fall through
                    // to the valid-number message after the catch.
                    try {
                        // Example: 150 cm times 0.393701 gives 59.055 in. Inch values pass through
                        // unchanged, because index 0 skips the multiplication.
                        if (girthUnit == 1) {
                            girth *= 0.393701 //converting cm to in
                        }
                        if (lengthUnit == 1) {
                            length *= 0.393701 //converting cm to in
                        }
                        // Girth squared times length over 660, with both in inches; the dialogs
                        // label the result in kg. Example: girth 60 and length 50 give 3600 × 50 /
                        // 660 = 272.727.
                        var weight = girth * girth * length / 660
                        if (animalType == "COW") {
                            // Cow meat is 62% of body weight, bracketed by a 60% to 65% range.
                            // With 272.727 these come to 169.091, 163.636 and 177.273.
                            var meat = 0.62 * weight
                            val minWeight = 0.6 * weight
                            val maxWeight = 0.65 * weight
                            // Each value is rounded in three steps, to 3, 2 and then 1 decimal,
                            // each rounding half up, so a carry can climb. For example, 2.2496
                            // becomes 2.250, then 2.25, then 2.3, where a single %.1f would give
                            // 2.2. In the running example, meat ends as 169.1 and weight as 272.7.
                            meat =
                                String.format(Locale.US, "%.3f", meat).toDouble()
                            meat = String.format(Locale.US, "%.2f", meat).toDouble()
                            meat = String.format(Locale.US, "%.1f", meat).toDouble()
                            weight =
                                String.format(Locale.US, "%.3f", weight).toDouble()
                            weight = String.format(Locale.US, "%.2f", weight).toDouble()
                            weight = String.format(Locale.US, "%.1f", weight).toDouble()
                            // The range ends go through the same three steps: 163.636 to 163.64 to
                            // 163.6, and 177.273 to 177.27 to 177.3.
                            val minWeight1 =
                                String.format(Locale.US, "%.3f", minWeight).toDouble()
                            val minWeight2 = String.format(Locale.US, "%.2f", minWeight1).toDouble()
                            val minWeight3 = String.format(Locale.US, "%.1f", minWeight2).toDouble()
                            val maxWeight1 =
                                String.format(Locale.US, "%.3f", maxWeight).toDouble()
                            val maxWeight2 = String.format(Locale.US, "%.2f", maxWeight1).toDouble()
                            val maxWeight3 = String.format(Locale.US, "%.1f", maxWeight2).toDouble()
                            // The first argument is the large meat figure with the kg label on its
                            // own line; the second and third build the total-weight line and the
                            // range sentence. The last argument is the already rounded 169.1, so
                            // the price is based on the figure shown.
                            showCowResultDialog(
                                toBengaliDigits(meat.toString()) + "\n" + resources.getString(R.string.kg),
                                resources.getString(R.string.total_body_weight) + " = " + toBengaliDigits(
                                    weight.toString()
                                ) + " " + resources.getString(R.string.kg),
                                resources.getString(R.string.possible) + " " + toBengaliDigits(
                                    minWeight3.toString()
                                ) + " " + " " + resources.getString(R.string.kg) + " " + resources.getString(
                                    R.string.from
                                ) + " " + toBengaliDigits(maxWeight3.toString()) + " " + resources.getString(
                                    R.string.kg
                                ) + " " + resources.getString(R.string.between),
                                meat
                            )
                        } else {
                            // Goats get half the body weight and no range. Example: girth 25 and
                            // length 20 give 625 × 20 / 660 = 18.939, so meat 9.4697 rounds to
                            // 9.470, 9.47 and then 9.5, and weight ends as 18.9.
                            var meat = weight / 2
                            meat =
                                String.format(Locale.US, "%.3f", meat).toDouble()
                            meat = String.format(Locale.US, "%.2f", meat).toDouble()
                            meat = String.format(Locale.US, "%.1f", meat).toDouble()
                            weight =
                                String.format(Locale.US, "%.3f", weight).toDouble()
                            weight = String.format(Locale.US, "%.2f", weight).toDouble()
                            weight = String.format(Locale.US, "%.1f", weight).toDouble()
                            showGoatResultDialog(
                                toBengaliDigits(meat.toString()) + "\n" + resources.getString(R.string.kg),
                                resources.getString(R.string.total_body_weight) + " = " + toBengaliDigits(
                                    weight.toString()
                                ) + " " + resources.getString(R.string.kg),
                                meat
                            )
                        }
                        return
                    } catch (ex: NumberFormatException) {
                    }
                    MessageHelper.show(
                        this@CalculationActivity,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.valid_num)
                    )
                }
            }
        })
    }

    /**
     * Returning true makes the inflated menu visible in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Only the share item is consumed here. Every other item, including the up arrow enabled in
     * onCreate, falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            shareApp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the cow result dialog from pre-formatted strings. meatKg stays numeric so the price
     * button can multiply it, and the dialog is not cancelable, so only the OK button closes it.
     */
    private fun showCowResultDialog(
        meat: String,
        totalStr: String,
        possible: String,
        meatKg: Double
    ) {
        val dialog = Dialog(this, R.style.Dialog)
        dialog.setContentView(R.layout.result)
        dialog.setCancelable(false)

        // Find your TextViews within the dialog layout
        val meatWeightTextView = dialog.findViewById<TextView>(R.id.meatWeightTextView)
        val totalTextView = dialog.findViewById<TextView>(R.id.totalTextView)
        val minMaxWeightTextView = dialog.findViewById<TextView>(R.id.minMaxWeightTextView)

        // Set values to the TextViews
        meatWeightTextView.text = meat
        totalTextView.text = totalStr
        minMaxWeightTextView.text = possible
        val okButton =
            dialog.findViewById<Button>(R.id.okButton)
        val showPriceButton =
            dialog.findViewById<Button>(R.id.showPriceButton)
        val priceEditText =
            dialog.findViewById<EditText>(R.id.priceEditText)
        val priceTextView =
            dialog.findViewById<TextView>(R.id.priceTextView)
        // Dismisses first, then shows the interstitial only if one has loaded; with none ready,
        // the dialog simply closes.
        okButton.setOnClickListener {
            dialog.dismiss()
            if (interstitialAd != null) {
                Toast.makeText(
                    this@CalculationActivity,
                    "Loading Ads.Please wait...",
                    Toast.LENGTH_SHORT
                ).show()
                interstitialAd?.show(this@CalculationActivity)
            }
        }
        showPriceButton.setOnClickListener {
            if (priceEditText.text.isEmpty()) {
                Toast.makeText(
                    this@CalculationActivity,
                    resources.getString(R.string.enter_price),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // A price of zero or below, or text that does not read as an Int, is rejected with the
            // same prompt used for an empty field.
            val price = priceEditText.text.toString().toIntOrNull() ?: 0
            if (price <= 0) {
                Toast.makeText(
                    this@CalculationActivity,
                    resources.getString(R.string.enter_price),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Price times meat is truncated by toInt, not rounded: a price of 3 with 9.5 kg gives
            // 28.5, shown as 28. The amount appears between a fixed leading label and a fixed
            // suffix.
            priceTextView.text =
                "\u09b8\u09ae\u09cd\u09ad\u09cd\u09af\u09be\u09ac\u09cd\u09af মূল্যঃ ${toBengaliDigits((price * meatKg).toInt().toString())} টাকা"
        }
        // Show the dialog
        dialog.show()
        // Adjust the window layout parameters to fit the dialog content
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Goat version of the same layout: it swaps the info text, hides the range line and shows the
     * price without the cow dialog's leading label. OK and price handling otherwise match the cow
     * dialog.
     */
    private fun showGoatResultDialog(
        meat: String,
        totalStr: String,
        meatKg: Double
    ) {
        val dialog =
            Dialog(this, R.style.Dialog)
        dialog.setContentView(R.layout.result)
        dialog.setCancelable(false)

        // Find your TextViews within the dialog layout
        val meatWeightTextView = dialog.findViewById<TextView>(R.id.meatWeightTextView)
        val totalTextView = dialog.findViewById<TextView>(R.id.totalTextView)
        val minMaxWeightTextView = dialog.findViewById<TextView>(R.id.minMaxWeightTextView)
        val infoTotalTextView = dialog.findViewById<TextView>(R.id.infoTotalTextView)
        // Only this dialog sets this view; the cow dialog leaves whatever text the shared layout
        // gives it.
        infoTotalTextView.text = resources.getString(R.string.info_goat)
        // Set values to the TextViews
        meatWeightTextView.text = meat
        totalTextView.text = totalStr
        // GONE rather than INVISIBLE, so the hidden line takes no space in the wrap-content
        // window.
        minMaxWeightTextView.visibility = View.GONE
        val showPriceButton =
            dialog.findViewById<Button>(R.id.showPriceButton)
        val priceEditText =
            dialog.findViewById<EditText>(R.id.priceEditText)
        val priceTextView =
            dialog.findViewById<TextView>(R.id.priceTextView)

        val okButton = dialog.findViewById<Button>(R.id.okButton)
        okButton.setOnClickListener {
            dialog.dismiss()
            if (interstitialAd != null) {
                Toast.makeText(
                    this@CalculationActivity,
                    "Loading Ads.Please wait...",
                    Toast.LENGTH_SHORT
                ).show()
                interstitialAd?.show(this@CalculationActivity)
            }
        }
        showPriceButton.setOnClickListener {
            if (priceEditText.text.isEmpty()) {
                Toast.makeText(
                    this@CalculationActivity,
                    resources.getString(R.string.enter_price),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Text beyond the Int range also gives null from toIntOrNull, so it falls back to 0
            // and is rejected by the check below.
            val price = priceEditText.text.toString().toIntOrNull() ?: 0
            if (price <= 0) {
                Toast.makeText(
                    this@CalculationActivity,
                    resources.getString(R.string.enter_price),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Example: a price of 500 with 9.5 kg of meat gives exactly 4750, so truncation
            // changes nothing here.
            priceTextView.text = "${toBengaliDigits((price * meatKg).toInt().toString())} টাকা"
        }
        // Show the dialog
        dialog.show()
        // Adjust the window layout parameters to fit the dialog content
        dialog.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Replaces each ASCII digit 0–9 with the Bengali digit of the same value, one digit at a time.
     * Every other character, such as the decimal point, passes through unchanged, so "169.1" keeps
     * its dot. Callers pass Double.toString output, which for values of ten million or more
     * contains an exponent letter that also passes through.
     */
    fun toBengaliDigits(input: String): String {
        var input = input
        input = input.replace('0', '০')
        input = input.replace('1', '১')
        input = input.replace('2', '২')
        input = input.replace('3', '৩')
        input = input.replace('4', '৪')
        input = input.replace('5', '৫')
        input = input.replace('6', '৬')
        input = input.replace('7', '৭')
        input = input.replace('8', '৮')
        input = input.replace('9', '৯')
        return input
    }
}
