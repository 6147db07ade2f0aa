/*
 * Shows the given files in a two-column grid where each can be picked, above a horizontal row of
 * apps that can receive an image send, and sends the picked files to the app that is tapped. Each
 * file is wrapped in a MyShare in lstMyFile, a list that ShareAdapter shares. The adapter reports
 * each pick through onSelectedImage, which keeps myShareSelected and the counter label and
 * background in step. ShareHandler is bound to the layout and handles cancel and the select-all
 * toggle. The binding is made in onCreateView and must exist before setupView or either callback
 * touches it.
 */
package com.norralix.pdfscannerfree.camscanner.ui.share

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.StrictMode
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentShareBinding
import com.norralix.pdfscannerfree.camscanner.helpers.ToastUtils
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.ScannerDialog
import com.norralix.pdfscannerfree.camscanner.ui.share.adapter.AppShareAdapter
import com.norralix.pdfscannerfree.camscanner.ui.share.adapter.ShareAdapter
import java.io.File

/**
 * The files come in through the constructor, which is why the ValidFragment lint check is
 * suppressed. They are kept in the arguments too, so a fragment that the system makes again
 * with no arguments to its constructor has the same files.
 */
@SuppressLint("ValidFragment")
class ShareFragment(var list: List<File> = listOf()) : BaseFragment(),
    ShareAdapter.OnImageSelected, AppShareAdapter.IOnSelectAppShare {

    init {
        // The list is copied into an ArrayList because putSerializable needs a Serializable value.
        arguments = Bundle().apply { putSerializable(KEY_FILES, ArrayList(list)) }
    }

    private var adapter: AppShareAdapter? = null
    private lateinit var adapterImage: ShareAdapter
    /**
     * Given to the layout binding in onCreateView, so its methods are the targets of the layout's
     * clicks.
     */
    private val handler = ShareHandler()
    /**
     * Holds the picked subset of lstMyFile. Its size is compared with list.size to tell whether
     * every file is picked.
     */
    private var myShareSelected: MutableList<MyShare> = ArrayList()
    /**
     * Holds one MyShare per file, in list order. ShareAdapter gets this same list object, so
     * isPicked changes made here are visible to it.
     */
    private var lstMyFile: MutableList<MyShare> = ArrayList()
    private lateinit var binding: FragmentShareBinding

    companion object {
        val TAG = ShareFragment::class.java.simpleName
        private const val KEY_FILES = "key_files"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        list = arguments!!.getSerializable(KEY_FILES) as List<File>
    }


    override fun setupView() {

        // This intent is only used to look up apps. Its text extra is never sent.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, "This is my image to send.")
        intent.type = "image/*"

        list.forEach {
            lstMyFile.add(MyShare(it))
        }

        val packageManager = context!!.packageManager
        val resInfos = packageManager.queryIntentActivities(intent, 0)

        adapter = AppShareAdapter(resInfos, context, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvAppShare.adapter = adapter
        binding.rcvAppShare.layoutManager = layoutManager

        adapterImage = ShareAdapter(lstMyFile, context, this)

        binding.rcvImageShare.layoutManager = GridLayoutManager(context, 2)
        binding.rcvImageShare.adapter = adapterImage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share, container, false)
        binding.handler = handler
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onSelectAppShare(appInfo: ResolveInfo?) {
        // If nothing is picked, a dialog is shown and no intent is started.
        if (myShareSelected.size == 0) {
            ScannerDialog(activity!!).show()
        } else {
            shareImages(appInfo)
        }
    }

    private fun shareImages(appInfo: ResolveInfo?) {
        // Replaces the process VM policy with one built from an empty builder, so it detects
        // nothing when the file URIs leave the app.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                Utils.convertFilesToUris(myShareSelected)
            )
            // The wildcard type lets the receiver accept files of any kind.
            intent.type = "*/*"
            // A null appInfo leaves the intent implicit, so the system resolves the receiver.
            if (appInfo != null) {
                intent.component = ComponentName(
                    appInfo.activityInfo.packageName,
                    appInfo.activityInfo.name
                )
            }
            this.context!!.startActivity(intent)
        } catch (ex: Exception) {
            // Any failure here, such as no activity being able to handle the intent, ends in a
            // toast instead of a crash.
            ToastUtils.showLong(context, "Error : ${ex.message}")
        }
    }

    override fun onSelectedImage(myShare: MyShare) {
        // The item's current isPicked flag decides whether it is added to or removed from the
        // selection.
        if (myShare.isPicked) {
            myShareSelected.add(myShare)
        } else {
            myShareSelected.remove(myShare)
        }

        val textShare: String
        var resource: Drawable?

        if (myShareSelected.size == list.size) {
            textShare = getString(R.string.all_selected)
            resource = ContextCompat.getDrawable(context!!, R.drawable.bg_share_all)
        } else {
            if (myShareSelected.size == 0) {
                textShare = getString(R.string.share)
            } else {
                textShare = getString(R.string.amount_selected).format(myShareSelected.size)
            }
            resource = ContextCompat.getDrawable(context!!, R.drawable.bg_select_share)
        }

        binding.txtCountSelectShare.text = textShare
        binding.lnlShareAll.background = resource

    }

    inner class ShareHandler {

        fun onClickCancel() {
            fragmentManager?.popBackStack()
        }

        fun onClickShareAll() {

            var resource: Drawable?

            if (myShareSelected.size == list.size) {
                myShareSelected.clear()

                resource = ContextCompat.getDrawable(context!!, R.drawable.bg_select_share)
                binding.lnlShareAll.background = resource

                lstMyFile.forEach {
                    it.isPicked = false
                }
                binding.txtCountSelectShare.setText(R.string.share)

            } else {
                myShareSelected.clear()
                // Indexing lstMyFile by list.size relies on setupView having added one MyShare per
                // file.
                for (i in 0 until list.size) {
                    lstMyFile[i].isPicked = true
                    myShareSelected.add(lstMyFile[i])
                }

                binding.txtCountSelectShare.setText(R.string.all_selected)
                resource = ContextCompat.getDrawable(context!!, R.drawable.bg_share_all)
                binding.lnlShareAll.background = resource
            }

            // The isPicked flags were changed directly, so the grid must redraw to show them.
            adapterImage.notifyDataSetChanged()

        }

    }

}
