// Stand-in for the StartApp SDK, an ad service: only the members the app calls. Nothing reaches a
// network; a shown ad reports itself displayed and then hidden at once.
package com.startapp.android.publish.adsCommon

import android.content.Context
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener

open class Ad

class StartAppAd(context: Context) : Ad() {
    fun showAd(listener: AdDisplayListener): Boolean {
        listener.adDisplayed(this)
        listener.adHidden(this)
        return true
    }
}
