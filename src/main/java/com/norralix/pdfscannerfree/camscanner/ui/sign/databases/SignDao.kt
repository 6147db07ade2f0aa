/*
 * Room access to the signs table: a live list that re-emits when the table changes, a one-shot
 * list read, a single-row live query, and inserts and deletes.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.databases

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface SignDao {

    @Query("select * from signs")
    fun getSigns(): LiveData<List<Sign>>

    @Query("select * from signs")
    fun getSignsDirectly(): List<Sign>?

    @Query("select * from signs where id = :signId")
    fun getSign(signId: String): LiveData<Sign>

    /**
     * REPLACE means inserting a Sign whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(signs: List<Sign>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSign(sign: Sign)

    /**
     * Room finds the row to delete by primary key, so only the id of the passed Sign matters.
     */
    @Delete
    fun deleteSign(sign: Sign)

}
