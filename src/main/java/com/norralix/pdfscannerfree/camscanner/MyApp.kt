/*
 * Runs at process start to turn on debug logging, clear two scratch folders in the background and
 * connect Firebase Remote Config to the shared FbConfigs holder. FbConfigs gets the Remote Config
 * instance before the fetch starts, so the completion listener can reach it again through
 * getInstance(). Values from R.xml.default_config apply until a fetch succeeds and is activated.
 */
package com.norralix.pdfscannerfree.camscanner

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.logg.Logg
import me.logg.config.LoggConfiguration

class MyApp: Application() {

    /**
     * Starts as the absolute path of FolderUtils.defaultFolder; as a public var it can be
     * reassigned at runtime.
     */
    var targetFileFolder: String = FolderUtils.defaultFolder.absolutePath

    override fun onCreate() {
        super.onCreate()

        Logg.init(
            LoggConfiguration.Buidler()
                .setDebug(true)
                .build()
        )

        deleteTempFile()

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val fbConfigs = FbConfigs.getInstance()
        fbConfigs.config = mFirebaseRemoteConfig
        mFirebaseRemoteConfig.setDefaults(R.xml.default_config)

        // 3600 is the cache expiry in seconds, so values fetched within the last hour are reused;
        // a failed fetch leaves the defaults or the last activated values in place.
        mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener { task ->
            if (task.isSuccessful){
                val fbConfig1 = FbConfigs.getInstance()
                fbConfig1.config.activateFetched()
            }

        }
    }

    private fun deleteTempFile() {
        // Runs off the main thread in GlobalScope, so no lifecycle cancels it. Any exception is
        // swallowed, and a failure on the temp folder also skips the drive folder.
        GlobalScope.launch {
            try {
                val tempDir = FolderUtils.tempFolder
                FolderUtils.deleteRecursive(tempDir)

                val driveDir = FolderUtils.driveFolder
                FolderUtils.deleteRecursive(driveDir)


            } catch (e: Exception) {
            }
        }
    }
}
