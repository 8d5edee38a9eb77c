// Stand-in for the Google Mobile Ads SDK, which no served package holds: no network, no ads.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A banner's place in a layout; a request is taken and stays loading, since no ad ever comes. */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var isLoading = false
        private set

    fun loadAd(adRequest: AdRequest) {
        isLoading = true
    }
}
