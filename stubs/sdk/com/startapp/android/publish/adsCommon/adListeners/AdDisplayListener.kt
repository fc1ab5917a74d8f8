// Stand-in for the StartApp SDK's display listener, an ad service's type: the callbacks the app
// implements.
package com.startapp.android.publish.adsCommon.adListeners

import com.startapp.android.publish.adsCommon.Ad

interface AdDisplayListener {
    fun adHidden(ad: Ad)
    fun adDisplayed(ad: Ad)
    fun adNotDisplayed(ad: Ad)
    fun adClicked(ad: Ad)
}
