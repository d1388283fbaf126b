/*
 * Hosts the full-screen WebView that shows the web portal, and picks which portal URL to open from
 * the launch intent, stored attribution values and build flags. onCreate only configures the view
 * and its permission handling, then starts the attribution SDKs whose ready callbacks call
 * loadWebViewWithAttribution. onNewIntent calls that same loader. Each call picks a target URI,
 * normalises its host and isApp parameter, installs a fresh WebViewClient, and loads the page. A
 * SharedPreferences flag tells the SDK setup whether this is a first launch, and it is cleared
 * only after the first load.
 */
package com.elmedor.app

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.webbridge.AdjustBridge
import com.elmedor.app.utils.AdjustHelper
import com.elmedor.app.utils.AdjustHelperInitOptions
import com.elmedor.app.utils.ApkUpdateManager
import com.elmedor.app.utils.AppsFlyerHelper
import com.elmedor.app.utils.Constants
import com.elmedor.app.utils.JSInterfaces
import com.elmedor.app.utils.Utils

class MainActivity : ComponentActivity() {

    /**
     * Used as the host of every URL built here, as the host that other portal hosts are rewritten
     * to, and as an Adjust init option.
     */
    private val defaultAuthority = "app-portal.example"
    private lateinit var webView: WebView
    private lateinit var loadingLayout: RelativeLayout
    private lateinit var loadingSpinner: ProgressBar
    /**
     * Stays empty until the Adjust ad id callback fills it, so pages that finish loading earlier
     * get no footer suffix.
     */
    private var adjustAdId: String = ""

    /**
     * Enabled from the start, so Back walks the WebView history and only closes the activity once
     * there is no page to go back to.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * Defaults to true when the key has never been written, and stays true until the first
     * loadWebViewWithAttribution run stores false.
     */
    private fun isFirstLaunch(): Boolean {
        val sharedPrefs = getSharedPreferences(packageName, MODE_PRIVATE)
        return sharedPrefs.getBoolean("is_first_time_launch", true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        hideNavigateBar()

        webView = findViewById(R.id.webView)
        loadingLayout = findViewById(R.id.loadingLayout)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        // Enable JavaScript
        webView.settings.javaScriptEnabled = true
        // Enable DOM storage
        webView.settings.domStorageEnabled = true
        // Pages can reach JSInterfaces through the JavaScript object named AndroidInterface.
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true
        // An https page may not load any http subresource.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.addJavascriptInterface(JSInterfaces(), "AndroidInterface")
        // Enable third-party cookies
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        Log.d("WebView", "✅ Handle Web Push Notifications")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                // If any requested resource is protected media or the notification resource, only
                // those are granted. If none match, the whole request is denied.
                runOnUiThread {
                    if (request != null) {
                        val granted = request.resources.filter {
                            it == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID || it == "android.webkit.resource.NOTIFICATION"
                        }
                        if (granted.isNotEmpty()) {
                            request.grant(granted.toTypedArray())
                            Log.d("WebView", "✅ Web Push Notifications Granted")
                        } else {
                            // Deny permission
                            request.deny()
                            Log.d("WebView", "❌ Web Push Notifications Denied")
                        }
                    } else {
                        Log.e("WebView", "⚠️ PermissionRequest is null")
                    }
                }
            }
        }

        if (BuildConfig.ADJUST_APP_TOKEN.isNotEmpty()) {
            AdjustHelper.initialize(
                this,
                AdjustHelperInitOptions().apply {
                    // Read before any page load, so on the very first run the SDK sees true even
                    // though loading clears the flag soon after.
                    firstLaunch = isFirstLaunch()
                    appToken = BuildConfig.ADJUST_APP_TOKEN
                    defaultAuthority = this@MainActivity.defaultAuthority
                    defaultChannelId = BuildConfig.DEFAULT_CHANNEL_ID
                },
                {
                    // The ad id arrives asynchronously and may land after the page load started on
                    // the next line.
                    Adjust.getAdid { adid ->
                        Log.d("WebView", "My AdID: $adid")
                        adjustAdId = adid
                    }
                    loadWebViewWithAttribution()
                }
            )
        }

        if (BuildConfig.APPSFLYER_DEV_KEY.isNotEmpty()) {
            Log.d("AppsFlyer", "!!!!! AppsFlyer Dev Key is not empty")
            // Either SDK callback can trigger a load, so with both keys set the page may be built
            // and loaded twice.
            AppsFlyerHelper.init(this) {
                loadWebViewWithAttribution()
            }
        }

        // Add back navigation callback
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Check for updates
        ApkUpdateManager.checkForUpdates(this)
    }

    /**
     * The check ignores case, so "HTTPS" with an upper-case host passes. Any other scheme, or a
     * missing host, fails.
     */
    private fun isPortalUri(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "http" && scheme != "https") return false
        val host = uri.host?.lowercase() ?: return false
        return host == defaultAuthority || host == "ib.go.link" || host == "legacy-portal.example"
    }

    private fun hideNavigateBar() {
        // Lets content draw behind the system bars. With the transient behaviour below, a swipe
        // shows the hidden navigation bar for a short time.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Hide the navigation bar (bottom buttons)
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE


        }
    }

    private fun loadWebViewWithAttribution() {
        // Each value falls back to its default when nothing is stored. The deferred flag counts
        // only when the stored string is exactly "true".
        val channelId = Utils.getFromStorage(this, Constants.CHANNEL_ID_KEY, BuildConfig.DEFAULT_CHANNEL_ID)
        val utmSource = Utils.getFromStorage(this, Constants.UTM_SOURCE_KEY, Constants.DEFAULT_UTM_SOURCE)
        val isDeferred = Utils.getFromStorage(this, Constants.DEFERRED_DEEP, "false") == "true"

        val currentUri = intent?.data
        var targetUri: Uri? = currentUri
        if (currentUri != null) {
            Log.d("Adjust_", "🔔 Current Intent: $currentUri")
        }

        // Branches in priority order: fixed channel, then intent data, then a stored deferred URL,
        // then the default URL built with a stored or default query. A fixed channel ignores any
        // deep link and any stored channel.
        if (BuildConfig.IS_FIXED_CHANNEL_ID) {
            targetUri =
                "https://$defaultAuthority/${BuildConfig.DEFAULT_CHANNEL_ID}".toUri().buildUpon().encodedQuery("isApp=1")
                    .build()
        } else if (currentUri != null) {
            // Check if the App opened by a deep link which redirected via ib.go.link
            if (currentUri.host != null && currentUri.host == "ib.go.link") {
                // Only intent data from the redirect host is rewritten here. Other intent data
                // stays as received and goes through normalisation below. The adj_deep_link
                // parameter wins, and deep_link is read only when it is absent or empty.
                var adj_deep_link = currentUri.getQueryParameter("adj_deep_link")
                if (adj_deep_link.isNullOrEmpty()) adj_deep_link =
                    currentUri.getQueryParameter("deep_link")
                if (!adj_deep_link.isNullOrEmpty()) {
                    Log.d("WebView", "✅ Deep link found in current intent: $adj_deep_link")
                    // The decoded link is used only if isPortalUri accepts it. For example, a link
                    // to an unknown https host falls back to the default channel URL.
                    val decodeUri: Uri = Utils.urlDecode(adj_deep_link).toUri()
                    targetUri = if (isPortalUri(decodeUri)) {
                        decodeUri
                    } else {
                        Log.d("WebView", "⚠️ Deep link host not recognised, fallback to default url")
                        "https://$defaultAuthority/${channelId}?isApp=1&utm_source=${Utils.urlEncode(utmSource)}".toUri()
                    }
                } else {
                    Log.d(
                        "WebView",
                        "⚠️ Deep link NOT found in current intent, fallback to default url"
                    )
                    targetUri =
                        "https://$defaultAuthority/${channelId}?isApp=1&utm_source=${Utils.urlEncode(utmSource)}".toUri()
                }
            }
        } else if (isDeferred) {
            targetUri = Utils.getFromStorage(
                this,
                Constants.DEFERRED_URL,
                "https://$defaultAuthority/${channelId}?isApp=1&utm_source=${Utils.urlEncode(utmSource)}"
            ).toUri()
        } else {
            // The stored string replaces the whole query as already-encoded text. The default
            // becomes "?isApp=1&utm_source=" plus the encoded source.
            val deferredQueryString = Utils.getFromStorage(
                this,
                Constants.DEFERRED_QUERY,
                "isApp=1&utm_source=${Utils.urlEncode(utmSource)}"
            )
            targetUri =
                "https://$defaultAuthority/${channelId}".toUri().buildUpon().encodedQuery(deferredQueryString)
                    .build()
        }

        // Every branch above leaves targetUri non-null, because the intent branch keeps the
        // non-null intent data unless it assigns a new value.
        val uri = targetUri!!.let {
            var targetUri: Uri = it
            // Force https when the scheme is present but not http(s)
            if ((targetUri.scheme?.indexOf("http") ?: 0) < 0) {
                targetUri = targetUri.buildUpon().scheme("https").build()
            }
            // The redirect and legacy hosts are swapped for defaultAuthority, keeping the path and
            // query. This is how an accepted legacy deep link ends up on the main portal.
            if (targetUri.host != null && targetUri.host == "ib.go.link") {
                targetUri = targetUri.buildUpon().authority(defaultAuthority).build()
            }
            if (targetUri.host != null && targetUri.host == "legacy-portal.example") {
                targetUri = targetUri.buildUpon().authority(defaultAuthority).build()
            }

            return@let targetUri
        }.let { origin ->
            val isApp = origin.getQueryParameter("isApp");
            // Adds isApp=1 only when the parameter is missing or empty. An existing value such as
            // isApp=0 is kept.
            return@let if (isApp.isNullOrEmpty()) {
                origin.buildUpon().appendQueryParameter("isApp", "1").build()
            } else {
                origin
            }
        }

        val url = uri.toString()
        Log.d("WebView", "🔗 URL: $url")

        // A new client replaces the previous one on every load call, and it reads adjustAdId at
        // the time each page finishes.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val urlString = request?.url.toString()
                // A null scheme and the listed web schemes stay in the WebView. Any other scheme
                // is parsed as an intent with its component and selector cleared, so only
                // activities accepting the browsable category can open it.
                if (request?.url?.scheme !in listOf(null, "http", "https", "about", "data", "blob", "javascript", "file")) try {
                    // Phone, mail, store and intent links open in the app that handles them
                    startActivity(Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
                        .apply { component = null; selector = null })
                    return true
                } catch (e: Exception) {
                    Log.e("WebView", "❌ No app opens $urlString", e)
                }
                // Reached for web schemes and when no activity handled the intent. Returning true
                // after loading here keeps the WebView from loading the URL a second time.
                view?.loadUrl(urlString)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Append the Adjust ad id to the page footer
                if (adjustAdId.isNotEmpty()) {
                    // Appends the ad id to the last div of the footer element only if its text
                    // lacks the id, so repeated page finishes do not add it twice.
                    val javascript = """
                        javascript:
                        (function() {
                            var footer = document.querySelector("div.footerLogo___1wzR7")
                            if (footer) {
                                var lastChildDiv = footer.querySelector('div:last-child');
                                if (lastChildDiv) {
                                    if (lastChildDiv.textContent.indexOf('$adjustAdId') < 0) {
                                        lastChildDiv.textContent += ' $adjustAdId';
                                    }
                                }
                            }
                        })();
                        """

                    webView.evaluateJavascript(javascript, null)
                }
            }
        }

        // The loading overlay is hidden as soon as loading starts, not when the page finishes.
        loadingLayout.visibility = View.GONE
        webView.visibility = View.VISIBLE

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // Set cookie for the target domain
        cookieManager.setCookie("https://www.cookie-portal.example", "isApp=1; path=/; SameSite=Lax")

        // Writes the cookie to persistent storage before the page request goes out.
        cookieManager.flush()

        // The Adjust web bridge is registered on each call, so page scripts can reach Adjust only
        // when an app token is configured.
        if (BuildConfig.ADJUST_APP_TOKEN.isNotEmpty()) AdjustBridge.registerAndGetInstance(application, webView)

        // A load failure is only printed, and the first-launch flag below is still cleared.
        try {
            webView.loadUrl(url)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // mark no longer first launch after URL was loaded
        if (isFirstLaunch()) {
            getSharedPreferences(packageName, MODE_PRIVATE).edit { putBoolean("is_first_time_launch", false) }
        }
    }

    /**
     * setIntent must come first, because the loader reads the new link from intent.data and
     * rebuilds the page from it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadWebViewWithAttribution()
    }
}
