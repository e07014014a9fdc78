/*
 * Binds the dialog_bs_fragment_enter_password layout to its root and four typed child views.
 * inflate builds the tree and hands it to bind, which looks up etPassword, ivClose, ivDone and
 * tilPassword in that order and throws a NullPointerException naming the first absent id.
 * Otherwise bind builds an instance whose final fields all refer to found views.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import privario.directshortcuts.R;

public final class DialogBsFragmentEnterPasswordBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so a tree whose top view is of another class fails
   * with a ClassCastException after all four lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final TextInputLayout tilPassword;

  private DialogBsFragmentEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDone, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsFragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsFragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bs_fragment_enter_password, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsFragmentEnterPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with only tilPassword missing, the first three lookups succeed, id ends as
    // R.id.tilPassword and the message names tilPassword.
    missingId: {
      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      return new DialogBsFragmentEnterPasswordBinding((LinearLayout) rootView, etPassword, ivClose,
          ivDone, tilPassword);
    }
    // The id is turned into its resource name only on this failure path, so a successful bind
    // never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
