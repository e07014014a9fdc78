/*
 * Gives typed access to the sixteen views of the activity_main layout, obtained by inflating that
 * layout or by binding a root that already exists. inflate creates the root and optionally
 * attaches it, then defers to bind. bind searches the root's subtree for each id in a fixed order,
 * stops at the first view it cannot find, and reports that id in a NullPointerException. When
 * every view is found, it passes them all to the private constructor, so each public field holds a
 * real view for as long as the holder exists. One field is a SegmentedGroup from the info.hoang8f
 * segmented library, and it is looked up like any other view.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

import privario.directshortcuts.R;

/**
 * Only bind creates instances, so a holder exists only for a root whose sixteen lookups all
 * succeeded.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root given to bind, kept as a RelativeLayout since bind casts it to that type before
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivText;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final AppCompatRadioButton radioBtnDecrypt;

  @NonNull
  public final AppCompatRadioButton radioBtnEncrypt;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * A view from the segmented library; bind finds it by id like the others and does not link it to
   * the two radio buttons.
   */
  @NonNull
  public final SegmentedGroup segmentedGroupCipherMode;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCryptoInfo;

  @NonNull
  public final AppCompatTextView tvNote;

  /**
   * Stores the references as given; bind has already ensured none of them is null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivDone, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivText,
      @NonNull LinearLayout llBannerAd, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llOption, @NonNull AppCompatRadioButton radioBtnDecrypt,
      @NonNull AppCompatRadioButton radioBtnEncrypt, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlHeader, @NonNull SegmentedGroup segmentedGroupCipherMode,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCryptoInfo,
      @NonNull AppCompatTextView tvNote) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDone = ivDone;
    this.ivMenu = ivMenu;
    this.ivSetting = ivSetting;
    this.ivText = ivText;
    this.llBannerAd = llBannerAd;
    this.llFooter = llFooter;
    this.llOption = llOption;
    this.radioBtnDecrypt = radioBtnDecrypt;
    this.radioBtnEncrypt = radioBtnEncrypt;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.segmentedGroupCipherMode = segmentedGroupCipherMode;
    this.tvContent = tvContent;
    this.tvCryptoInfo = tvCryptoInfo;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching
    // stays false so the manual addView below is the only one.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and end at the first miss, so with ivMenu and tvNote both gone
      // the message names ivMenu.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = (AppCompatImageView) rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = (AppCompatImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = (AppCompatImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivText;
      AppCompatImageView ivText = (AppCompatImageView) rootView.findViewById(id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = (LinearLayout) rootView.findViewById(id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = (LinearLayout) rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = (LinearLayout) rootView.findViewById(id);
      if (llOption == null) {
        break missingId;
      }

      // The radio buttons are found by id anywhere under the root, so bind succeeds whether or not
      // they sit inside the segmented group.
      id = R.id.radioBtnDecrypt;
      AppCompatRadioButton radioBtnDecrypt = (AppCompatRadioButton) rootView.findViewById(id);
      if (radioBtnDecrypt == null) {
        break missingId;
      }

      id = R.id.radioBtnEncrypt;
      AppCompatRadioButton radioBtnEncrypt = (AppCompatRadioButton) rootView.findViewById(id);
      if (radioBtnEncrypt == null) {
        break missingId;
      }

      id = R.id.rlFooter;
      RelativeLayout rlFooter = (RelativeLayout) rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if this id belongs to a view that is not a
      // SegmentedGroup.
      id = R.id.segmentedGroupCipherMode;
      SegmentedGroup segmentedGroupCipherMode = (SegmentedGroup) rootView.findViewById(id);
      if (segmentedGroupCipherMode == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCryptoInfo;
      AppCompatTextView tvCryptoInfo = (AppCompatTextView) rootView.findViewById(id);
      if (tvCryptoInfo == null) {
        break missingId;
      }

      id = R.id.tvNote;
      AppCompatTextView tvNote = (AppCompatTextView) rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // RelativeLayout, and each earlier cast does the same for a mismatched child type.
      return new ActivityMainBinding((RelativeLayout) rootView, ivArrow, ivDone, ivMenu, ivSetting,
          ivText, llBannerAd, llFooter, llOption, radioBtnDecrypt, radioBtnEncrypt, rlFooter,
          rlHeader, segmentedGroupCipherMode, tvContent, tvCryptoInfo, tvNote);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName turns
    // that int into a name such as package:id/radioBtnEncrypt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
