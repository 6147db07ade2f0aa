package com.norralix.pdfscannerfree.camscanner.ui.sign.databases

import android.arch.persistence.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignDaoTest {

    @Test
    fun insertReplacesTheRowOfTheSameIdAndDeleteMatchesById() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SignDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.signDao()
        dao.insertSign(Sign("1", "first"))
        dao.insertSign(Sign("2", "other"))
        dao.insertSign(Sign("1", "second"))
        assertEquals(listOf(Sign("1", "second"), Sign("2", "other")), dao.getSignsDirectly()!!.sortedBy { it.id })

        dao.deleteSign(Sign("1", "whatever"))
        assertEquals(listOf(Sign("2", "other")), dao.getSignsDirectly())
        db.close()
    }
}
