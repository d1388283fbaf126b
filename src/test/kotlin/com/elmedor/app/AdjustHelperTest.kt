package com.elmedor.app

import android.Manifest
import android.net.Uri
import android.webkit.WebView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.AdjustTestOptions
import com.adjust.sdk.IActivityHandler
import com.elmedor.app.utils.AdjustHelper
import com.elmedor.app.utils.AdjustHelperInitOptions
import com.elmedor.app.utils.JSInterfaces
import com.elmedor.app.utils.Utils
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The Adjust SDK runs with its own test seam, AdjustFactory.setActivityHandler: the handler that
 * initSdk builds is a recorder, so the config that AdjustHelper hands over and the events it tracks
 * can be seen. The build's own app token is a placeholder that the SDK rejects as malformed, so these
 * tests start it with a well-formed one, and grant INTERNET as a phone does at install.
 */
@RunWith(RobolectricTestRunner::class)
class AdjustHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<Pair<String, Any?>>()
    private var callbackCount = 0

    @Before
    fun startAdjust() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        AdjustFactory.setActivityHandler(Proxy.newProxyInstance(
            IActivityHandler::class.java.classLoader, arrayOf(IActivityHandler::class.java)
        ) { _, method, args ->
            calls += method.name to args?.firstOrNull()
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as IActivityHandler)
    }

    @After
    fun tearDownAdjust() {
        Adjust.setTestOptions(AdjustTestOptions().apply { teardown = true; context = app })
        AdjustFactory.setActivityHandler(null)
    }

    private fun initialize(firstLaunch: Boolean): AdjustConfig {
        AdjustHelper.initialize(app, AdjustHelperInitOptions().apply {
            this.firstLaunch = firstLaunch
            appToken = "abcdefghijkl"
            defaultAuthority = "app-portal.example"
            defaultChannelId = "SS2201AA"
        }) { callbackCount++ }
        return calls.single { it.first == "init" }.second as AdjustConfig
    }

    private fun stored(key: String) = Utils.getFromStorage(app, key, "-")

    @Test
    fun initializeStartsTheSdkInProductionAndCallsBackOnce() {
        val config = initialize(firstLaunch = true)
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.environment)
        assertEquals(1, callbackCount)
    }

    @Test
    fun attributionIsStoredForThePortal() {
        val listener = initialize(firstLaunch = false).onAttributionChangedListener
        listener.onAttributionChanged(AdjustAttribution().apply {
            network = "Google Ads"; campaign = "CH77"; adgroup = "g&1"
        })
        assertEquals("Google Ads", stored("utm_source"))
        assertEquals("CH77", stored("channel_id"))
        assertEquals("isApp=1&utm_source=Google+Ads&campaign=CH77&adgroup=g%261&network=Google+Ads", stored("deferred_query"))

        listener.onAttributionChanged(AdjustAttribution())
        assertEquals("Organic", stored("utm_source"))
        assertEquals("SS2201AA", stored("channel_id"))
        assertEquals("isApp=1&utm_source=Organic", stored("deferred_query"))
    }

    @Test
    fun deferredLinksToThePortalAreStoredOnFirstLaunchOnly() {
        val listener = initialize(firstLaunch = true).onDeeplinkResponseListener
        assertFalse(listener.launchReceivedDeeplink(Uri.parse("https://other.example/x")))
        assertEquals("-", stored("deferred_url"))
        assertEquals("-", stored("deferred_deep"))

        assertFalse(listener.launchReceivedDeeplink(Uri.parse("https://ib.go.link/promo?a=1")))
        assertEquals("https://ib.go.link/promo?a=1", stored("deferred_url"))
        assertEquals("true", stored("deferred_deep"))

        tearDownAdjust()
        startAdjust()
        calls.clear()
        assertEquals(null, initialize(firstLaunch = false).onDeeplinkResponseListener)
    }

    @Test
    fun sendAdjustEventTagsOneSignalAndTracksTheEventOnlyWithAToken() {
        initialize(firstLaunch = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bridge = shadowOf(activity.findViewById<WebView>(R.id.webView))
            .getJavascriptInterface("AndroidInterface") as JSInterfaces

        bridge.sendAdjustEvent("deposit", "tok123")
        assertEquals("true", OneSignal.User.getTags()["deposit"])
        val tracked = calls.filter { it.first == "trackEvent" }.map { it.second as AdjustEvent }
        assertEquals(listOf("tok123"), tracked.map {
            AdjustEvent::class.java.getDeclaredField("eventToken").apply { isAccessible = true }.get(it)
        })

        bridge.sendAdjustEvent("signup", "")
        assertEquals("true", OneSignal.User.getTags()["signup"])
        assertEquals(1, calls.count { it.first == "trackEvent" })
    }
}
