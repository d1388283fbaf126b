package com.elmedor.app

import android.app.Application
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GlobalApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // Only log OneSignal warnings and errors.
        if (BuildConfig.ONESIGNAL_APP_ID.isNotEmpty()) {
            OneSignal.Debug.logLevel = LogLevel.WARN

            // Initialize with your OneSignal App ID
            OneSignal.initWithContext(this, BuildConfig.ONESIGNAL_APP_ID)

            // Use this method to prompt for push notifications.
            CoroutineScope(Dispatchers.Main).launch {
                OneSignal.Notifications.requestPermission(false)
            }
        }
    }
}
