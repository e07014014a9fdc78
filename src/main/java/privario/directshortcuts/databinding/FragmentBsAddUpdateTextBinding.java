/*
 * Binds the fragment_bs_add_update_text layout to an edit field, four image views and two text
 * views under a LinearLayout root. The inflate overloads create the tree, optionally add it to a
 * parent, and pass it to bind. bind checks the seven ids one at a time and throws a
 * NullPointerException naming the first missing one, so any instance it returns has every field
 * set to a view from that tree.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import privario.directshortcuts.R;

public final class FragmentBsAddUpdateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and non-null once bind returns, so handlers can use them without lookups or
   * null checks.
   */
  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentBsAddUpdateTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etText, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivDone = ivDone;
    this.ivEdit = ivEdit;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBsAddUpdateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBsAddUpdateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters; the root joins parent solely
    // through the addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bs_add_update_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBsAddUpdateTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with ivEdit missing, the first four lookups pass, id is left at R.id.ivEdit, and
    // tvNote and tvTitle are never searched for.
    missingId: {
      id = R.id.etText;
      AppCompatEditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all seven lookups, so a wrong root type shows up only
      // for a tree that has every required child.
      return new FragmentBsAddUpdateTextBinding((LinearLayout) rootView, etText, ivClose, ivCopy,
          ivDone, ivEdit, tvNote, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
