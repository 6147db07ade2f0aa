/*
 * Drives MainActivity's folder screen from end to end under Robolectric. Tests put real PDFs and
 * folders under FolderUtils.defaultFolder and open the screen with the camera screen's folder
 * button. They then act through rows, dialogs and the adapter, and check the list, the toolbar
 * state, the files on disk and the intents started. The listing and the thumbnails arrive after
 * background work, so listed and row poll through waitFor, which advances the main looper. Each
 * test sets the two lateinit fields that the helpers read, so openFolderScreen or its own set-up
 * must run before any helper.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.helpers.FolderUtils
import com.norralix.pdfscannerfree.camscanner.ui.webview.PdfViewerFragment
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FolderFragmentTest {
    /**
     * Set by openFolderScreen or by a test's own set-up. The helpers row, click and listed read
     * folder, so calling them before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private lateinit var folder: FolderFragment
    /**
     * A getter, so each use reads FolderUtils.defaultFolder again rather than a value fixed when
     * the test object is built.
     */
    private val root: File get() = FolderUtils.defaultFolder

    @Before
    fun grant() {
        // Runs before every test so screens can list files without asking. The permission test
        // denies read again after this.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // FileProvider keeps its roots for the process; each test here has a new external storage folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Writes a one-page A4 PDF with PDFBox, creating missing parent folders first. It returns the
     * same file so callers can chain setLastModified or keep it to compare bytes.
     */
    private fun pdf(file: File): File {
        file.parentFile.mkdirs()
        PDDocument().use { it.addPage(PDPage(PDRectangle.A4)); it.save(file) }
        return file
    }

    /**
     * Polls done until it holds. Each round fails once 20 s have passed, then moves the main
     * looper's clock on by 20 ms so posted and delayed work runs, then sleeps 10 ms so background
     * threads can progress.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The camera screen's folder button opens the folder screen, which lists the default folder. */
    private fun openFolderScreen(vararg names: String) {
        // setup runs create, start and resume, so the camera screen is showing before its folder
        // button is tapped.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.img_pdf).performClick()
        // Runs the transaction the tap queued on the main looper, so the container holds the
        // FolderFragment on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        folder = activity.supportFragmentManager.findFragmentById(R.id.container) as FolderFragment
        // With no names given, this waits for an empty list.
        listed(*names)
    }

    /**
     * The message string is built once, when listed is called, so it shows the list as it stood
     * before the wait. Names are compared in order, so every check also fixes the screen's
     * ordering.
     */
    private fun listed(vararg names: String) = waitFor("the list ${names.toList()}, not ${folder.data.map { it.name }}") {
        folder.data.map { it.name } == names.toList()
    }

    /**
     * Waits until the RecyclerView has a laid-out holder at this adapter position. Inside a child
     * folder, position 0 is the row back to the parent, so files start at 1.
     */
    private fun row(position: Int): View {
        val list = folder.view!!.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(id: Int) = folder.view!!.findViewById<View>(id).performClick()

    /**
     * Uses the latest dialog shown, so it must follow the tap that opened it. It sets the text
     * directly, then clicks the OK view.
     */
    private fun answerDialog(editId: Int, okId: Int, text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(editId).setText(text)
        dialog.findViewById<View>(okId).performClick()
    }

    /**
     * Tapping a file row's title opens the name dialog. The tests pass the name without .pdf and
     * expect the extension kept.
     */
    private fun rename(position: Int, name: String) {
        row(position).findViewById<View>(R.id.tvTitleItemFile).performClick()
        answerDialog(R.id.edt_dg_create_pdf_name, R.id.txt_dg_create_pdf_ok, name)
    }

    @Test
    fun listsWithThumbnailsOpensAFolderAndBackSearchesAndOpensAFile() {
        pdf(File(root, "Invoices/bill.pdf"))
        val scan = pdf(File(root, "scan.pdf"))
        openFolderScreen("Invoices", "scan.pdf")
        // Row 1 is scan.pdf here; this waits until its preview ImageView has been given a
        // drawable.
        waitFor("the PDF thumbnail") { row(1).findViewById<ImageView>(R.id.ivPreview).drawable != null }

        row(0).performClick()
        listed("bill.pdf")
        assertEquals(2, folder.mAdapter.itemCount) // the row back to the parent comes first
        assertEquals("Invoices", folder.view!!.findViewById<TextView>(R.id.tvTitleSelected).text.toString())
        row(0).performClick() // the row back to the parent
        listed("Invoices", "scan.pdf")
        assertEquals(View.VISIBLE, folder.view!!.findViewById<View>(R.id.layoutNormalToolbar).visibility)

        click(R.id.img_search)
        // Typed in upper case, yet the list must narrow to scan.pdf, so the search must not depend
        // on case.
        folder.view!!.findViewById<EditText>(R.id.edit_search).setText("SCA")
        listed("scan.pdf")
        var inserted = 0
        // Registered only after the search has narrowed the list, so it counts just the insertions
        // that cancelling causes.
        folder.mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        click(R.id.txt_cancel)
        listed("Invoices", "scan.pdf")
        assertEquals(1, inserted) // the list tells its view that the folder's row is back

        // Maps the pdf extension to application/pdf, so the intent that opens the file can carry
        // that type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        row(1).performClick()
        // Takes the newest started intent off Robolectric's queue, so each call returns the next
        // one.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading the intent's uri back through the content resolver must give scan.pdf's bytes
        // exactly.
        assertEquals(scan.readBytes().toList(), activity.contentResolver.openInputStream(view.data!!)!!.readBytes().toList())
    }

    @Test
    fun createsRenamesSelectsAllSharesAndDeletes() {
        pdf(File(root, "scan.pdf"))
        openFolderScreen("scan.pdf")

        click(R.id.img_add_new_folder)
        answerDialog(R.id.edtFolderName, R.id.btnCreateFolderOk, "Receipts")
        listed("Receipts", "scan.pdf")
        assertTrue(File(root, "Receipts").isDirectory)

        rename(1, "doc")
        listed("Receipts", "doc.pdf")
        assertFalse(File(root, "scan.pdf").exists())

        // The long press starts selection mode; select-all then takes in both rows, the empty
        // Receipts folder included.
        row(0).performLongClick()
        click(R.id.llSelectedAll)
        assertEquals(StateToolBar.SELECTED_ALL, folder.toolbarState.value)

        click(R.id.llShareSelected)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val streams = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The chooser wraps the ACTION_SEND_MULTIPLE intent, which is read from EXTRA_INTENT.
        assertEquals(listOf("doc.pdf"), streams.map { it.lastPathSegment }) // the empty folder adds no file

        click(R.id.llDeleteSelected)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok_dialog_delete).performClick()
        listed()
        // Deleting both rows removes the Receipts folder as well, so the root folder ends empty.
        assertEquals(0, root.list()!!.size)
        assertEquals(View.VISIBLE, folder.view!!.findViewById<View>(R.id.tvNoData).visibility)
        assertEquals(StateToolBar.NORMAL, folder.toolbarState.value)
    }

    @Test
    fun renameKeepsTheExtensionAndRefusesAnExistingName() {
        pdf(File(root, "a.pdf"))
        File(root, "A").mkdir()
        openFolderScreen("A", "a.pdf")
        // b.pdf and B are created after the list has loaded and are not shown. The refusals below
        // must therefore come from checking the disk, not the rows.
        File(root, "b.pdf").writeText("taken")
        File(root, "B").mkdir()
        val app = RuntimeEnvironment.getApplication()

        // b becomes b.pdf, which already exists. The toast and the untouched files show that
        // nothing was moved or overwritten.
        rename(1, "b")
        assertEquals(app.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast())
        assertTrue(File(root, "a.pdf").exists())
        assertEquals("taken", File(root, "b.pdf").readText())

        // Folder rows have their own title view, which opens the same name dialog.
        row(0).findViewById<View>(R.id.tvTitleItemDirectory).performClick()
        answerDialog(R.id.edt_dg_create_pdf_name, R.id.txt_dg_create_pdf_ok, "B")
        assertEquals(app.getString(R.string.folder_exists), ShadowToast.getTextOfLatestToast())
        assertTrue(File(root, "A").isDirectory)
    }

    @Test
    fun toolbarFollowsSelectSelectAllAndBack() {
        pdf(File(root, "Sub/x.pdf"))
        pdf(File(root, "y.pdf"))
        openFolderScreen("Sub", "y.pdf")
        val title = { folder.view!!.findViewById<TextView>(R.id.tvTitleSelected).text.toString() }

        // Long-pressing one of two rows selects just that row and hides the floating button.
        row(1).performLongClick()
        assertEquals(StateToolBar.SELECTED_NORMAL, folder.toolbarState.value)
        assertEquals("1 selected", title())
        assertEquals(View.GONE, folder.view!!.findViewById<View>(R.id.fab_folder).visibility)
        click(R.id.llSelectedAll)
        assertEquals(StateToolBar.SELECTED_ALL, folder.toolbarState.value)
        assertEquals("All selected", title())
        // A second select-all tap, made while everything is selected, clears the selection and
        // returns the toolbar to NORMAL.
        click(R.id.llSelectedAll)
        assertEquals(StateToolBar.NORMAL, folder.toolbarState.value)
        assertTrue(folder.data.none { it.isSelected })

        row(0).performClick()
        listed("x.pdf")
        // Inside Sub, x.pdf is at 1 behind the parent row. Long-pressing the only file selects
        // everything, so the state is SELECTED_ALL rather than SELECTED_NORMAL.
        row(1).performLongClick()
        assertEquals(StateToolBar.SELECTED_ALL, folder.toolbarState.value)
        // The first back press only leaves selection and stays in Sub. The second goes up to the
        // root list.
        activity.onBackPressed()
        assertEquals(StateToolBar.CHILD_FOLDER, folder.toolbarState.value)
        assertEquals("Sub", title())
        assertTrue(folder.data.none { it.isSelected })
        activity.onBackPressed()
        listed("Sub", "y.pdf")
        assertEquals(StateToolBar.NORMAL, folder.toolbarState.value)
    }

    /** Without the storage permission the screen opens and asks; once it is granted, the list comes and selects. */
    @Test
    fun opensBeforeStorageIsAllowedAndListsOnceItIs() {
        pdf(File(root, "scan.pdf"))
        // Denied after the grant made before each test; write stays granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<View>(R.id.img_pdf).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        folder = activity.supportFragmentManager.findFragmentById(R.id.container) as FolderFragment
        // Robolectric records the permission request the screen makes as it opens.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0])
        // The permission dialog pauses the screen; the answer comes before it resumes.
        controller.pause()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Delivers the result straight to the fragment. The support activity keeps the fragment's
        // own request code in the low 16 bits and its fragment index above them, so masking with
        // 0xffff gives the code the fragment asked with.
        folder.onRequestPermissionsResult(request.requestCode and 0xffff, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        controller.resume()
        listed("scan.pdf")
        // With one file listed, a single long press already means all rows are selected.
        row(0).performLongClick()
        assertEquals(StateToolBar.SELECTED_ALL, folder.toolbarState.value)
    }

    /** A file dropped on a file below it: both go into a new folder, which takes the upper row alone. */
    @Test
    fun fileDroppedOnAFileBelowGroupsThemInANewFolder() {
        // a.pdf gets the later modification time of the two files, and the list is expected to
        // show it first.
        pdf(File(root, "a.pdf")).setLastModified(2000000000000)
        pdf(File(root, "b.pdf")).setLastModified(1000000000000)
        openFolderScreen("a.pdf", "b.pdf")
        // Calls the adapter's drop handler directly, dropping row 0 onto row 1. The check right
        // after shows that data already holds only the new folder. listed then waits for the list
        // to settle.
        folder.mAdapter.onDrop(0, 1)
        assertEquals(listOf("New folder"), folder.data.map { it.name })
        listed("New folder")
        assertEquals(listOf("a.pdf", "b.pdf"), File(root, "New folder").list()!!.sorted())
    }

    /** Copying a folder keeps its layout: each file lands beside its name, not in a folder of that name. */
    @Test
    fun copyDirectoryKeepsTheLayout() {
        pdf(File(root, "Src/x.pdf"))
        pdf(File(root, "Src/Sub/y.pdf"))
        // Calls FolderUtils without any screen. Sub must come out as a folder under Copy with
        // y.pdf inside it.
        FolderUtils.copyDirectory(File(root, "Src"), File(root, "Copy"))
        assertTrue(File(root, "Copy/x.pdf").isFile)
        assertTrue(File(root, "Copy/Sub/y.pdf").isFile)
    }

    @Test
    fun pdfViewerShowsTheFile() {
        val scan = pdf(File(root, "scan.pdf"))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Puts the viewer over the whole content view with commitNow, so its views exist on the
        // next line without idling.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, PdfViewerFragment.newInstance(scan.absolutePath)).commitNow()
        assertEquals("scan.pdf", activity.findViewById<TextView>(R.id.tvTitleFile).text.toString())
        assertEquals(Uri.fromFile(scan).toString(), shadowOf(activity.findViewById<WebView>(R.id.webViewPdf)).lastLoadedUrl)
    }
}
