/*
 * Shows a local PDF file in a WebView. The file path comes in through the argument Bundle built by
 * newInstance and is read into absolutePath in onCreate. After onCreateView has inflated the
 * binding, setupView sets the title to the file name and loads a file URL.
 */
package com.norralix.pdfscannerfree.camscanner.ui.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

import com.norralix.pdfscannerfree.camscanner.databinding.FragmentPdfWebViewBinding
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment

import java.io.File

class PdfViewerFragment : BaseFragment() {

    private lateinit var binding: FragmentPdfWebViewBinding
    private var absolutePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when the key is absent, and then setupView does nothing.
            absolutePath = it.getString(FILE_ABSOLUTE_PATH, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPdfWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupView() {
        absolutePath?.let {
            val file = File(it)
            binding.tvTitleFile.text = file.name
            binding.webViewPdf.settings.apply {
                javaScriptEnabled = true
                // Lets the page, loaded from a file URL, read files and reach other origins
                // through JavaScript.
                allowFileAccessFromFileURLs = true
                allowUniversalAccessFromFileURLs = true
                builtInZoomControls = true
            }
            binding.webViewPdf.webChromeClient = WebChromeClient()
            binding.webViewPdf.loadUrl(Uri.fromFile(file).toString())

        }

    }

    companion object {
        const val FILE_ABSOLUTE_PATH = "file_path"

        @JvmStatic
        fun newInstance(absolutePath: String) =
            PdfViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_ABSOLUTE_PATH, absolutePath)
                }
            }
    }
}
