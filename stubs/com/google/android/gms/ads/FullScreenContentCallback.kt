// Stand-in for the Google Mobile Ads SDK, which no served package holds: no network, no ads.
package com.google.android.gms.ads

/**
 * Lacks the SDK's onAdClicked and onAdImpression.
 */
abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}
}
