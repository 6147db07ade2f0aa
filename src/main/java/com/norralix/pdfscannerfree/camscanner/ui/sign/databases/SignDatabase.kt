/*
 * Keeps one process-wide Room database, the file sign_db, for Sign rows. It is built lazily with
 * double-checked locking so that concurrent first callers share one instance. Main-thread queries
 * are allowed, so the DAO can be called straight from UI code.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.databases

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

@Database(entities = [(Sign::class)], version = 1, exportSchema = false)
abstract class SignDatabase : RoomDatabase() {

    abstract fun signDao(): SignDao

    companion object {

        @Volatile
        private var instance: SignDatabase? = null

        fun getInstance(context: Context): SignDatabase {
            // Once the instance is built, the volatile read skips the lock; the second null check
            // inside synchronized stops two threads that both saw null from building it twice.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): SignDatabase {
            return Room.databaseBuilder(context, SignDatabase::class.java, "sign_db")
                    .allowMainThreadQueries()
                    .build()
        }
    }
}
