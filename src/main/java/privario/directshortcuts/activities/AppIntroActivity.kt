/*
 * Shows an intro screen whose continue button moves on only after a confirmation checkbox is
 * ticked and the device reports an internet connection. The checkbox listener only recolours the
 * button text as a cue. The click handler checks the checkbox state again, then the network check
 * decides between two outcomes: save the accepted flag and hand over to MainActivity, or show a
 * toast and stay on this screen.
 */
package privario.directshortcuts.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import privario.directshortcuts.R
import privario.directshortcuts.base.BaseActivity
import privario.directshortcuts.base.extentions.startActivityWithDefaultAnimations
import privario.directshortcuts.databinding.ActivityAppIntroBinding
import privario.directshortcuts.utils.NetworkUtils
import privario.directshortcuts.utils.PreferenceUtils

class AppIntroActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ActivityAppIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        // Both listeners are this activity, so the interface callbacks below handle the checkbox
        // and the button.
        binding.chkConfirmMessage.setOnCheckedChangeListener(this)
        binding.btnContinue.setOnClickListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            // White text when ticked and grey when not; this only changes the look, and the button
            // stays clickable either way.
            if (buttonView.isChecked) {
                binding.btnContinue.setTextColor(ContextCompat.getColor(this, R.color.md_white))
            } else {
                binding.btnContinue.setTextColor(ContextCompat.getColor(this, R.color.md_grey600))
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btnContinue -> {
                    if (binding.chkConfirmMessage.isChecked) {
                        startNextActivity(this);
                    } else {
                        Toast.makeText(this, getString(R.string.msg_confirm_read_important_notes), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun startNextActivity(mContext: Context) {
        if (NetworkUtils.isConnectedToInternet(this)) {
            // The flag is saved only after both the checkbox check and the connection check pass,
            // and before the screen is left.
            PreferenceUtils.setIsTNCAcceptedToPref(true);
            startActivityWithDefaultAnimations(this, MainActivity.launchActivityWithClear(mContext));
            // Ending this activity means back navigation from MainActivity does not return to the
            // intro.
            finish()
        } else {
            Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        fun launchActivityWithClear(mContext: Context): Intent {
            val intent = Intent(mContext, AppIntroActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK starts the intro as the only activity in a fresh
            // task, so earlier screens are dropped.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
            return intent
        }
    }
}
