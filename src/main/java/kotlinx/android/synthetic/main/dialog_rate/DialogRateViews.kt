// The views of layout dialog_rate by id, as kotlin-android-extensions would give them to a Dialog.
package kotlinx.android.synthetic.main.dialog_rate

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.R

val Dialog.imgStar1: ImageView get() = findViewById(R.id.imgStar1)
val Dialog.imgStar2: ImageView get() = findViewById(R.id.imgStar2)
val Dialog.imgStar3: ImageView get() = findViewById(R.id.imgStar3)
val Dialog.imgStar4: ImageView get() = findViewById(R.id.imgStar4)
val Dialog.imgStar5: ImageView get() = findViewById(R.id.imgStar5)
val Dialog.txtMaybe: TextView get() = findViewById(R.id.txtMaybe)
