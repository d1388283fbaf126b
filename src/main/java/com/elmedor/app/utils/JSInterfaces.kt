/*
 * Exposes methods that scripts in a WebView page can call, each forwarding data to push or
 * attribution SDKs and skipping any SDK whose build key is empty.
 */
package com.elmedor.app.utils

import android.util.Log
import android.webkit.JavascriptInterface
import com.elmedor.app.BuildConfig
import com.onesignal.OneSignal

class JSInterfaces {

    /**
     * Sends one event to up to three SDKs: a OneSignal tag named after the event with value
     * "true", Adjust with the optional token, and AppsFlyer with no context, where it is dropped
     * until launch succeeds.
     */
    @JavascriptInterface
    fun sendAdjustEvent(eventName: String, eventToken: String?) {
        Log.d("Adjust_", "🔔 Received event from GTM: { name: $eventName, token: $eventToken }")
        if (BuildConfig.ONESIGNAL_APP_ID.isNotEmpty()) {
            OneSignal.User.addTag(eventName, "true")
        }
        if (BuildConfig.ADJUST_APP_TOKEN.isNotEmpty()) {
            AdjustHelper.trackEvent(eventName, eventToken)
        }
        if (BuildConfig.APPSFLYER_DEV_KEY.isNotEmpty()) {
            AppsFlyerHelper.logEvent(null, eventName)
        }
    }

    /**
     * Logs in to OneSignal with memberId, then writes the id and name as tags under two sets of
     * keys, and does nothing when the OneSignal app id is empty.
     */
    @JavascriptInterface
    fun setUserDetails(memberId: String, userName: String) {
        Log.d("UserDetails_", "🔔 Received Member ID: $memberId, Name: $userName from WebView")
        if (BuildConfig.ONESIGNAL_APP_ID.isNotEmpty()) {
            OneSignal.login(memberId)
            OneSignal.User.addTag("external_id", memberId)
            OneSignal.User.addTag("user_name", userName)

            val userProperties = mapOf(
                "member_id" to memberId,
                "name" to userName
            )
            OneSignal.User.addTags(userProperties)

            Log.d("OneSignal", "✅ OneSignal Tags Updated: member_id=$memberId, user_name=$userName")
        }
    }
}
