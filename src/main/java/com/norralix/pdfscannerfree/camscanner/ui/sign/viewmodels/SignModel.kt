/*
 * Pairs a mutable file path with a mutable integer position.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels

class SignModel(var filePath: String, var position: Int)
