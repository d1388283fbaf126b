package com.elmedor.app

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import com.elmedor.app.utils.ApkUpdateManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApkUpdateManagerTest {
    private val apkBytes = ByteArray(4096) { it.toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base = "http://127.0.0.1:${server.address.port}"

    private fun serve(path: String, status: Int, body: ByteArray) {
        server.createContext(path) { exchange ->
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun startWithVersionFile(status: Int, json: String): MainActivity {
        serve("/version.json", status, json.toByteArray())
        serve("/app.apk", 200, apkBytes)
        server.start()
        System.setProperty(ApkUpdateManager.URL_PROPERTY, "$base/version.json")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppStart.awaitUpdateCheck()
        return activity
    }

    private fun outcome() = ShadowLog.getLogsForTag("ApkUpdateManager").joinToString { it.msg }

    @After
    fun stopServer() {
        System.clearProperty(ApkUpdateManager.URL_PROPERTY)
        server.stop(0)
    }

    @Test
    fun newerVersionOffersTheUpdateAndStartsTheInstaller() {
        val activity = startWithVersionFile(200, """{"versionCode": 1205, "versionName": "1.2.5", "apkUrl": "$base/app.apk"}""")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).message.contains("1.2.5"))

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var installer: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        while (installer == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            installer = shadowOf(activity).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("content://com.elmedor.app.fileprovider/updates/update.apk", installer.data.toString())
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apkBytes, File(activity.cacheDir, "updates/update.apk").readBytes())
    }

    @Test
    fun sameVersionShowsNoDialog() {
        startWithVersionFile(200, """{"versionCode": 1204, "versionName": "1.2.4", "apkUrl": "$base/app.apk"}""")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(outcome().contains("Up to date"))
    }

    @Test
    fun brokenAnswersShowNoDialog() {
        serve("/no-code.json", 200, """{"versionName": "9.9.9"}""".toByteArray())
        startWithVersionFile(500, """{"versionCode": 1300}""")
        assertTrue(outcome().contains("Update check failed"))

        ShadowLog.clear()
        System.setProperty(ApkUpdateManager.URL_PROPERTY, "$base/no-code.json")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppStart.awaitUpdateCheck()
        assertTrue(outcome().contains("No versionCode"))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
