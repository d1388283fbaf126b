package com.elmedor.app.utils

class AdjustHelperInitOptions {
    var firstLaunch: Boolean = false
    var appToken: String = ""
    var defaultAuthority: String = ""
    var defaultChannelId: String = ""
}
