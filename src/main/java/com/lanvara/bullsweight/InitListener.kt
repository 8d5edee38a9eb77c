package com.lanvara.bullsweight

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * The initialization result is ignored, and ad loading does not depend on it.
 */
internal class InitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Nothing to do once the ads SDK has started.
    }
}
