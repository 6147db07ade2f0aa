/*
 * Thin pass-through over SignDao, kept as a singleton; the first DAO given to getInstance is kept
 * and later arguments are ignored.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.databases

class SignRepository private constructor(private val signDao: SignDao) {

    fun getSigns() = signDao.getSigns()

    fun getSign(signId: String) = signDao.getSign(signId)

    fun insertSign(sign: Sign) = signDao.insertSign(sign)

    fun deleteSign(sign: Sign) = signDao.deleteSign(sign)

    companion object {
        @Volatile
        private var instance: SignRepository? = null

        fun getInstance(signDao: SignDao) =
                instance ?: synchronized(this) {
                    instance ?: SignRepository(signDao).also { instance = it }
                }
    }
}
