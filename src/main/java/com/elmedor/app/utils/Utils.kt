package com.elmedor.app.utils

import android.content.Context
import androidx.core.content.edit
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Storage and URL helpers, on the same SharedPreferences that MainActivity uses.
 */
object Utils {
    private fun preferences(context: Context) =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getFromStorage(context: Context, key: String, defaultValue: String): String =
        preferences(context).getString(key, defaultValue) ?: defaultValue

    fun saveToStorage(context: Context, key: String, value: String) {
        preferences(context).edit { putString(key, value) }
    }

    fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

    fun urlDecode(value: String): String = URLDecoder.decode(value, "UTF-8")
}
