/*
 * Stand-in for Adjust's web bridge (com.adjust.sdk.webbridge), which no package registry serves.
 * It holds only the member that the app calls: it registers an instance on the WebView as the
 * JavaScript interface "AdjustBridge" and returns it. It forwards nothing to the Adjust SDK.
 */
package com.adjust.sdk.webbridge

import android.app.Application
import android.webkit.WebView

class AdjustBridge private constructor() {
    companion object {
        @JvmStatic
        fun registerAndGetInstance(application: Application, webView: WebView): AdjustBridge {
            val instance = AdjustBridge()
            webView.addJavascriptInterface(instance, "AdjustBridge")
            return instance
        }
    }
}
