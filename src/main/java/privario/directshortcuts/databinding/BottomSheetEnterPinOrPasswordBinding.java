/*
 * Binds bottom_sheet_enter_pin_or_password. inflate builds the tree, and bind finds its six
 * children by id in alphabetical order of their names, then hands them with the LinearLayout root
 * to the private constructor. Any failed lookup throws before an instance exists. The test helper
 * enterKey reaches etEnterPINPassword and btnContinue with findViewById on the sheet's view rather
 * than through this class, so both ids must stay as they are for that helper.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import privario.directshortcuts.R;

/**
 * Holds typed references to the views of bottom_sheet_enter_pin_or_password. All six children are
 * required, and the root must be a LinearLayout.
 */
public final class BottomSheetEnterPinOrPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * etEnterPINPassword and tilEnterPINPassword are looked up separately by id, and bind does not
   * check that the edit text sits inside that layout.
   */
  @NonNull
  public final TextInputEditText etEnterPINPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPasswordType;

  @NonNull
  public final TextInputLayout tilEnterPINPassword;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BottomSheetEnterPinOrPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextInputEditText etEnterPINPassword,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPasswordType,
      @NonNull TextInputLayout tilEnterPINPassword, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etEnterPINPassword = etEnterPINPassword;
    this.ivClose = ivClose;
    this.ivPasswordType = ivPasswordType;
    this.tilEnterPINPassword = tilEnterPINPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEnterPinOrPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEnterPinOrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_enter_pin_or_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEnterPinOrPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if ivClose and tvTitle are both missing, btnContinue and etEnterPINPassword are
    // found, id is set to R.id.ivClose, the break fires there, and tvTitle is never looked up.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etEnterPINPassword;
      TextInputEditText etEnterPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPINPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPasswordType;
      AppCompatImageView ivPasswordType = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordType == null) {
        break missingId;
      }

      id = R.id.tilEnterPINPassword;
      // The typed local makes a view with this id but of another class fail with
      // ClassCastException rather than the missing-id exception.
      TextInputLayout tilEnterPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterPINPassword == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found.
      return new BottomSheetEnterPinOrPasswordBinding((LinearLayout) rootView, btnContinue,
          etEnterPINPassword, ivClose, ivPasswordType, tilEnterPINPassword, tvTitle);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
