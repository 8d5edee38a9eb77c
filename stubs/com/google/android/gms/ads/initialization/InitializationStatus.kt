// Stand-in for the Google Mobile Ads SDK, which no served package holds: no network, no ads.
package com.google.android.gms.ads.initialization

/**
 * Unlike the SDK's, has no adapter status map.
 */
interface InitializationStatus
