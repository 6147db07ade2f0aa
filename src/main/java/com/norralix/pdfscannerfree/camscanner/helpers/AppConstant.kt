/*
 * Shared string constants that name the database, a storage folder and various keys; @JvmField
 * lets Java read the two non-const values as plain static fields.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

@JvmField
val SCANNED_RESULT = "scannedResult"

@JvmField
val KEEP_SELECTED_IMAGES = "keep_images"

const val DATABASE_NAME = "sign_db"
/**
 * FolderUtils uses this as the directory under external storage that holds its pdf, drive and temp
 * folders.
 */
const val FOLDER_NAME = "CamScanner"
const val TARGET_FOLDER_PATH = "target_path"

const val KEY_ID_SIGN = "KEY_ID_SIGN"
const val KEY_SIGN = "KEY_SIGN"

const val KEY_URI_BITMAP = "key_uri_bitmap"
const val KEY_POSITION_BITMAP = "key_position_bitmap"
const val KEY_FIRST_TIME_PREVIEW = "key_first_time_preview"

const val NEWS_ADS_PREFERENCES = "drink_water"
