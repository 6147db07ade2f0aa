/*
 * Lists the files and subfolders of a current folder in a draggable list and lets the user open,
 * search, select, share, delete, rename and create entries, or start a scan, gallery import or
 * Drive import that targets that folder. The toolbarState LiveData decides which header is shown:
 * changeToolBarState writes it, and the observer set up in addObserve switches the layouts.
 * nbSelectedFile holds the selection count; taps and the adapter change it, and its observer moves
 * the toolbar between SELECTED_NORMAL, SELECTED_ALL and the state that came before the selection.
 * currFolder is the shared cursor: navigation moves it and updateAppFolder reloads the adapter
 * from it, or re-runs the search text while a search is active. The adapter is built only in
 * initAppFolder, after storage permission is granted, so any path that reads mAdapter depends on
 * that having run first.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.norralix.pdfscannerfree.camscanner.MyApp
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogRate
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogSave
import com.norralix.pdfscannerfree.camscanner.ads.interfaces.IClickDialog
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.helpers.KeyboardUtils
import com.norralix.pdfscannerfree.camscanner.helpers.NetworkUtils
import com.norralix.pdfscannerfree.camscanner.helpers.ToastUtils
import com.norralix.pdfscannerfree.camscanner.interfaces.INextFragment
import com.norralix.pdfscannerfree.camscanner.interfaces.OnRequestRenameListener
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseBackFragment
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.CreateFolderDialog
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.CreatePdfDialog
import com.norralix.pdfscannerfree.camscanner.ui.dialogs.DeleteFileDialog
import com.norralix.pdfscannerfree.camscanner.ui.drive.DrivePickerFragment
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import com.norralix.pdfscannerfree.camscanner.ui.gallery.MyGalleryFragment
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected
import com.norralix.pdfscannerfree.camscanner.ui.webview.PdfViewerFragment
import com.wonshinhyo.dragrecyclerview.DragList
import com.wonshinhyo.dragrecyclerview.DragRecyclerView
import com.wonshinhyo.dragrecyclerview.SimpleClickListener
import com.wonshinhyo.dragrecyclerview.SimpleDragListener

import java.io.File

/**
 * The fragment is its own listener for view clicks, search text changes, adapter folder callbacks,
 * rename requests and the save dialog, so all of those callbacks arrive in the methods below.
 */
class FolderFragment : BaseBackFragment(), View.OnClickListener, TextWatcher, FileAdapter.OnFolderListener,
    OnRequestRenameListener, IClickDialog {

    val TAG: String = FolderFragment::class.java.simpleName

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the storage
     * permission request.
     */
    private val RC_STORAGE = 100

    /**
     * Passed to FileAdapter in initAppFolder. Select-all, sharing, deletion and the SELECTED_ALL
     * check in the count observer all walk this list or compare against its size, so it must hold
     * the entries currently listed.
     */
    internal val data: DragList<ItemFile> = DragList()
    /**
     * Assigned only in initAppFolder, which runs after storage permission is granted.
     */
    internal lateinit var mAdapter: FileAdapter
    /**
     * Handed to each adapter in initAppFolder, so it is there for addObserve even before the
     * storage permission is granted.
     */
    internal var nbSelectedFile: MutableLiveData<Int> = MutableLiveData()
    /**
     * The folder being listed. It starts at FolderUtils.defaultFolder, and isCanBack compares it
     * with that same value to decide whether Back moves up one level or acts as the top level.
     */
    private var currFolder = FolderUtils.defaultFolder

    /**
     * Holds one StateToolBar value. The observer in addObserve turns each value into a set of
     * visible layouts, and onBackPress and the item click handlers branch on the current value.
     */
    internal var toolbarState: MutableLiveData<StateToolBar> = MutableLiveData()

    /**
     * Both animations are loaded in getAnimation during setupView and reused on every expand and
     * collapse of the FAB menu.
     */
    private var fabOpenAnim: Animation? = null
    private var fabCloseAnim: Animation? = null

    /**
     * Set only when the host context implements INextFragment, and cleared again in onDetach.
     */
    private var fragmentListener: INextFragment? = null

    /**
     * True between expandFabMenu and collapseFabMenu. The FAB click and onBackPress check it
     * first, so an open menu always closes before any other back handling.
     */
    private var isFabMenuOpen = false
    /**
     * Set true on entering SEARCHING and false on entering NORMAL. Selection and child-folder
     * states leave it unchanged, so it remembers that a search was open at the top level.
     * updateAppFolder, backToPreviousFolder and backToStateBeforeSelected read it to return to
     * search mode.
     */
    private var isSearchOnNormal = false

    /**
     * Created in onCreateView and created again each time the Drive entry shows it. Its button
     * presses come back to onclickString.
     */
    var dialogSave: DialogSave? = null
    /**
     * Created in onCreateView. onActivityResult returns early while it is still null, and
     * onclickString uses it with !!.
     */
    internal var mBillingHelper: IabHelper? = null

    /**
     * Called back by the save dialog. Both recognised tags start the same subscription purchase,
     * using the id that FbConfigs returns for key_free. Any other string is ignored.
     */
    override fun onclickString(check: String?) {
        if (check == "purchase_save") {
            ConstantsAds.buySubscription(activity!!, mBillingHelper!!, FbConfigs.getInstance().config.getString("key_free"))
        } else if (check == "trial_save") {
            ConstantsAds.buySubscription(activity!!, mBillingHelper!!, FbConfigs.getInstance().config.getString("key_free"))

        }
    }

    /**
     * Setting NORMAL before the view exists means the observer registered later in addObserve
     * receives NORMAL as its first value, because LiveData hands its current value to a new active
     * observer, and so lays out the normal toolbar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeToolBarState(StateToolBar.NORMAL)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The billing helper is created and subscription setup is started each time the view is
        // created, before the layout is inflated.
        mBillingHelper = IabHelper(
            context,
            ConstantsAds.base64EncodedPublicKey
        )
        ConstantsAds.initSubscription(activity!!, mBillingHelper!!)


        dialogSave = DialogSave(context!!)
        dialogSave!!.setClick(this)

        return inflater.inflate(R.layout.fragment_folder, container, false)
    }

    /**
     * addObserve needs viewLifecycleOwner and the inflated views, so it runs here rather than in
     * onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addObserve()
    }

    override fun onResume() {
        super.onResume()
        // Without the storage permission there is no list yet to update.
        if (::mAdapter.isInitialized) updateAppFolder(true)
        // Marks the FAB menu as closed on every resume, so the next FAB tap expands it.
        isFabMenuOpen = false
    }

    /**
     * Wires every clickable view to onClick and the search field to this TextWatcher. It then
     * either asks for storage permission, in which case initAppFolder runs later from
     * onRequestPermissionsResult, or builds the list right away.
     */
    override fun setupView() {
        getAnimation()

        view!!.findViewById<FloatingActionButton>(R.id.fab_folder).setOnClickListener(this)
        view!!.findViewById<ImageSelected>(R.id.img_search).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.txt_cancel).setOnClickListener(this)
        view!!.findViewById<AppCompatImageView>(R.id.img_clear).setOnClickListener(this)
        view!!.findViewById<ImageSelected>(R.id.img_add_new_folder).setOnClickListener(this)
        view!!.findViewById<AppCompatImageView>(R.id.ivBackElement).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.llDeleteSelected).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.llSelectedAll).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rll_opacity).setOnClickListener(this)
        view!!.findViewById<EditText>(R.id.edit_search).addTextChangedListener(this)
        view!!.findViewById<LinearLayout>(R.id.llShareSelected).setOnClickListener(this)

        view!!.findViewById<LinearLayout>(R.id.lnl_scanner).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.lnl_photo).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.lnl_drive).setOnClickListener(this)

        // Only the read permission is checked here, but the request asks for read and write
        // together under RC_STORAGE.
        if (ActivityCompat.checkSelfPermission(
                context!!, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), RC_STORAGE
            )
        } else {
            initAppFolder()
        }
    }

    /**
     * Order matters. An open FAB menu is closed first and nothing else happens. Otherwise the
     * result depends on the toolbar state: clear the selection, go up a folder, leave search, or
     * leave this screen.
     */
    override fun onBackPress() {
        if (isFabMenuOpen) {
            collapseFabMenu()
            return
        }
        when (toolbarState.value) {
            StateToolBar.SELECTED_NORMAL, StateToolBar.SELECTED_ALL -> {
                // Clears every isSelected flag and turns off selecting mode before the count is
                // reset, so the full refresh redraws the rows unselected.
                for (item in data) {
                    item.isSelected = false
                }

                mAdapter.isSelecting = false
                mAdapter.notifyDataSetChanged()
                // Writing 0 reaches the nbSelectedFile observer, which calls
                // backToStateBeforeSelected to restore the toolbar that was shown before the
                // selection. The check avoids a repeat notification when the count is already 0.
                if (nbSelectedFile.value != 0) {
                    nbSelectedFile.value = 0
                }
            }
            // In a child folder, Back moves currFolder up one level instead of leaving the screen.
            StateToolBar.CHILD_FOLDER -> backToPreviousFolder()
            StateToolBar.SEARCHING -> {
                // The observer runs synchronously on this write and clears isSearchOnNormal, so
                // the updateAppFolder call that follows lists the folder instead of re-running the
                // query.
                changeToolBarState(StateToolBar.NORMAL)
                updateAppFolder()
            }
            // At the top level, with no selection and no search, Back pops this fragment off the
            // back stack.
            StateToolBar.NORMAL -> fragmentManager?.popBackStack()
            else -> {
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Every change to the search text reloads with forceUpdate true, so typing never relies on
        // earlier results.
        searchByText(charSequence?.toString(), true)
    }

    /**
     * The text is trimmed first, so "  scan " searches for "scan". Null, empty or blank text lists
     * all of currFolder; any other keyword is searched for under currFolder by the adapter.
     */
    private fun searchByText(text: String?, forceUpdate: Boolean = false) {
        val keyword = text?.trim() ?: ""
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.updateByFolder(currFolder, forceUpdate)
        } else {
            mAdapter.searchFiles(currFolder, keyword, forceUpdate)
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is INextFragment) {
            this.fragmentListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.fragmentListener = null
    }

    /**
     * The billing helper sees the result first. Only results it does not consume go on to the
     * request-code check, where 1111 starts the helper setup again. An IllegalStateException from
     * that call is printed and ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mBillingHelper == null) return
        if (!mBillingHelper!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 1111) {
                try {
                    mBillingHelper!!.startSetup(IabHelper.OnIabSetupFinishedListener { })
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onDestroy() {
        // Sets the checkReminder preference to false whenever this fragment is destroyed.
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, context)
        super.onDestroy()
    }


    override fun onclick(check: Boolean) {

    }

    /**
     * One dispatcher for every view registered in setupView, keyed by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_folder -> {
                if (isFabMenuOpen) {
                    collapseFabMenu()
                } else {
                    expandFabMenu()
                }
            }

            // The dimming overlay is shown only while the menu is open, so tapping it closes the
            // menu.
            R.id.rll_opacity -> collapseFabMenu()

            // Clearing the field fires onTextChanged, which lists the whole current folder again.
            R.id.img_clear -> view!!.findViewById<EditText>(R.id.edit_search).setText("")

            R.id.img_add_new_folder -> addNewFolder()

            R.id.img_search -> {
                // Shows the search layout and starts from an empty query.
                changeToolBarState(StateToolBar.SEARCHING)
                view!!.findViewById<EditText>(R.id.edit_search).setText("")
            }

            // Deletion waits for confirmation. On OK, the count is reset first so the observer
            // restores the pre-selection toolbar while the state is still a selection state. The
            // items' isSelected flags are not cleared by this, which is how deleteSelectedFiles
            // still finds the chosen entries. The list is reloaded last.
            R.id.llDeleteSelected -> {
                DeleteFileDialog(context!!, object : DeleteFileDialog.DialogDeleteListener {
                    override fun onOk() {
                        mAdapter.isSelecting = false
                        nbSelectedFile.value = 0
                        backToStateBeforeSelected()
                        deleteSelectedFiles()
                        updateAppFolder(true)
                    }
                }).show()
            }

            // Cancel empties the query, hides the keyboard and switches to NORMAL, which clears
            // isSearchOnNormal. Then the plain folder listing is reloaded.
            R.id.txt_cancel -> {
                view!!.findViewById<EditText>(R.id.edit_search).setText("")
                KeyboardUtils.hideKeyboard(activity)
                changeToolBarState(StateToolBar.NORMAL)
                updateAppFolder()
            }

            // Toggles between all and none. With 5 items and 2 selected, a tap selects all 5 and
            // sets the count to 5; the observer sees 5 == data.size and switches to SELECTED_ALL.
            // Tapping again clears all 5 and sets 0, which restores the pre-selection toolbar.
            R.id.llSelectedAll -> {
                if (toolbarState.value == StateToolBar.SELECTED_ALL) {
                    for (item in data) {
                        item.isSelected = false
                    }
                    nbSelectedFile.value = 0
                    mAdapter.notifyDataSetChanged()
                } else {
                    for (item in data) {
                        item.isSelected = true
                    }
                    nbSelectedFile.value = data.size
                    mAdapter.notifyDataSetChanged()
                }
            }

            // Shares the selected entries in one chooser. Selected folders are expanded into every
            // file beneath them, and each file is exposed through a FileProvider content URI.
            R.id.llShareSelected -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
                intent.type = "application/pdf"
                val files = ArrayList<Uri>()
                val selectedFiles = getSelectedFile()
                for (file in selectedFiles) {
                    files.add(FileProvider.getUriForFile(context!!, "com.norralix.pdfscannerfree.camscanner.provider", file))
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                startActivity(Intent.createChooser(intent, getString(R.string.send_files_using)))
            }

            R.id.ivBackElement -> onBackPress()

            // The Drive import is gated by the stored PAY preference. If it is missing or equals
            // NO_PAYMENT (ignoring case), a fresh save dialog is shown; any other value opens the
            // Drive picker.
            R.id.lnl_drive -> {
                val ac = MyPreferenceHelperAds.getString(
                    MyPreferenceHelperAds.PAY,
                    context
                )
                if (ac != null) {
                    if (ac.equals(ConstantsAds.NO_PAYMENT, ignoreCase = true)) {
                        dialogSave = DialogSave(context!!)
                        dialogSave!!.setClick(this)
                        dialogSave!!.show()
                    } else {
                        KeyboardUtils.hideKeyboard(activity)
                        openGoogleDrive()
                    }
                } else {
                    dialogSave = DialogSave(context!!)
                    dialogSave!!.setClick(this)
                    dialogSave!!.show()
                }
            }

            R.id.lnl_scanner -> {
                KeyboardUtils.hideKeyboard(activity)
                openScannerFragment()
            }

            R.id.lnl_photo -> {
                KeyboardUtils.hideKeyboard(activity)
                openGalleryFragment()
            }
        }
    }

    /**
     * When the device is online, the container is replaced by a DrivePickerFragment that is given
     * currFolder's absolute path, and the change is added to the back stack so Back returns here.
     * When it is offline, only a toast is shown.
     */
    private fun openGoogleDrive() {
        if (NetworkUtils.isOnline(context!!)) {

            fragmentManager?.beginTransaction()
                ?.replace(R.id.container, DrivePickerFragment.newInstance(currFolder.absolutePath))
                ?.addToBackStack(DrivePickerFragment::class.java.simpleName)
                ?.commit()
        } else {
            ToastUtils.showShort(context, R.string.turn_on_network)
        }
    }

    /**
     * Prepares a scan that targets this folder and then unwinds navigation. It records currFolder
     * in MyApp, clears the shared image selection, and pops every back stack entry.
     */
    private fun openScannerFragment() {

        val appContext = context!!.applicationContext
        // The target folder is stored only when the application object is MyApp.
        if (appContext is MyApp) appContext.targetFileFolder = currFolder.absolutePath

        // Scoped to the activity, so other fragments of the same activity get this same ViewModel
        // and see the emptied selection.
        val selectedImageViewModel = ViewModelProviders.of(activity!!)
            .get(SelectedImageViewModel::class.java)

        selectedImageViewModel.selectedImages.value = arrayListOf()

        fragmentManager?.let {
            // popBackStack is queued rather than run immediately, so the entry count and indices
            // stay the same during the loop. Each inclusive pop removes entry i and every entry
            // above it.
            for (i in it.backStackEntryCount - 1 downTo 0) {
                val backEntry = it.getBackStackEntryAt(i)
                it.popBackStack(backEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    private fun openGalleryFragment() {
        // The gallery is opened with currFolder's path and added to the back stack, so Back
        // returns to this list.
        val fragment = MyGalleryFragment.newInstance(currFolder.absolutePath, false)
        fragmentManager?.beginTransaction()?.replace(R.id.container, fragment)
            ?.addToBackStack(fragment::class.java.simpleName)?.commit()
    }

    /**
     * A selected file is added as it is. A selected folder adds every file beneath it at any
     * depth, but not the folder itself. Selecting a.pdf and folder F, which holds b.pdf and
     * G/c.pdf, gives [a.pdf, b.pdf, c.pdf].
     */
    private fun getSelectedFile(): ArrayList<File> {
        val files = ArrayList<File>()
        for (item in data) {
            if (item.isSelected) {
                if (item.isFile()) files.add(item)
                else files.addAll(getFilesInFolder(item))
            }
        }
        return files
    }

    /**
     * Recurses depth first. A plain file returns a list with just that file, and each subfolder's
     * files are appended in the order listFiles gives them.
     */
    private fun getFilesInFolder(folder: File): ArrayList<File> {
        if (folder.isFile) return arrayListOf(folder)
        val list = ArrayList<File>()
        for (item in folder.listFiles()) {
            if (item.isFile) list.add(item) else list.addAll(getFilesInFolder(item))
        }
        return list
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again for a new view.
     */
    @SuppressLint("RestrictedApi")
    private fun addObserve() {
        // Each branch sets the visibility of the normal toolbar, the search bar, the selection
        // header, the FAB and the selection function bar. A view is changed only when its
        // visibility differs from the target.
        toolbarState.observe(viewLifecycleOwner, Observer {
            Log.e(TAG, "Tool bar state change: $it")
            when (it) {
                // NORMAL shows the normal toolbar and the FAB and hides search and all selection
                // UI. It also ends any remembered top-level search.
                StateToolBar.NORMAL -> {
                    isSearchOnNormal = false

                    if (view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility != View.VISIBLE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility = View.VISIBLE
                    }

                    if (view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility = View.GONE
                    }

                    if (view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility != View.GONE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility = View.GONE
                    }

                    if (view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility != View.VISIBLE) {
                        view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility = View.VISIBLE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility = View.GONE
                    }
                }
                // SEARCHING puts the search bar in place of the normal toolbar and keeps the FAB.
                // It also records that a search is open at the top level.
                StateToolBar.SEARCHING -> {
                    isSearchOnNormal = true

                    if (view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility != View.VISIBLE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility = View.VISIBLE
                    }

                    if (view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility != View.GONE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility = View.GONE
                    }

                    if (view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility != View.GONE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility = View.GONE
                    }

                    if (view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility != View.VISIBLE) {
                        view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility = View.VISIBLE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility = View.GONE
                    }
                }

                // A partial selection shows the selection header and the function bar and hides
                // the FAB. The title shows the count, and the select-all button gets the
                // unselected background.
                StateToolBar.SELECTED_NORMAL -> {
                    KeyboardUtils.hideKeyboard(activity)

                    if (view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility != View.VISIBLE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility = View.VISIBLE
                    }

                    if (view!!.findViewById<LinearLayout>(R.id.llSelectedAll).visibility != View.VISIBLE) {
                        view!!.findViewById<LinearLayout>(R.id.llSelectedAll).visibility = View.VISIBLE
                    }
                    if (view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility != View.GONE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility = View.GONE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility = View.GONE
                    }

                    if (view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility != View.GONE) {
                        view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility = View.GONE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility != View.VISIBLE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility = View.VISIBLE
                    }

                    // Reads the count at the moment the state is entered. Later counts within
                    // SELECTED_NORMAL are written by the count observer, because
                    // changeToolBarState does not re-emit the same state.
                    view!!.findViewById<TextView>(R.id.tvTitleSelected).text =
                        String.format(getString(R.string.amount_selected), nbSelectedFile.value)
                    view!!.findViewById<LinearLayout>(R.id.llSelectedAll)
                        .setBackgroundResource(R.drawable.file_not_selected_bg)
                }

                // Same layout as a partial selection, but with the all-selected title and the
                // selected background on the select-all button, so the next tap on it clears
                // everything.
                StateToolBar.SELECTED_ALL -> {
                    KeyboardUtils.hideKeyboard(activity)
                    if (view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility != View.VISIBLE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility = View.VISIBLE
                    }

                    if (view!!.findViewById<LinearLayout>(R.id.llSelectedAll).visibility != View.VISIBLE) {
                        view!!.findViewById<LinearLayout>(R.id.llSelectedAll).visibility = View.VISIBLE
                    }
                    if (view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility != View.GONE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility = View.GONE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility = View.GONE
                    }

                    if (view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility != View.GONE) {
                        view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility = View.GONE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility != View.VISIBLE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility = View.VISIBLE
                    }
                    view!!.findViewById<TextView>(R.id.tvTitleSelected).setText(R.string.all_selected)
                    view!!.findViewById<LinearLayout>(R.id.llSelectedAll)
                        .setBackgroundResource(R.drawable.file_selected_bg)
                }

                // A child folder reuses the selection header as a title bar. Select-all is made
                // INVISIBLE, which keeps its space, and the FAB stays available for adding to this
                // folder.
                StateToolBar.CHILD_FOLDER -> {
                    if (view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility != View.VISIBLE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutSelectedElement).visibility = View.VISIBLE
                    }

                    if (view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility != View.GONE) {
                        view!!.findViewById<RelativeLayout>(R.id.layoutNormalToolbar).visibility = View.GONE
                    }

                    if (view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility = View.GONE
                    }

                    if (view!!.findViewById<LinearLayout>(R.id.llSelectedAll).visibility != View.INVISIBLE) {
                        view!!.findViewById<LinearLayout>(R.id.llSelectedAll).visibility = View.INVISIBLE
                    }

                    if (view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility != View.VISIBLE) {
                        view!!.findViewById<FloatingActionButton>(R.id.fab_folder).visibility = View.VISIBLE
                    }
                    if (view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility != View.GONE) {
                        view!!.findViewById<LinearLayout>(R.id.layoutSelectedFunctions).visibility = View.GONE
                    }
                    // changeToolBarState always re-emits CHILD_FOLDER, so this title follows
                    // currFolder when moving from one child folder to another.
                    view!!.findViewById<TextView>(R.id.tvTitleSelected).text = currFolder.name
                }
                null -> {}
            }
        })
        // Examples with 4 listed items: counts 1 to 3 give SELECTED_NORMAL, 4 gives SELECTED_ALL,
        // and 0 turns selecting off and goes back to the earlier toolbar. A count of 0 outside a
        // selection state changes nothing, because backToStateBeforeSelected only acts in
        // selection states.
        nbSelectedFile.observe(viewLifecycleOwner, Observer { count ->
            // Keep the toolbar in line with the number of selected items
            if (count == null) return@Observer
            when {
                count <= 0 -> {
                    mAdapter.isSelecting = false
                    backToStateBeforeSelected()
                }
                // Compared with data.size, so this relies on data holding exactly the entries that
                // can be selected.
                count == data.size -> changeToolBarState(StateToolBar.SELECTED_ALL)
                else -> {
                    changeToolBarState(StateToolBar.SELECTED_NORMAL)
                    // The title is refreshed here because a move from 2 to 3 stays in
                    // SELECTED_NORMAL, and the toolbar observer would not run again.
                    view!!.findViewById<TextView>(R.id.tvTitleSelected).text =
                        String.format(getString(R.string.amount_selected), count)
                }
            }
        })
    }

    /**
     * Asks for a name and creates the folder inside currFolder, unless that name already exists
     * there. After a creation, if RateSuccess is set, the upgrade screen opens when PAY is missing
     * or equals NO_PAYMENT; if RateSuccess is not set, the rate dialog appears instead.
     */
    private fun addNewFolder() {
        val dialog = CreateFolderDialog(context!!)
        dialog.setOnCreateFolderListener(object : CreateFolderDialog.OnCreateFolderListener {
            override fun onCreateFolder(name: String) {
                try {
                    val newFolder = File(currFolder, name)
                    //Check duplicate folder
                    if (newFolder.exists()) {
                        ToastUtils.showShort(context, R.string.folder_exists)
                    } else {
                        // The forced reload comes straight after mkdir, so the new folder shows up
                        // in the list.
                        newFolder.mkdir()
                        updateAppFolder(true)
                        if (MyPreferenceHelperAds.getBooleanValue(
                                MyPreferenceHelperAds.RateSuccess,
                                context
                            )
                        ) {
                            val ac = MyPreferenceHelperAds.getString(
                                MyPreferenceHelperAds.PAY,
                                context
                            )
                            if (ac != null) {
                                Log.e("sdsdsds", "lkklkl")
                                if (ac.equals(ConstantsAds.NO_PAYMENT, ignoreCase = true)) {
                                    Log.e("sdsdsds", "lkklkl")
                                    startActivity(Intent(context, VipActivity::class.java))
                                }
                            } else {
                                Log.e("sdsdsds", "lkklkl12323")
                                startActivity(Intent(context, VipActivity::class.java))
                            }
                        } else {
                            val dialogRate = DialogRate(context!!)
                            dialogRate.show()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during creation or the follow-up screens is shown as a toast
                    // with its message.
                    ToastUtils.showShort(context, "Error: ${e.message}")
                }
                // Runs after success, a duplicate name or an error, so the dialog always closes
                // once a name is chosen.
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }


        })

        dialog.show()
    }

    /**
     * Does nothing at the default folder. Otherwise currFolder moves up one level. From
     * default/A/B it lands on default/A, and the state stays CHILD_FOLDER with a refreshed title.
     * From default/A it lands on default, and the state becomes SEARCHING or NORMAL.
     */
    private fun backToPreviousFolder() {
        if (isCanBack()) {
            currFolder = currFolder.parentFile
            if (isCanBack()) {
                changeToolBarState(StateToolBar.CHILD_FOLDER)
                updateAppFolder(true)
            } else {
                //When back off to default folder, it should worry about search earlier
                if (isSearchOnNormal) {
                    changeToolBarState(StateToolBar.SEARCHING)
                } else {
                    changeToolBarState(StateToolBar.NORMAL)
                }
                updateAppFolder(true)
            }
        }
    }


    /**
     * Called when the selection ends, for example from the count observer when the count reaches
     * 0. It acts only in a selection state: inside a child folder it returns to CHILD_FOLDER, and
     * at the default folder it picks between NORMAL and SEARCHING.
     */
    internal fun backToStateBeforeSelected() {
        if (toolbarState.value == StateToolBar.SELECTED_NORMAL || toolbarState.value == StateToolBar.SELECTED_ALL) {

            if (currFolder != FolderUtils.defaultFolder) {
                changeToolBarState(StateToolBar.CHILD_FOLDER)
            } else {
                //Check state if current toolbar state is normal
                if (view!!.findViewById<LinearLayout>(R.id.layoutSearch).visibility != View.VISIBLE && !isSearchOnNormal) {
                    changeToolBarState(StateToolBar.NORMAL)
                } else {
                    changeToolBarState(StateToolBar.SEARCHING)
                }
            }
        }
    }

    /**
     * Only the first result, the read permission, is checked. If it is denied, a toast is shown
     * and initAppFolder never runs, so mAdapter stays uninitialised.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initAppFolder()
            } else {
                Toast.makeText(context, R.string.can_not_open_folder, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * A value is written only when it changes, so the observer does not redo the layout for
     * nothing. CHILD_FOLDER is the exception and is always written: moving from A to A/B keeps
     * that state but must still update the title to B.
     */
    internal fun changeToolBarState(state: StateToolBar) {
        if (toolbarState.value != state) {
            toolbarState.value = state
        } else if (state == StateToolBar.CHILD_FOLDER) {
            toolbarState.value = state
        }
    }

    /**
     * File equality compares pathnames, so this is true for any currFolder whose path differs from
     * defaultFolder's.
     */
    private fun isCanBack(): Boolean {
        return currFolder != FolderUtils.defaultFolder
    }

    /**
     * Builds the adapter over data, shares the selection count with it, and sets up dragging,
     * click handling and the folder and rename callbacks. Everything that uses mAdapter depends on
     * this having run.
     */
    private fun initAppFolder() {
        mAdapter = FileAdapter(view!!.findViewById(R.id.recyclerview), data)
        // Set before any click handling is registered, so the adapter and this fragment update one
        // shared count that both observers react to.
        mAdapter.nbSelected = nbSelectedFile

        // The change duration is set to 0 right after, so notifyItemChanged on a selection toggle
        // redraws the row without the default cross-fade.
        view!!.findViewById<DragRecyclerView>(R.id.recyclerview).adapter = mAdapter

        (view!!.findViewById<DragRecyclerView>(R.id.recyclerview).itemAnimator)?.changeDuration =
            0
        // Drag is enabled both by the dragView handle and by long press, and swipe is enabled as
        // well.
        mAdapter.isHandleDragEnabled = true
        mAdapter.isLongPressDragEnabled = true
        mAdapter.isSwipeEnabled = true
        mAdapter.setHandleId(R.id.dragView)
        mAdapter.setOnItemBackListener(this)

        mAdapter.setOnItemClickListener(object : SimpleClickListener() {
            override fun onItemClick(v: View, position: Int) {
                super.onItemClick(v, position)

                // While something is selected, a tap toggles that item. Otherwise a tap opens a
                // folder in place or hands a file to another app.
                when (toolbarState.value) {
                    StateToolBar.SELECTED_NORMAL, StateToolBar.SELECTED_ALL -> {
                        selectedItem(position)
                    }
                    else -> {
                        // Returns silently when the position has no item.
                        val item = mAdapter.getItem(position) ?: return

                        //Folder click
                        if (item.isDirectory()) {
                            // currFolder is set before the state change, so the CHILD_FOLDER
                            // observer shows the new folder's name.
                            currFolder = item
                            //Hide the Keyboard when click folder in searching state
                            if (toolbarState.value == StateToolBar.SEARCHING) {
                                KeyboardUtils.hideKeyboard(activity)
                            }
                            changeToolBarState(StateToolBar.CHILD_FOLDER)
                            updateAppFolder(true)
                        } else {
                            openFileByOtherApp(item)
                        }
                    }
                }
            }

            // A long press outside a selection state starts a selection with just this item. The
            // count becomes 1 and the observer switches to SELECTED_NORMAL, or to SELECTED_ALL
            // when the list has exactly one item.
            override fun onItemLongClick(v: View?, position: Int) {
                super.onItemLongClick(v, position)
                when (toolbarState.value) {
                    StateToolBar.SELECTED_NORMAL, StateToolBar.SELECTED_ALL -> {
                        selectedItem(position)
                    }
                    else -> {
                        val item = mAdapter.getItem(position) ?: return

                        item.isSelected = true
                        nbSelectedFile.value = 1
                        mAdapter.isSelecting = true
                        // isSelecting is set before the full refresh, so every row redraws in
                        // selecting mode.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        mAdapter.setOnItemDragListener(object : SimpleDragListener() {
            override fun onMove(fromPosition: Int, toPosition: Int) {

            }

            // After every drop the list is rebuilt from the folder with forceUpdate true.
            override fun onDrop(fromPosition: Int, toPosition: Int) {
                updateAppFolder(true)
            }
        })

        mAdapter.setOnRenameListener(this)
    }

    /**
     * Opens a name dialog prefilled with the entry's name without its extension. A folder is
     * renamed to exactly the chosen name; a file keeps its last extension. If the name is
     * unchanged, the dialog just closes. An existing target or a failed renameTo shows a toast.
     * Otherwise the dialog closes and the list reloads.
     */
    override fun onItemRename(view: View, position: Int) {
        // Throws when the position has no item.
        val item = mAdapter.getItem(position)!!
        val dialog = CreatePdfDialog(view.context)
        dialog.setOnChoiceListener(object : CreatePdfDialog.OnDialogChoice {
            override fun onChoice(name: String) {
                //Rename work
                val parent = File(item.parent)
                if (item.isDirectory()) {
                    if (item.name == name) {
                        dialog.dismiss()
                        return
                    }
                    val newFile = File(parent, name)
                    if (newFile.exists()) {
                        ToastUtils.showShort(view.context, R.string.folder_exists)
                    } else if (!item.renameTo(newFile)) {
                        ToastUtils.showShort(view.context, R.string.rename_failed)
                    }
                } else {
                    // Only the text after the last dot is kept. For "scan.v2.pdf", entering
                    // "report" gives "report.pdf". For ".hidden", the dot is at index 0, so the
                    // extension is "hidden" and the result is "report.hidden".
                    val dotIndex = item.name.lastIndexOf(".")
                    if (dotIndex >= 0) {
                        val ext = item.name.substring(dotIndex + 1)
                        val newFile = File(parent, "$name.$ext")
                        if (item.name == newFile.name) {
                            dialog.dismiss()
                            return
                        }
                        if (newFile.exists()) {
                            ToastUtils.showShort(view.context, R.string.file_exists)
                        } else if (!item.renameTo(newFile)) {
                            ToastUtils.showShort(view.context, R.string.rename_failed)
                        }
                    } else {
                        // A file with no dot is renamed to the typed name exactly.
                        val newFile = File(parent, name)
                        if (item.name == newFile.name) {
                            dialog.dismiss()
                            return
                        }
                        if (newFile.exists()) {
                            ToastUtils.showShort(view.context, R.string.file_exists)
                        } else if (!item.renameTo(newFile)) {
                            ToastUtils.showShort(view.context, R.string.rename_failed)
                        }
                    }
                }
                dialog.dismiss()

                updateAppFolder(true)
            }

        })
        // nameWithoutExtension also cuts at the last dot, matching the extension split above, so
        // confirming the prefilled text gives the same name and just closes the dialog.
        dialog.fileName = item.nameWithoutExtension
        dialog.show()
    }

    /**
     * Adapter request to go up a level. currFolder moves up unless it is already the default
     * folder. The reload runs before the toolbar changes and is forced only when the default
     * folder is reached. The state then becomes CHILD_FOLDER, or NORMAL at the top level; unlike
     * backToPreviousFolder, SEARCHING is not restored.
     */
    override fun onBackToParentDirectory() {
        if (isCanBack()) {
            currFolder = currFolder.parentFile
        }

        val canBack = isCanBack()
        updateAppFolder(!canBack)
        if (canBack) changeToolBarState(StateToolBar.CHILD_FOLDER) else changeToolBarState(StateToolBar.NORMAL)
    }

    /**
     * Adapter callbacks that swap the list for the no-data text and back when the listed folder is
     * empty or has entries.
     */
    override fun onFolderEmpty() {
        view!!.findViewById<DragRecyclerView>(R.id.recyclerview)?.visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tvNoData)?.visibility = View.VISIBLE
    }

    override fun onFolderNotEmpty() {
        view!!.findViewById<DragRecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvNoData)?.visibility = View.GONE
    }

    /**
     * While the adapter is loading, the progress bar takes the list's place, and onCacheDone swaps
     * them back.
     */
    override fun onCacheProcess() {
        view!!.findViewById<ProgressBar>(R.id.loadFolder)?.visibility = View.VISIBLE
        view!!.findViewById<DragRecyclerView>(R.id.recyclerview)?.visibility = View.GONE
    }

    override fun onCacheDone() {
        view!!.findViewById<ProgressBar>(R.id.loadFolder)?.visibility = View.GONE
        view!!.findViewById<DragRecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
    }

    /**
     * Toggles one item and adjusts the count by one, starting from 1 or 0 when the count is unset.
     * With 2 selected, deselecting one writes 1, and the observer keeps SELECTED_NORMAL and
     * updates the title.
     */
    private fun selectedItem(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val item = mAdapter.getItem(position) ?: return
        item.isSelected = !item.isSelected

        if (item.isSelected) {
            nbSelectedFile.value = if (nbSelectedFile.value != null) nbSelectedFile.value?.plus(
                1
            ) else 1
        } else {
            nbSelectedFile.value =
                if (nbSelectedFile.value != null) nbSelectedFile.value?.minus(1) else 0
        }

        // The Elvis operator binds tighter than >=, so this reads (value ?: 0) >= 0. Only the
        // toggled row is redrawn.
        if (nbSelectedFile.value ?: 0 >= 0) mAdapter.notifyItemChanged(position)
    }

    /**
     * When a search is open, or was open at the top level, the current query text is run again
     * through searchByText. Otherwise currFolder is listed. forceUpdate is passed through
     * unchanged.
     */
    private fun updateAppFolder(forceUpdate: Boolean = false) {
        if (isSearchOnNormal || toolbarState.value == StateToolBar.SEARCHING) {
            Log.e(TAG, "Force update: $forceUpdate")
            searchByText(
                view!!.findViewById<EditText>(R.id.edit_search).text.toString(),
                forceUpdate
            )
        } else {
            mAdapter.updateByFolder(currFolder, forceUpdate)
        }
    }

    private fun isPdfFile(file: File): Boolean {
        val path = file.path
        val index = path.indexOf(".pdf", 0, true)
        return index == path.length - 4
    }

    private fun openPdfWebView(file: File) {
        val pdfViewerFragment = PdfViewerFragment.newInstance(file.absolutePath)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, pdfViewerFragment)
            ?.addToBackStack(pdfViewerFragment.javaClass.simpleName)
            ?.commit()
    }


    /**
     * The MIME type comes from the text after the last dot in the path: "/x/scan.pdf" gives
     * ".pdf", then "pdf", then the type MimeTypeMap maps it to. With no dot, "." leaves an empty
     * extension. The file is passed through a FileProvider content URI with read permission
     * granted. If no app can open it, a toast is shown.
     */
    private fun openFileByOtherApp(file: File) {
        val mimeTypeMap = MimeTypeMap.getSingleton();
        val intent = Intent(Intent.ACTION_VIEW)
        val pathName = file.path
        val ext = if (pathName.contains(".")) pathName.substring(pathName.lastIndexOf(".")) else "."
        val type = mimeTypeMap.getMimeTypeFromExtension(ext.substring(1))
        val contentUri = FileProvider.getUriForFile(
            context!!,
            "com.norralix.pdfscannerfree.camscanner.provider",
            file
        )
        intent.setDataAndType(contentUri, type)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_handler_for_this_file, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The filter builds a separate list of selected items first, so the loop does not walk data
     * while deleting. Each entry, file or folder, is passed to FolderUtils.deleteRecursive.
     */
    private fun deleteSelectedFiles() {
        for (item in data.filter { it.isSelected }) {
            FolderUtils.deleteRecursive(item)
        }
    }

    /**
     * Loaded once per setupView and shared by the three menu options.
     */
    private fun getAnimation() {
        fabCloseAnim = AnimationUtils.loadAnimation(context, R.anim.close_fab)
        fabOpenAnim = AnimationUtils.loadAnimation(context, R.anim.open_fab)
    }

    /**
     * Rotates the FAB to 45 degrees over 300 ms with an overshoot, animates the three options in,
     * shows the dimming overlay and makes the options clickable.
     */
    private fun expandFabMenu() {
        ViewCompat.animate(view!!.findViewById<FloatingActionButton>(R.id.fab_folder)).rotation(45.0F)
            .withLayer().setDuration(300).setInterpolator(OvershootInterpolator(10.0F)).start()
        view!!.findViewById<LinearLayout>(R.id.lnl_scanner).startAnimation(fabOpenAnim)
        view!!.findViewById<LinearLayout>(R.id.lnl_drive).startAnimation(fabOpenAnim)
        view!!.findViewById<LinearLayout>(R.id.lnl_photo).startAnimation(fabOpenAnim)

        view!!.findViewById<RelativeLayout>(R.id.rll_opacity).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.lnl_scanner).isClickable = true
        view!!.findViewById<LinearLayout>(R.id.lnl_drive).isClickable = true
        view!!.findViewById<LinearLayout>(R.id.lnl_photo).isClickable = true
        isFabMenuOpen = true
    }

    /**
     * The reverse of expandFabMenu. It rotates the FAB back to 0, plays the close animation, hides
     * the overlay and makes the three options unclickable.
     */
    private fun collapseFabMenu() {
        ViewCompat.animate(view!!.findViewById<FloatingActionButton>(R.id.fab_folder)).rotation(0.0F).withLayer()
            .setDuration(300).setInterpolator(OvershootInterpolator(10.0F)).start()
        view!!.findViewById<LinearLayout>(R.id.lnl_scanner).startAnimation(fabCloseAnim)
        view!!.findViewById<LinearLayout>(R.id.lnl_drive).startAnimation(fabCloseAnim)
        view!!.findViewById<LinearLayout>(R.id.lnl_photo).startAnimation(fabCloseAnim)

        view!!.findViewById<RelativeLayout>(R.id.rll_opacity).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.lnl_scanner).isClickable = false
        view!!.findViewById<LinearLayout>(R.id.lnl_drive).isClickable = false
        view!!.findViewById<LinearLayout>(R.id.lnl_photo).isClickable = false
        isFabMenuOpen = false
    }

    companion object {
        @JvmStatic
        fun newInstance() = FolderFragment()
    }
}
