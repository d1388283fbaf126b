package com.elmedor.app

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.elmedor.app.utils.ApkUpdateManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app under Robolectric as a phone would and prints what the screen shows; not a test.
 * mvn -q test -Dtest=AppStart [-Dlink=<deep link>] [-Dversion.check.url=<version file>]
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val link = System.getProperty("link")
        val intent = if (link.isNullOrEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // Granted at install on a phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        awaitUpdateCheck()

        val webView = activity.findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(webView)
        println("Started with: $intent")
        println("loadingLayout: ${visibility(activity.findViewById(R.id.loadingLayout))}")
        println("webView: ${visibility(webView)}")
        println("URL loaded: ${shadow.lastLoadedUrl}")
        val interfaces = listOf("AndroidInterface", "AdjustBridge")
            .mapNotNull { name -> shadow.getJavascriptInterface(name)?.let { "$name (${it.javaClass.name})" } }
        println("JavaScript interfaces: $interfaces")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        if (dialog != null && dialog.isShowing) {
            val shown = shadowOf(dialog)
            println("Dialog: ${shown.title} / ${shown.message} [${dialog.getButton(-1).text}] [${dialog.getButton(-2).text}]")
        } else {
            println("Dialog: none")
        }
        println("Update check: ${ShadowLog.getLogsForTag("ApkUpdateManager").joinToString { it.msg }}")
    }

    private fun visibility(view: View) = if (view.visibility == View.VISIBLE) "visible" else "gone"

    companion object {
        /** Idles the main looper until the update check that MainActivity started has logged its outcome. */
        fun awaitUpdateCheck(timeoutMs: Long = 15_000) {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (ShadowLog.getLogsForTag("ApkUpdateManager").isNotEmpty()) return
                Thread.sleep(20)
            }
            throw AssertionError("no outcome from ${ApkUpdateManager.URL_PROPERTY} check")
        }
    }
}
