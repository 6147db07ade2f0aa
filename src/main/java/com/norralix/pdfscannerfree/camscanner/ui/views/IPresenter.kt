/*
 * Empty marker interface; it declares no members for presenters to implement.
 */
package com.norralix.pdfscannerfree.camscanner.ui.views

interface IPresenter {}
