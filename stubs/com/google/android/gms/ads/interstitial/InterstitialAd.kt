// Stand-in for the Google Mobile Ads SDK, which no served package holds: no network, no ads.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

/** Every load hands a new ad to onAdLoaded; show reports the ad shown, then dismissed. */
class InterstitialAd private constructor() {

    private var fullScreenContentCallback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        fullScreenContentCallback = callback
    }

    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            // Ignores the unit id and request and never fails; the SDK loads over the network and
            // may report failure.
            loadCallback.onAdLoaded(InterstitialAd())
        }
    }
}
