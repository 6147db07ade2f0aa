/*
 * Stores and reads boolean flags by key in one private preferences file; a key that was never set
 * reads as false.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.content.SharedPreferences

object MySharePref {

    fun setFirstTimePreview(key: String, flag: Boolean, context: Context) {
        val preference: SharedPreferences = context.getSharedPreferences("drink_water", Context.MODE_PRIVATE)
        var editor: SharedPreferences.Editor = preference.edit()
        editor.putBoolean(key, flag)
        // commit writes synchronously, so the flag is saved before the method returns.
        editor.commit()
    }
    fun getFirstTimePreview(key: String, context: Context) : Boolean? {
        val pref: SharedPreferences = context.getSharedPreferences("drink_water", Context.MODE_PRIVATE)
        return pref.getBoolean(key, false)
    }
}
