/*
 * Holds typed references to the ten required views of the activity_add_update_text layout,
 * including the save button, the text editor, the close, edit and paste icons and the banner ad
 * container. inflate creates the view tree and delegates to bind. bind searches for each id in a
 * fixed order and builds the binding only when every view is present; otherwise it throws, naming
 * the first absent id.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import privario.directshortcuts.R;

public final class ActivityAddUpdateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public final fields let the owning screen reach the views directly, and all of them are
   * non-null once bind succeeds.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatEditText etTextContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivPaste;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityAddUpdateTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull AppCompatEditText etTextContent,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivPaste, @NonNull LinearLayout llBannerAd,
      @NonNull RelativeLayout rlHeader, @NonNull ScrollView svContent,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTextContent = etTextContent;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.ivPaste = ivPaste;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.svContent = svContent;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUpdateTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout params are not built from any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUpdateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with true it would return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_add_update_text, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUpdateTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnSave;
      // The lookups run in the order btnSave, etTextContent, ivClose, ivEdit, ivPaste, llBannerAd,
      // rlHeader, svContent, tvNote, tvTitle. For example, if ivEdit and tvNote are both absent,
      // id ends as R.id.ivEdit and the later views are not searched.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etTextContent;
      AppCompatEditText etTextContent = ViewBindings.findChildViewById(rootView, id);
      if (etTextContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivPaste;
      AppCompatImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      // llBannerAd is typed as LinearLayout, so the view with this id must be a LinearLayout or a
      // subclass, or the assignment throws ClassCastException.
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The cast requires the layout root to be
      // a LinearLayout.
      return new ActivityAddUpdateTextBinding((LinearLayout) rootView, btnSave, etTextContent,
          ivClose, ivEdit, ivPaste, llBannerAd, rlHeader, svContent, tvNote, tvTitle);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
