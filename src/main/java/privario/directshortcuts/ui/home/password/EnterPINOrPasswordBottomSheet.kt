/*
 * Shows a bottom sheet where the user types a PIN or password, and emits that text on
 * continueButtonClick when Continue is pressed while connected and the field is non-empty.
 * onViewCreated makes the sheet non-cancelable and swallows the back key, so only the close icon
 * or dismissBottomSheet closes it. A toggle icon switches the field between numeric PIN entry and
 * text password entry. A text watcher recolours Continue and clears any error on each edit. The
 * sheet does not check the value; the subscriber does, then closes it.
 */
package privario.directshortcuts.ui.home.password

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import privario.directshortcuts.R
import privario.directshortcuts.base.BaseBottomSheetDialogFragment
import privario.directshortcuts.databinding.BottomSheetEnterPinOrPasswordBinding
import privario.directshortcuts.extension.isConnectedToInternet
import privario.directshortcuts.extension.showToast
import privario.directshortcuts.extension.subscribeAndObserveOnMainThread
import privario.directshortcuts.extension.throttleClicks

class EnterPINOrPasswordBottomSheet : BaseBottomSheetDialogFragment() {

    private var _binding: BottomSheetEnterPinOrPasswordBinding? = null
    private val binding get() = _binding!!

    /**
     * Starts false, so the first tap on the toggle switches the field to PIN mode.
     */
    private var passwordTypeIsPIN: Boolean = false

    private val continueButtonClickSubject: PublishSubject<String> = PublishSubject.create()
    val continueButtonClick: Observable<String> = continueButtonClickSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetEnterPinOrPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sheetView = view.parent as View
        sheetView.backgroundTintMode = PorterDuff.Mode.CLEAR
        sheetView.setBackgroundColor(Color.TRANSPARENT)

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Returning true for the back key consumes both its down and up events, so the dialog
        // stays open. Every other key returns false and is handled normally.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        listenToViewEvents()
    }

    private fun listenToViewEvents() {
        // Click events
        autoDispose(binding.ivClose.throttleClicks().subscribeAndObserveOnMainThread {
            dismiss()
        })

        autoDispose(binding.ivPasswordType.throttleClicks().subscribeAndObserveOnMainThread {
            if (passwordTypeIsPIN) {
                passwordTypeIsPIN = false

                binding.ivPasswordType.setImageResource(R.drawable.outline_123_24)

                binding.etEnterPINPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.tilEnterPINPassword.hint = getString(R.string.label_password)
            } else {
                passwordTypeIsPIN = true

                binding.ivPasswordType.setImageResource(R.drawable.outline_abc_24)

                binding.etEnterPINPassword.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                binding.tilEnterPINPassword.hint = getString(R.string.label_pin)
            }

            // Clearing the text drops anything typed under the other mode. It also fires the text
            // watcher, which clears the error and sets the idle tint on Continue.
            binding.etEnterPINPassword.setText("")
        })

        // Text Watcher
        autoDispose(binding.etEnterPINPassword.textChanges()
            .skipInitialValue()
            .subscribeAndObserveOnMainThread {
                // skipInitialValue drops the current text that textChanges emits on subscribe, so
                // this runs only on real edits.
                updateCheckButton()
            })

        // Click events
        autoDispose(binding.btnContinue.throttleClicks().subscribeAndObserveOnMainThread {
            // Connectivity is checked before validation. When offline, only a toast appears and
            // nothing is emitted.
            if (isConnectedToInternet()) {
                validateData()
            } else
                showToast(getString(R.string.msg_no_internet))
        })
    }

    private fun updateCheckButton() {
        binding.tilEnterPINPassword.error = null

        // The tint only signals state. Continue stays clickable when the field is empty, and
        // validateData reports that case.
        if (binding.etEnterPINPassword.text.toString().isNotEmpty())
            ViewCompat.setBackgroundTintList(
                binding.btnContinue,
                ContextCompat.getColorStateList(requireContext(), R.color.colorAccent)
            )
        else
            ViewCompat.setBackgroundTintList(
                binding.btnContinue,
                ContextCompat.getColorStateList(requireContext(), R.color.colorWindowBackground)
            )
    }

    private fun validateData() {
        val enteredPINOrPassword = binding.etEnterPINPassword.text.toString()
        if (enteredPINOrPassword.isEmpty()) {
            binding.tilEnterPINPassword.error = getString(R.string.msg_enter_pin_or_password)
        } else {
            binding.tilEnterPINPassword.error = null

            // The raw text is emitted untrimmed, so a lone space ' ' counts as entered and is
            // passed on.
            continueButtonClickSubject.onNext(enteredPINOrPassword)
        }
    }

    /**
     * Lets the subscriber close the sheet after handling a submitted value.
     */
    fun dismissBottomSheet() {
        dismiss()
    }
}
