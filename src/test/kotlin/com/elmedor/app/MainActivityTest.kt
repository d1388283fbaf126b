package com.elmedor.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.adjust.sdk.webbridge.AdjustBridge
import com.elmedor.app.utils.AppsFlyerHelper
import com.elmedor.app.utils.JSInterfaces
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val portalUrl = "https://app-portal.example/SS2201AA?isApp=1"
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity: MainActivity = controller.get()
    private val webView: WebView = activity.findViewById(R.id.webView)
    private val shadowWebView = shadowOf(webView)

    @Test
    fun startSetsUpOneSignalAndTheWebView() {
        assertTrue(OneSignal.isInitialized)
        assertEquals(LogLevel.WARN, OneSignal.Debug.logLevel)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        assertTrue(webView.settings.allowFileAccess)
        assertTrue(webView.settings.allowContentAccess)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        assertTrue(shadowWebView.getJavascriptInterface("AndroidInterface") is JSInterfaces)
        assertTrue(CookieManager.getInstance().acceptCookie())
    }

    @Test
    fun portalLoadsInAVisibleWebView() {
        assertEquals(portalUrl, shadowWebView.lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingLayout).visibility)
        assertEquals(View.VISIBLE, webView.visibility)
        assertTrue(shadowWebView.getJavascriptInterface("AdjustBridge") is AdjustBridge)
        assertEquals("isApp=1", CookieManager.getInstance().getCookie("https://www.cookie-portal.example"))
        val prefs = activity.getSharedPreferences(activity.packageName, 0)
        assertFalse(prefs.getBoolean("is_first_time_launch", true))
    }

    @Test
    fun linksOpenInsideTheWebView() {
        val link = "https://elsewhere.example/page"
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowWebView.webViewClient.shouldOverrideUrlLoading(webView, request))
        assertEquals(link, shadowWebView.lastLoadedUrl)
    }

    @Test
    fun footerScriptRunsOnlyOnceTheAdIdIsKnown() {
        shadowWebView.webViewClient.onPageFinished(webView, portalUrl)
        assertNull(shadowWebView.lastEvaluatedJavascript)

        MainActivity::class.java.getDeclaredField("adjustAdId").apply { isAccessible = true }.set(activity, "ad-1234")
        shadowWebView.webViewClient.onPageFinished(webView, portalUrl)
        assertTrue(shadowWebView.lastEvaluatedJavascript.contains("lastChildDiv.textContent += ' ad-1234'"))
    }

    @Test
    fun webPermissionRequestsGrantOnlyProtectedMediaAndNotifications() {
        fun answer(vararg resources: String): String {
            var outcome = "none"
            shadowWebView.webChromeClient.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin(): Uri = Uri.parse(portalUrl)
                override fun getResources() = arrayOf(*resources)
                override fun grant(granted: Array<out String>) { outcome = "granted " + granted.joinToString() }
                override fun deny() { outcome = "denied" }
            })
            shadowOf(Looper.getMainLooper()).idle()
            return outcome
        }
        assertEquals("granted " + PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, answer(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
        assertEquals("granted android.webkit.resource.NOTIFICATION", answer("android.webkit.resource.NOTIFICATION"))
        assertEquals("denied", answer(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        assertEquals("granted " + PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, answer(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID,
            PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE))
    }

    @Test
    fun backGoesBackInTheWebViewThenFinishes() {
        shadowWebView.pushEntryToHistory(portalUrl)
        shadowWebView.pushEntryToHistory("https://app-portal.example/page2")
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowWebView.goBackInvocations)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowWebView.goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newIntentIsTakenAndThePortalLoadedAgain() {
        webView.loadUrl("about:blank")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ib91app://open?deep_link=x"))
        controller.newIntent(link)
        assertEquals(link, activity.intent)
        assertEquals(portalUrl, shadowWebView.lastLoadedUrl)
    }

    @Test
    fun setUserDetailsLogsInAndTagsTheOneSignalUser() {
        val bridge = shadowWebView.getJavascriptInterface("AndroidInterface") as JSInterfaces
        bridge.setUserDetails("m-42", "Ann")
        assertEquals("m-42", OneSignal.User.externalId)
        val tags = OneSignal.User.getTags()
        assertEquals(mapOf("external_id" to "m-42", "user_name" to "Ann", "member_id" to "m-42", "name" to "Ann"),
            tags.filterKeys { it in setOf("external_id", "user_name", "member_id", "name") })
    }

    @Test
    fun appsFlyerInitCallsBackRightAfterStart() {
        var called = false
        AppsFlyerHelper.init(RuntimeEnvironment.getApplication()) { called = true }
        assertTrue(called)
    }
}
