/*
 * Room entity for the signs table, with a text id as the primary key and the signature image kept
 * as an encoded string; toString returns that string.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.databases

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "signs")
data class Sign(@PrimaryKey @ColumnInfo(name = "id") val id: String,
                val stringBitmap: String) {
    override fun toString(): String = stringBitmap

}
