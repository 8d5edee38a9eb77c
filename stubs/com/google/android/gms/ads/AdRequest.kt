// Stand-in for the Google Mobile Ads SDK, which no served package holds: no network, no ads.
package com.google.android.gms.ads

class AdRequest private constructor() {

    /**
     * Unlike the SDK builder, offers only build.
     */
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
