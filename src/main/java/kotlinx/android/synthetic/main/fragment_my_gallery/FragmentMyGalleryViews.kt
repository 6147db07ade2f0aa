// The views of layout fragment_my_gallery by id, as kotlin-android-extensions would give them to a
// Fragment: looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_my_gallery

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected

/**
 * Each property runs a fresh view lookup on every read. The !! throws a NullPointerException while
 * the fragment has no view, such as before onCreateView or after onDestroyView.
 */
val Fragment.img_back: ImageSelected get() = view!!.findViewById(R.id.img_back)
val Fragment.txt_number_picker: TextView get() = view!!.findViewById(R.id.txt_number_picker)
val Fragment.btn_ok: TextView get() = view!!.findViewById(R.id.btn_ok)
/**
 * The result is cast to the declared type where it is read, so a view of another class under this
 * id throws ClassCastException there and not at compile time.
 */
val Fragment.rcv_gallery: RecyclerView get() = view!!.findViewById(R.id.rcv_gallery)
val Fragment.ll_preview: RelativeLayout get() = view!!.findViewById(R.id.ll_preview)
val Fragment.img_preview_gallery: ImageView get() = view!!.findViewById(R.id.img_preview_gallery)
val Fragment.llGuidePreview: LinearLayout get() = view!!.findViewById(R.id.llGuidePreview)
val Fragment.ivGuideClick: ImageView get() = view!!.findViewById(R.id.ivGuideClick)
