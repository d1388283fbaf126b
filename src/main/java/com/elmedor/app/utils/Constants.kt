/*
 * Holds shared string keys for deferred link parts and attribution fields, plus a default value
 * for the utm source.
 */
package com.elmedor.app.utils

object Constants {
    const val DEFERRED_URL = "deferred_url"
    const val DEFERRED_DEEP = "deferred_deep"
    const val DEFERRED_QUERY = "deferred_query"
    const val UTM_SOURCE_KEY = "utm_source"
    const val CHANNEL_ID_KEY = "channel_id"
    const val CAMPAIGN = "campaign"
    const val ADGROUP = "adgroup"
    const val NETWORK = "network"
    const val DEFAULT_UTM_SOURCE = "Organic"
}
