// The views of layout dialog_share by id, as kotlin-android-extensions would give them to a Dialog.
package kotlinx.android.synthetic.main.dialog_share

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.R

val Dialog.ctMain: LinearLayout get() = findViewById(R.id.ctMain)
val Dialog.txtShare: TextView get() = findViewById(R.id.txtShare)
val Dialog.btnPurchase: TextView get() = findViewById(R.id.btnPurchase)
val Dialog.lnln: LinearLayout get() = findViewById(R.id.lnln)
val Dialog.btnTry: TextView get() = findViewById(R.id.btnTry)
val Dialog.lnln2: LinearLayout get() = findViewById(R.id.lnln2)
val Dialog.btnSkip: TextView get() = findViewById(R.id.btnSkip)
