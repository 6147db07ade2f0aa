/*
 * A plain File that also carries a mutable isPicked flag, starting false, usable with every File
 * constructor form.
 */
package com.norralix.pdfscannerfree.camscanner.ui.gallery.model

import java.io.File
import java.net.URI

class MyFileImage: File {

    var isPicked = false

    constructor(pathname: String) : super(pathname)
    constructor(parent: String, child: String) : super(parent, child)
    constructor(parent: File, child: String) : super(parent, child)
    constructor(uri: URI) : super(uri)

}
