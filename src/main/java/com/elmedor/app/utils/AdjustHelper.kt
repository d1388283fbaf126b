package com.elmedor.app.utils

import android.content.Context
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent

/**
 * Starts the Adjust SDK and keeps what its attribution and deferred deep link tell in storage,
 * where MainActivity reads them.
 */
object AdjustHelper {
    private const val TAG = "Adjust_"

    fun initialize(context: Context, options: AdjustHelperInitOptions, callback: () -> Unit) {
        val appContext = context.applicationContext
        val config = AdjustConfig(appContext, options.appToken, AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setOnAttributionChangedListener { attribution ->
            saveAttribution(appContext, options, attribution)
        }
        if (options.firstLaunch) {
            config.setOnDeferredDeeplinkResponseListener { deeplink ->
                Log.d(TAG, "🔔 Deferred deep link: $deeplink")
                if (deeplink.host == options.defaultAuthority || deeplink.host == "ib.go.link") {
                    Utils.saveToStorage(appContext, Constants.DEFERRED_URL, deeplink.toString())
                    Utils.saveToStorage(appContext, Constants.DEFERRED_DEEP, "true")
                } else {
                    Log.d(TAG, "⚠️ Deferred deep link host not recognised, left alone")
                }
                // The portal opens the link itself, not the SDK.
                false
            }
        }
        Adjust.initSdk(config)
        // Runs right after the SDK is started: the server's answer may never come.
        callback()
    }

    private fun saveAttribution(context: Context, options: AdjustHelperInitOptions, attribution: AdjustAttribution) {
        Log.d(TAG, "✅ Attribution: $attribution")
        val network = attribution.network.orEmpty()
        val campaign = attribution.campaign.orEmpty()
        val utmSource = network.ifEmpty { Constants.DEFAULT_UTM_SOURCE }
        Utils.saveToStorage(context, Constants.UTM_SOURCE_KEY, utmSource)
        Utils.saveToStorage(context, Constants.CHANNEL_ID_KEY, campaign.ifEmpty { options.defaultChannelId })

        val query = StringBuilder("isApp=1&utm_source=${Utils.urlEncode(utmSource)}")
        mapOf(
            Constants.CAMPAIGN to campaign,
            Constants.ADGROUP to attribution.adgroup.orEmpty(),
            Constants.NETWORK to network
        ).forEach { (name, value) ->
            if (value.isNotEmpty()) query.append("&$name=${Utils.urlEncode(value)}")
        }
        Utils.saveToStorage(context, Constants.DEFERRED_QUERY, query.toString())
    }

    fun trackEvent(eventName: String, eventToken: String?) {
        if (eventToken.isNullOrEmpty()) {
            Log.d(TAG, "⚠️ No token for event $eventName, not sent")
            return
        }
        Adjust.trackEvent(AdjustEvent(eventToken))
    }
}
