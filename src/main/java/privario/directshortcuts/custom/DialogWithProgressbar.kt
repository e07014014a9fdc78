/*
 * Shows a modal dialog with a progress layout and a caller-supplied message. It can only be closed
 * by code.
 */
package privario.directshortcuts.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import privario.directshortcuts.R

class DialogWithProgressbar constructor(context: Context, private val progressText: String) :
    Dialog(context) {

    override fun create() {
        // Inflated with no parent, so the dialog window becomes the layout's container.
        val dialogLayout = View.inflate(context, R.layout.dialog_with_progressbar, null)
        setContentView(dialogLayout)
        // Back press and outside touches are both ignored, so the caller must call dismiss when
        // the work ends.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // A transparent window background removes the default dialog frame around the layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        (dialogLayout.findViewById<View>(R.id.tvProgressText) as AppCompatTextView).text = progressText
    }

}
