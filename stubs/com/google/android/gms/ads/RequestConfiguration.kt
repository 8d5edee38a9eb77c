// Stand-in for the Google Mobile Ads SDK, which no served package holds: no network, no ads.
package com.google.android.gms.ads

/**
 * Unlike the SDK's, holds only test device ids.
 */
class RequestConfiguration private constructor(val testDeviceIds: List<String>) {

    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>): Builder {
            this.testDeviceIds = ArrayList(testDeviceIds)
            return this
        }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
