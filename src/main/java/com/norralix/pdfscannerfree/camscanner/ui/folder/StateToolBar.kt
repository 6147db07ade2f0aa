/*
 * Lists the five modes that a FolderFragment toolbar can be in.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

enum class StateToolBar{
    NORMAL,
    SEARCHING,
    SELECTED_NORMAL,
    SELECTED_ALL,
    CHILD_FOLDER
}
