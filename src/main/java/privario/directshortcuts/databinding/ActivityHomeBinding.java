/*
 * Turns activity_home into one object of typed view references. inflate builds the view tree from
 * the layout and hands it to bind, which looks up each child by id in a fixed order and only then
 * calls the private constructor. Because the constructor is private, every instance has all ten
 * references set. Callers either inflate a fresh tree or bind one they already have, and read the
 * root back through getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import privario.directshortcuts.R;

/**
 * Holds typed references to the views of activity_home. All ten children are required, and the
 * root must be a LinearLayout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it keeps pointing at the view
   * found at bind time for the life of this object.
   */
  @NonNull
  public final MaterialButton btnDecrypt;

  @NonNull
  public final MaterialButton btnEncrypt;

  @NonNull
  public final AppCompatImageView ivAddText;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivUpgrade;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final AppCompatTextView tvTextContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDecrypt,
      @NonNull MaterialButton btnEncrypt, @NonNull AppCompatImageView ivAddText,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivUpgrade,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout rlHeader,
      @NonNull ScrollView svContent, @NonNull AppCompatTextView tvTextContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDecrypt = btnDecrypt;
    this.btnEncrypt = btnEncrypt;
    this.ivAddText = ivAddText;
    this.ivMenu = ivMenu;
    this.ivUpgrade = ivUpgrade;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.svContent = svContent;
    this.tvTextContent = tvTextContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as LinearLayout rather than the plain View that ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build LayoutParams from, so the root's own layout_
    // attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below only when asked, while the
    // parent still supplies LayoutParams. With attachToParent true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run in alphabetical order of id name, so when several views are missing only the
    // first is reported. For example, if llBannerAd and tvTitle are both absent, the five earlier
    // lookups succeed, id stays at R.id.llBannerAd, and the break skips straight to the throw.
    missingId: {
      id = R.id.btnDecrypt;
      MaterialButton btnDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrypt == null) {
        break missingId;
      }

      id = R.id.btnEncrypt;
      MaterialButton btnEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnEncrypt == null) {
        break missingId;
      }

      id = R.id.ivAddText;
      AppCompatImageView ivAddText = ViewBindings.findChildViewById(rootView, id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivUpgrade;
      AppCompatImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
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

      // The root is cast only after every child has been found, so a tree with a missing child
      // reports that child rather than a wrong root type.
      return new ActivityHomeBinding((LinearLayout) rootView, btnDecrypt, btnEncrypt, ivAddText,
          ivMenu, ivUpgrade, llBannerAd, rlHeader, svContent, tvTextContent, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
