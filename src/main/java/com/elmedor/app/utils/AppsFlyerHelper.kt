/*
 * Wraps the AppsFlyer SDK in one shared object: init configures and starts the SDK, and logEvent
 * forwards events only after the start request reports success. The conversion listener only
 * writes attribution results to the log. init must run before any event is logged, or events are
 * dropped.
 */
package com.elmedor.app.utils

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.elmedor.app.BuildConfig

object AppsFlyerHelper {
    private const val TAG = "AppsFlyer"

    private var initializedCallback: (() -> Unit)? = null

    /**
     * Set to true only in start's onSuccess and never reset, so if the launch fails every later
     * logEvent call returns early.
     */
    private var isInitialized = false

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
            Log.d(TAG, "✅ onConversionDataSuccess: $conversionData")
            conversionData.forEach { (key, value) -> Log.d(TAG, "> attribute: $key = $value") }
        }

        override fun onConversionDataFail(errorMessage: String) {
            Log.e(TAG, "⚠️ onConversionDataFail: $errorMessage")
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
            Log.d(TAG, "🔥 onAppOpenAttribution: $attributionData")
        }

        override fun onAttributionFailure(errorMessage: String) {
            Log.e(TAG, "⚠️ onAttributionFailure: $errorMessage")
        }
    }

    fun init(context: Context, callback: () -> Unit) {
        Log.d(TAG, "Initializing AppsFlyer...")
        initializedCallback = callback
        val appsflyer = AppsFlyerLib.getInstance()
        appsflyer.setDebugLog(true)
        appsflyer.init(BuildConfig.APPSFLYER_DEV_KEY, conversionListener, context)

        // start() is called after init
        appsflyer.start(context, BuildConfig.APPSFLYER_DEV_KEY, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                Log.d(TAG, "✅ Launch sent successfully")
                isInitialized = true
            }
            override fun onError(errorCode: Int, errorDesc: String) {
                Log.d(TAG, "⚠️ Launch failed to be sent:\n" +
                        "Error code: $errorCode\n" +
                        "Error description: $errorDesc")
            }
        })
        // The callback runs right after start is called, without waiting for onSuccess, so
        // isInitialized may still be false here and events logged from the callback can be
        // dropped.
        initializedCallback?.invoke()
    }

    fun logEvent(context: Context?, eventName: String, eventValues: Map<String, Any?>? = null) {
        // Events are discarded, not queued, until the launch has succeeded.
        if (!isInitialized) return
        val appsflyer = AppsFlyerLib.getInstance()
        appsflyer.logEvent(context, eventName, eventValues)
    }
}
