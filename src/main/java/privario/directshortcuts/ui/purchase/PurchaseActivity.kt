/*
 * Holds the one-time in-app product identifiers and an intent factory; the splash screen matches
 * purchases against the main identifier.
 */
package privario.directshortcuts.ui.purchase

import android.content.Context
import android.content.Intent

import privario.directshortcuts.base.BaseActivity

class PurchaseActivity : BaseActivity() {

    companion object {
        const val OneTimePurchaseProductIdMain = "in_app_purchase_one_time_1"
        const val OneTimePurchaseProductIdExtra = "in_app_purchase_one_time_2"

        fun getIntent(context: Context): Intent = Intent(context, PurchaseActivity::class.java)
    }
}
