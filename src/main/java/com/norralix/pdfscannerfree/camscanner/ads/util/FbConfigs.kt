package com.norralix.pdfscannerfree.camscanner.ads.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * One shared holder of the remote config, set by MyApp before any screen reads it.
 */
class FbConfigs private constructor() {

    lateinit var config: FirebaseRemoteConfig

    companion object {
        private val instance = FbConfigs()

        @JvmStatic
        fun getInstance() = instance
    }
}
