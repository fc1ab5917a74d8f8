// Stand-in for the StartApp SDK, an ad service: only the members the app calls. Nothing reaches a
// network; a shown ad reports itself displayed and then hidden at once, or not displayed when no ad
// is ready.
package com.startapp.android.publish.adsCommon

import android.content.Context
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener

open class Ad

class StartAppAd(context: Context) : Ad() {
    fun showAd(listener: AdDisplayListener): Boolean {
        if (!adReady) {
            listener.adNotDisplayed(this)
            return false
        }
        listener.adDisplayed(this)
        listener.adHidden(this)
        return true
    }

    companion object {
        /** Whether an ad is there to show; only a test sets it false. */
        var adReady = true
    }
}
