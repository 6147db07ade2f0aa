/*
 * Shows scanned page images in a swipeable pager and lets the user delete, edit, sign, highlight,
 * share or export them as one PDF. The page list listImage is filled from the activity-scoped
 * SelectedImageViewModel, and every edit callback replaces one entry, refreshes the adapter and
 * posts the full path list back to that view model, so the shared list and the pager stay in step.
 * The current index pos is kept by the pager listener and used by delete and the signed-image
 * observer, while edit, sign and highlight read the pager's current item directly. Button clicks
 * reach the bound EditHandler, which runs slow steps in SimpleTask behind a loading indicator and
 * then replaces the container fragment. A billing helper created in onCreateView backs the
 * subscription prompt shown when sharing and the purchase check in onActivityResult.
 */
package com.norralix.pdfscannerfree.camscanner.ui.editimage

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.MyApp
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogRate
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogShare
import com.norralix.pdfscannerfree.camscanner.ads.interfaces.IClickDialog
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.IabResult
import com.norralix.pdfscannerfree.camscanner.ads.util.Inventory
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.asynctasks.SimpleTask
import com.norralix.pdfscannerfree.camscanner.core.PaperUtils
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentEditBinding
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.helpers.ToastUtils
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.DeleteFileDialog
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import com.norralix.pdfscannerfree.camscanner.ui.editimage.adapter.SlideImageAdapter
import com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditViewModel
import com.norralix.pdfscannerfree.camscanner.ui.folder.FolderFragment
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage
import com.norralix.pdfscannerfree.camscanner.ui.highlight.HighlightFragment
import com.norralix.pdfscannerfree.camscanner.ui.share.ShareFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.SelectSignFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.SignFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.SignDatabase
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignedViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Implements OnImageDone so EditImageFragment can hand back an edited page, and IClickDialog so
 * the share dialog created in onCreateView can report which button was pressed.
 */
class EditFragment : BaseFragment(), EditImageFragment.OnImageDone, IClickDialog {
    /**
     * Boolean clicks from the share dialog are ignored; only the string form below acts.
     */
    override fun onclick(check: Boolean) {

    }

    /**
     * Both recognised action strings start a subscription purchase with the product id read from
     * remote config under "key_free"; any other string, including null, does nothing. This
     * dereferences mBillingHelper, so it relies on onCreateView having run first.
     */
    override fun onclickString(check: String?) {
        if (check == "purchase_share") {
            ConstantsAds.buySubscription(
                activity!!, mBillingHelper!!,
                FbConfigs.getInstance().config.getString(
                    "key_free"
                )
            )
        } else if (check == "trial_share") {
            ConstantsAds.buySubscription(
                activity!!, mBillingHelper!!,
                FbConfigs.getInstance().config.getString(
                    "key_free"
                )
            )
        }
    }


    lateinit var binding: FragmentEditBinding
    /**
     * Bound into the layout as its click handler, so every button in fragment_edit is routed to
     * EditHandler.onClick.
     */
    private val handler: EditHandler = EditHandler()

    private var selectImageModel: SelectedImageViewModel? = null
    lateinit var model: EditViewModel
    private lateinit var signedViewModel: SignedViewModel
    var dialogShare: DialogShare? = null
    lateinit var adapter: SlideImageAdapter
    /**
     * The same list instance is handed to SlideImageAdapter, the PDF export and the share screen,
     * so it is only mutated in place (clear, addAll, set, removeAt) and never reassigned; a new
     * instance would leave the adapter showing stale pages.
     */
    var listImage = mutableListOf<MyFileImage>()

    var mBillingHelper: IabHelper? = null


    /**
     * Zero-based index of the page on screen; the counter shows it one-based, so pos 2 in a list
     * of 5 reads "3/5".
     */
    var pos = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity rather than this fragment, so SelectSignFragment, which is given
        // no callback, can return the signed image through this shared model.
        signedViewModel = ViewModelProviders.of(activity!!).get(SignedViewModel::class.java)
        signedViewModel.signModel.observe(this, Observer { signModel ->
            if (signModel != null) {
                // Replaces the page at pos, the page currently on screen, rather than any position
                // carried in the bundle sent to the signing screen.
                listImage[pos] = MyFileImage(signModel.filePath)
                adapter.notifyDataSetChanged()

                updateImageSelected()
                // Posting null consumes the event, so when the observer is re-attached or becomes
                // active again and LiveData redelivers its latest value, the same signed file is
                // not applied a second time.
                signedViewModel.signModel.postValue(null)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit, container, false)
        binding.lifecycleOwner = this
        // A fresh helper is built each time the view is created; buySubscription and
        // onActivityResult both dereference it, so it must exist before either runs.
        mBillingHelper = IabHelper(
            context,
            ConstantsAds.base64EncodedPublicKey
        )
        ConstantsAds.initSubscription(activity!!, mBillingHelper!!)
        // This first dialog reports to the fragment itself; the share button later replaces it
        // with one that reports to EditHandler, which acts the same way.
        dialogShare = DialogShare(context!!)
        dialogShare!!.setClick(this)
        return binding.root
    }


    /**
     * The adapter must be built before the observer below is registered, because the observer
     * calls notifyDataSetChanged as soon as the view model already holds a value.
     */
    override fun setupView() {
        adapter = SlideImageAdapter(listImage, activity!!)
        // The title joins the date as "MMM dd,yyyy" and the upper-cased "hh:mm a" time after "Scan
        // " and " at "; it later becomes the PDF file name. The counter starts from pos and the
        // list size at setup time.
        model = EditViewModel(
            "Scan "
                    + sdfDate.format(System.currentTimeMillis()) + " at " + sdfTime.format(System.currentTimeMillis()).toUpperCase(),
            (pos + 1).toString() + "/" + listImage.size.toString()
        )
        binding.infoEdit = model
        binding.handler = handler

        binding.viewPager.adapter = adapter
        val selectedImageViewModel = ViewModelProviders
            .of(activity!!)
            .get(SelectedImageViewModel::class.java)
        // Rebuilds every entry from the posted paths, and a null value empties the pager. Since
        // updateImageSelected posts back into this same LiveData, each edit makes a round trip
        // through here and the whole list is recreated from paths.
        selectedImageViewModel.selectedImages.observe(this, Observer { paths: ArrayList<String>? ->
            val list = paths ?: arrayListOf()
            listImage.clear()
            listImage.addAll(list.map { MyFileImage(it) })
            this.model.numberImage.value = (pos + 1).toString() + "/" + listImage.size.toString()
            adapter.notifyDataSetChanged()
        })
        // Needs the fragment's view to exist already, so setupView may only run after onCreateView
        // has returned.
        view!!.findViewById<ViewPager>(
            R.id.view_pager
        ).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps pos and the "n/total" counter in step with the page the user swiped to.
            override fun onPageSelected(position: Int) {
                pos = position
                this@EditFragment.model.numberImage.value = (pos + 1).toString() + "/" + listImage.size.toString()
            }

        })
    }

    /**
     * Looks up the activity-scoped model once and caches it; it is the same instance setupView
     * observes, so posts made here reach that observer.
     */
    private val imageModel: SelectedImageViewModel
        get() {
            if (selectImageModel == null) {
                selectImageModel = ViewModelProviders
                    .of(activity!!)
                    .get(SelectedImageViewModel::class.java)
            }
            return selectImageModel!!
        }

    /**
     * Collects each page's absolute path in list order and posts it; postValue delivers later on
     * the main thread, so the observer in setupView runs after this call returns, not inside it.
     */
    fun updateImageSelected() {
        val list = arrayListOf<String>()
        listImage.forEach {
            list.add(it.getAbsolutePath())
        }
        imageModel.selectedImages.postValue(list)
    }

    /**
     * The billing helper gets the result first; only when it does not consume it and the request
     * code is 1111 is billing set up again and the owned purchases queried.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mBillingHelper != null) {
            if (!mBillingHelper!!.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)
                if (requestCode == 1111) {
                    try {

                        mBillingHelper!!.startSetup(object :
                            IabHelper.OnIabSetupFinishedListener {
                            override fun onIabSetupFinished(result: IabResult) {
                                // A failed setup records NO_PAYMENT; a successful one queries
                                // inventory, and an IabAsyncInProgressException from an
                                // overlapping query is only printed.
                                if (result.isSuccess) {

                                    try {

                                        mBillingHelper!!.queryInventoryAsync(object :
                                            IabHelper.QueryInventoryFinishedListener {
                                            override fun onQueryInventoryFinished(
                                                result1: IabResult,
                                                inv: Inventory
                                            ) {
                                                // The paid product is checked before the free one,
                                                // so a user owning both is stored as
                                                // ALREADY_PAYMENT. Owning either closes an open
                                                // share dialog; owning neither leaves the stored PAY
                                                // value untouched.
                                                if (inv.hasPurchase(
                                                        FbConfigs.getInstance().config.getString(
                                                            "key_paid"
                                                        )
                                                    )
                                                ) {
                                                    MyPreferenceHelperAds.setString(
                                                        context,
                                                        MyPreferenceHelperAds.PAY,
                                                        ConstantsAds.ALREADY_PAYMENT
                                                    )
                                                    if (dialogShare!!.isShowing) {
                                                        dialogShare!!.dismiss()
                                                    }
                                                } else if (inv.hasPurchase(
                                                        FbConfigs.getInstance().config.getString(
                                                            "key_free"
                                                        )
                                                    )
                                                ) {
                                                    MyPreferenceHelperAds.setString(
                                                        context,
                                                        MyPreferenceHelperAds.PAY,
                                                        ConstantsAds.TRIAL_PAYMENT
                                                    )
                                                    if (dialogShare!!.isShowing) {
                                                        dialogShare!!.dismiss()
                                                    }
                                                }
                                            }
                                        })
                                    } catch (e: IabHelper.IabAsyncInProgressException) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    MyPreferenceHelperAds.setString(
                                        context,
                                        MyPreferenceHelperAds.PAY,
                                        ConstantsAds.NO_PAYMENT
                                    )
                                }
                            }
                        })

                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                return
            }

        }
    }

    /**
     * Replaces the container with the folder list and keeps this screen on the back stack under
     * the folder fragment's class name.
     */
    fun openPdfFolder() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.container, FolderFragment.newInstance())
            ?.addToBackStack(FolderFragment::class.java.simpleName)
            ?.commit()
    }

    /**
     * Receives layout clicks and the results of the highlight and sign screens, which are given
     * this handler as their callback.
     */
    inner class EditHandler :
        HighlightFragment.OnHighlightDone,
        SignFragment.OnSignedDone, IClickDialog {
        override fun onclick(check: Boolean) {

        }

        /**
         * Same purchase handling as the fragment's own onclickString; the share dialog built in
         * the share branch reports here.
         */
        override fun onclickString(check: String?) {
            if (check == "purchase_share") {
                ConstantsAds.buySubscription(
                    activity!!, mBillingHelper!!,
                    FbConfigs.getInstance().config.getString(
                        "key_free"
                    )
                )
            } else if (check == "trial_share") {
                ConstantsAds.buySubscription(
                    activity!!, mBillingHelper!!,
                    FbConfigs.getInstance().config.getString(
                        "key_free"
                    )
                )
            }
        }

        /**
         * The pos parameter shadows the fragment's pos, so the page replaced is the one the
         * signing screen reports, not necessarily the one on screen now.
         */
        override fun onSignDone(filePath: String, pos: Int) {
            listImage[pos] = MyFileImage(filePath)
            adapter.notifyDataSetChanged()
            updateImageSelected()
        }

        /**
         * Highlight result; handled exactly like a signed page.
         */
        override fun onDone(filePath: String, pos: Int) {
            listImage[pos] = MyFileImage(filePath)
            adapter.notifyDataSetChanged()
            updateImageSelected()
        }

        /**
         * Dispatches on the clicked view's id; each branch returns, so at most one action runs per
         * click.
         */
        fun onClick(view: View) {
            Utils.removeDoubleClick(view)
            if (view.id == binding.myimgDelete.id) {
                // The page at pos is removed only after the user confirms in the dialog. When
                // pages remain the counter is refreshed; when the last page is removed the empty
                // list is still posted, so the shared selection is cleared before the screen pops
                // off the back stack.
                DeleteFileDialog(activity!!, object : DeleteFileDialog.DialogDeleteListener {
                    override fun onOk() {
                        listImage.removeAt(pos)
                        if (listImage.isNotEmpty()) {
                            adapter.notifyDataSetChanged()
                            model.numberImage.value =
                                (pos + 1).toString() + "/" + listImage.size.toString()
                            updateImageSelected()
                        } else {

                            updateImageSelected()

                            fragmentManager?.popBackStack()

                        }
                    }
                }).show()
                return
            }

            if (view.id == binding.myimgEdit.id) {
                // Packs the current page's absolute path under "key_uri_bitmap" and the pager's
                // index under "key_position_bitmap", then opens EditImageFragment with that bundle
                // once the task completes.
                SimpleTask<Bundle>()
                    .setAction(object : SimpleTask.TaskAction<Bundle> {
                        override fun action(): Bundle {
                            var bundle = Bundle()
                            var uri = ""
                            binding.viewPager.let {
                                uri = listImage[it.currentItem].getAbsolutePath()

                            }
                            bundle.putString("key_uri_bitmap", uri)
                            bundle.putInt("key_position_bitmap", binding.viewPager.currentItem)
                            return bundle
                        }

                    })
                    .setTaskListener(object : SimpleTask.OnTaskListener<Bundle> {
                        override fun onStart() {
                            this@EditFragment.showLoading()
                        }

                        override fun onComplete(result: Bundle) {
                            this@EditFragment.hideLoading()
                            openNextFragment(result)
                        }
                    })
                    .execute()
                return
            }

            // Chooses between drawing a new signature and picking a saved one, depending on
            // whether any signatures are stored.
            if (view.id == binding.myimgSign.id) {
                // A new signature is created only when none is saved yet
                var isOpenCreateSign = true

                SimpleTask<Bundle>().setAction(object : SimpleTask.TaskAction<Bundle> {
                    override fun action(): Bundle {
                        // Reads the saved signatures inside the task's action; isOpenCreateSign is
                        // written there and read later in onComplete, so the choice is made only
                        // after the query has finished.
                        val signs: List<Sign>? = SignDatabase.getInstance(context!!.applicationContext)
                            .signDao()
                            .getSignsDirectly()
                        if (signs != null && signs.isNotEmpty()) {
                            isOpenCreateSign = false
                        }
                        var bundle = Bundle()

                        var uri = ""
                        binding.viewPager.let {
                            uri = listImage[it.currentItem].getAbsolutePath()
                        }
                        bundle.putString("key_uri_bitmap", uri)
                        bundle.putInt("key_position_bitmap", binding.viewPager.currentItem)
                        return bundle
                    }
                })
                    .setTaskListener(object : SimpleTask.OnTaskListener<Bundle> {
                        override fun onStart() {
                            this@EditFragment.showLoading()
                        }

                        override fun onComplete(result: Bundle) {
                            this@EditFragment.hideLoading()
                            // SignFragment receives this handler and reports through onSignDone;
                            // SelectSignFragment receives no callback, and its result arrives
                            // through SignedViewModel, observed in onCreate.
                            if (isOpenCreateSign) {
                                var fragment = SignFragment(this@EditHandler)
                                fragment.arguments = result
                                activity!!.supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.container, fragment, SignFragment.TAG)
                                    .addToBackStack(null)
                                    .commit()
                            } else {
                                val fragment = SelectSignFragment()
                                fragment.arguments = result
                                fragmentManager
                                    ?.beginTransaction()
                                    ?.replace(R.id.container, fragment)
                                    ?.addToBackStack(null)
                                    ?.commit()
                            }

                        }
                    })
                    .execute()
                // The flag is set as soon as signing is started, before the task finishes; the
                // confirm branch later reads and clears it.
                MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.Click_Key, true, context)

                return
            }

            if (view.id == binding.myimgHighlight.id) {
                var uri = ""
                binding.viewPager.let {
                    uri =
                        listImage[it.currentItem].getAbsolutePath()
                }
                var bundle = Bundle()
                bundle.putString("key_uri_bitmap", uri)
                bundle.putInt("key_position_bitmap", binding.viewPager.currentItem)
                pushFragment(HighlightFragment(this@EditHandler).also {
                    it.arguments = bundle
                })
                MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.Click_Key, true, context)
                return
            }

            // Exports every page as a PDF named after the title text, then opens the PDF folder
            // once the export has finished.
            if (view.id == binding.llConfirm.id) {
                SimpleTask<Unit>()
                    .setAction(object : SimpleTask.TaskAction<Unit> {
                        override fun action() {
                            this@EditFragment
                                .exportPdf(binding.txtTimeScan.text.toString())
                        }

                    })
                    .setTaskListener(object : SimpleTask.OnTaskListener<Unit> {
                        override fun onStart() {
                            this@EditFragment.showLoading()
                        }

                        override fun onComplete(result: Unit) {
                            this@EditFragment.hideLoading()
                            openPdfFolder()
                        }
                    })
                    .execute()
                // Runs right after the export starts, without waiting for it. If the user has
                // rated, has no recorded payment (null or NO_PAYMENT, ignoring case) and a sign or
                // highlight click was flagged, the flag is cleared and VipActivity opens, so this
                // happens at most once per flagged click; if the user has not rated, the rate
                // dialog is shown instead.
                if (MyPreferenceHelperAds.getBooleanValue(
                        MyPreferenceHelperAds.RateSuccess,
                        context
                    )
                ) {

                    val pay = MyPreferenceHelperAds.getString(
                        MyPreferenceHelperAds.PAY,
                        context
                    )
                    if (pay == null || pay.equals(ConstantsAds.NO_PAYMENT, true)) {
                        if (MyPreferenceHelperAds.getBooleanValue(
                                MyPreferenceHelperAds.Click_Key,
                                context
                            )
                        ) {
                            MyPreferenceHelperAds.putBooleanValue(
                                MyPreferenceHelperAds.Click_Key,
                                false, context
                            )
                            startActivity(Intent(context, VipActivity::class.java))
                        }
                    }
                } else {
                    DialogRate(context!!).show()
                }
                return
            }

            if (view.id == binding.myimgShare.id) {
                SimpleTask<List<File>>()
                    .setAction(object : SimpleTask.TaskAction<List<File>> {
                        override fun action(): List<File> {
                            // Returns the live page list as List<File>, which compiles because
                            // MyFileImage is a File subtype; ShareFragment receives that same list
                            // instance.
                            return listImage
                        }
                    })
                    .setTaskListener(object : SimpleTask.OnTaskListener<List<File>> {
                        override fun onStart() {
                            this@EditFragment.showLoading()
                        }

                        override fun onComplete(result: List<File>) {
                            this@EditFragment.hideLoading()
                            activity!!.supportFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.container,
                                    ShareFragment(result),
                                    SignFragment.TAG
                                )
                                .addToBackStack(null)
                                .commit()

                        }
                    })
                    .execute()


                // The stored count is read before it is incremented and a negative count is
                // treated as 0. A stored 0 shows the dialog and saves 1; stored 1 to 4 do not; a
                // stored 5 shows it again and saves 6, so unpaid users see it on the first share
                // and every fifth one after that.
                var countShare =
                    MyPreferenceHelperAds.getInt(MyPreferenceHelperAds.Click_Share, context)
                if (countShare < 0) {
                    countShare = 0
                }
                MyPreferenceHelperAds.setInt(
                    MyPreferenceHelperAds.Click_Share,
                    countShare + 1,
                    context
                )
                if (countShare % 5 == 0) {
                    val pay = MyPreferenceHelperAds.getString(
                        MyPreferenceHelperAds.PAY,
                        context
                    )
                    if (pay == null || pay.equals(ConstantsAds.NO_PAYMENT, true)) {
                        dialogShare = DialogShare(context!!)
                        dialogShare!!.setClick(this@EditHandler)
                        dialogShare!!.show()
                    }
                }
                return
            }

            // Pops this screen off the back stack, returning to the previous screen.
            if (view.id == binding.imgAdd.id) {
                activity?.apply {
                    supportFragmentManager?.popBackStack()
                }
            }
        }

    }

    /**
     * The edit screen gets this fragment as its OnImageDone callback, so its result comes back
     * through the fragment's onDone.
     */
    fun openNextFragment(bundle: Bundle) {
        var fragment = EditImageFragment(this)
        fragment.arguments = bundle

        pushFragment(fragment)
    }

    /**
     * Fixed to Locale.US, so the month name and AM/PM in the title, and therefore in the PDF file
     * name, do not change with the device language.
     */
    var sdfDate = SimpleDateFormat("MMM dd,yyyy", Locale.US)
    var sdfTime = SimpleDateFormat("hh:mm a", Locale.US)

    /**
     * Callback from EditImageFragment; it takes (pos, filePath) in the reverse order of the
     * handler callbacks and updates the list the same way.
     */
    override fun onDone(pos: Int, filePath: String) {
        listImage[pos] = (MyFileImage(filePath))
        adapter.notifyDataSetChanged()
        updateImageSelected()
    }

    /**
     * Clears the checkReminder preference whenever this fragment is destroyed.
     */
    override fun onDestroy() {
        Log.e("sdsdsdsdsdsdsds", "kjusdfhjklhkidfs")
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, context)
        super.onDestroy()

    }

    /**
     * Blocks while each page loads, so it must not run on the main thread; it is called from a
     * SimpleTask action. A name that is already taken gets a counter: with "Scan X.pdf" present it
     * tries "Scan X (2).pdf", then "(3)", and so on until a free name is found.
     */
    fun exportPdf(namePdf: String) {
        val parentFolder: File = this.parentFolder
        var file = File(parentFolder, "$namePdf.pdf")
        if (file.exists()) {
            var index = 2
            do {
                file = File(parentFolder, "$namePdf ($index).pdf")
                index++
            } while (file.exists())
        }

        // Create a document and write into it.
        val document = PdfDocument()
        // Each page and the box each image is fitted into share the A4 size from PaperUtils; the
        // width is truncated by toInt while the height is rounded.
        val pageWidth = PaperUtils.A4.width.toInt()
        val pageHeight = Math.round(PaperUtils.A4.height)
        // Specify an image size.
        val imageWidth = PaperUtils.A4.width.toInt()
        val imageHeight = Math.round(PaperUtils.A4.height)
        var pageNumber = 1
        for (image in listImage) {
            // Page numbers start at 1 and go up by one per image, in list order.
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas
            val paint = Paint()
            // The dark grey fill shows around an image that does not fill the page after fitting.
            paint.color = Color.DKGRAY
            canvas.drawPaint(paint)
            try {
                // Glide's submit().get() blocks the calling thread until the bitmap is decoded,
                // scaled with fitCenter to fit inside the page size.
                val bitmap = Glide
                    .with(context!!)
                    .asBitmap()
                    .load(image)
                    .override(imageWidth, imageHeight)
                    .fitCenter()
                    .submit()
                    .get()
                // Centres the fitted bitmap: one that is 100 pixels narrower than the page is
                // shifted 50 pixels right, and one of full height gets no vertical shift.
                canvas.translate(
                    (imageWidth - bitmap.width).toFloat() / 2,
                    (imageHeight - bitmap.height).toFloat() / 2
                )
                canvas.drawBitmap(bitmap, 0f, 0f, null)
            } catch (e: Exception) {
                Log.e(EditFragment.TAG, e.toString())
                e.printStackTrace()
            }
            // A picture that fails to load leaves its page grey; the page is still finished so
            // the next one can start.
            document.finishPage(page)
            pageNumber++
        }
        // use closes the stream whether or not writeTo throws; a write failure is shown as a
        // toast, and the document is closed afterwards in both cases.
        try {
            FileOutputStream(file).use { document.writeTo(it) }
            Log.e(EditFragment.TAG, "New file is saved at: " + file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showLong(context, "Something wrong: $e")
        }
        document.close()
    }

    /**
     * Uses the app's target folder only when its path lies under the default folder's path;
     * otherwise, or when the application is not MyApp, the PDF goes to the default folder.
     */
    private val parentFolder: File
        get() {
            val defaultFolder = FolderUtils.defaultFolder
            val applicationContext = context!!.applicationContext
            if (applicationContext is MyApp) {
                val dir = File(applicationContext.targetFileFolder)
                if (dir.absolutePath.contains(defaultFolder.absolutePath)) {
                    return dir
                }
            }
            return defaultFolder
        }

    /**
     * Replaces the container and adds the transaction to the back stack, so pressing back returns
     * to this screen.
     */
    private fun pushFragment(fragment: Fragment) {
        activity!!
            .supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Tag used for the export log messages.
         */
        val TAG = EditFragment::class.java.simpleName

        fun newInstance(): EditFragment = EditFragment()
    }
}
