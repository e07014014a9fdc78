/*
 * Gives typed access to the views of the activity_encrypt_success layout, built fresh by inflate
 * or taken from an existing root passed to bind. Both paths meet in bind, which finds eight child
 * views by id in a fixed order and stops at the first one it cannot find. Only a root with all
 * eight present yields an instance, so callers never see a null field. Nothing but references into
 * the supplied view tree is kept.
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

import privario.directshortcuts.R;

/**
 * The private constructor leaves bind as the only way to get an instance, which ties each instance
 * to one checked root.
 */
public final class ActivityEncryptSuccessBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, typed as RelativeLayout because bind casts it before
   * constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCopyPassword;

  @NonNull
  public final AppCompatTextView tvCopyText;

  @NonNull
  public final AppCompatTextView tvPassword;

  /**
   * Copies the references unchanged; null checks already happened in bind.
   */
  private ActivityEncryptSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCopyPassword,
      @NonNull AppCompatTextView tvCopyText, @NonNull AppCompatTextView tvPassword) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.tvContent = tvContent;
    this.tvCopyPassword = tvCopyPassword;
    this.tvCopyText = tvCopyText;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while false keeps the inflater
    // from attaching; attaching, if asked, happens once below.
    View root = inflater.inflate(R.layout.activity_encrypt_success, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with tvContent and tvCopyText
      // both missing, the message names tvContent.
      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = (AppCompatImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = (LinearLayout) rootView.findViewById(id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCopyPassword;
      AppCompatTextView tvCopyPassword = (AppCompatTextView) rootView.findViewById(id);
      if (tvCopyPassword == null) {
        break missingId;
      }

      id = R.id.tvCopyText;
      AppCompatTextView tvCopyText = (AppCompatTextView) rootView.findViewById(id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AppCompatTextView tvPassword = (AppCompatTextView) rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a different top-level view type raises
      // ClassCastException, just as a mismatched child type does at its own cast.
      return new ActivityEncryptSuccessBinding((RelativeLayout) rootView, ivClose, ivShare,
          llBannerAd, rlHeader, tvContent, tvCopyPassword, tvCopyText, tvPassword);
    }
    // Only a break reaches this point, and id then holds the lookup that failed, which
    // getResourceName expands into a name such as package:id/ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
