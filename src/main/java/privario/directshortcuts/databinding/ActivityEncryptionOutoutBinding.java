/*
 * Wraps the activity_encryption_outout layout in typed fields for its close and share icons,
 * banner ad container, header and four text views, among them tvPINPassword and tvTextContent.
 * inflate produces the view tree and passes it to bind. bind resolves each of the eight ids in
 * sequence and returns a binding only if all of them resolve; otherwise it throws
 * NullPointerException with the name of the first missing id.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privario.directshortcuts.R;

public final class ActivityEncryptionOutoutBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, and the other views are descendants found through it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvClickToCopy;

  @NonNull
  public final AppCompatTextView tvPINPassword;

  @NonNull
  public final AppCompatTextView tvTextContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityEncryptionOutoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvClickToCopy, @NonNull AppCompatTextView tvPINPassword,
      @NonNull AppCompatTextView tvTextContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.tvClickToCopy = tvClickToCopy;
    this.tvPINPassword = tvPINPassword;
    this.tvTextContent = tvTextContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptionOutoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptionOutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attachToRoot true would make inflate return the
    // parent, not the layout root that bind expects. addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_encryption_outout, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptionOutoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      // The order here decides which id is reported. If ivShare and tvTitle are both absent, id is
      // left at R.id.ivShare and the search stops there.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      // The found view must be a LinearLayout or a subclass, because the assignment casts it and a
      // mismatch throws ClassCastException.
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvClickToCopy;
      AppCompatTextView tvClickToCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToCopy == null) {
        break missingId;
      }

      id = R.id.tvPINPassword;
      AppCompatTextView tvPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPINPassword == null) {
        break missingId;
      }

      id = R.id.tvTextContent;
      AppCompatTextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null, so all eight fields are set. The root cast
      // requires a LinearLayout root.
      return new ActivityEncryptionOutoutBinding((LinearLayout) rootView, ivClose, ivShare,
          llBannerAd, rlHeader, tvClickToCopy, tvPINPassword, tvTextContent, tvTitle);
    }
    // After a break, getResourceName converts the remaining id into its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
