/*
 * Wraps a File as a DragList tree node whose type is isDirectory, with flags for selection and
 * target-folder marking.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import com.wonshinhyo.dragrecyclerview.DragList
import com.wonshinhyo.dragrecyclerview.ImpType

import java.io.File
import java.net.URI

class ItemFile : File, ImpType {

    override fun getType(): Boolean = isDirectory

    var isTargetFolder = false
    var isSelected = false

    override fun getChilds(): DragList<ImpType>? {
        if (!getType())
            return null
        else {
            val list = DragList<ImpType>()
            // listFiles is read on every call, so the children reflect the directory at that
            // moment rather than a cached list.
            listFiles().forEach {
                list.add(ItemFile(it))
            }
            return list
        }
    }

    constructor(path: String): super(path)

    constructor(uri: URI): super(uri)

    constructor(file: File): super(file.toURI())

    constructor(parent: String, child: String): super(parent, child)
}
