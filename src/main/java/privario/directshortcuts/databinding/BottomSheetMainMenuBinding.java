/*
 * Binds bottom_sheet_main_menu, whose six rows are all LinearLayouts found by id. inflate builds
 * the tree and hands it to bind, which checks the rows in alphabetical order of their names and
 * gives them to the private constructor only when all are present. getRoot returns the sheet's
 * root layout.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privario.directshortcuts.R;

/**
 * Holds typed references to the rows of bottom_sheet_main_menu. All six rows are required, and
 * the root must be a LinearLayout.
 */
public final class BottomSheetMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every row is typed as LinearLayout, so a row whose layout uses another class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llAboutApp;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llRemoveAds;

  private BottomSheetMainMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAboutApp, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llMoreApps, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRateUs, @NonNull LinearLayout llRemoveAds) {
    this.rootView = rootView;
    this.llAboutApp = llAboutApp;
    this.llContactUs = llContactUs;
    this.llMoreApps = llMoreApps;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
    this.llRemoveAds = llRemoveAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which is called only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Rows are checked from llAboutApp to llRemoveAds. If llMoreApps and llRateUs are both
    // missing, the first two lookups pass, id is set to R.id.llMoreApps, and that is the only id
    // reported.
    missingId: {
      id = R.id.llAboutApp;
      LinearLayout llAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (llAboutApp == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llMoreApps;
      LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.llRemoveAds;
      LinearLayout llRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAds == null) {
        break missingId;
      }

      return new BottomSheetMainMenuBinding((LinearLayout) rootView, llAboutApp, llContactUs,
          llMoreApps, llPrivacyPolicy, llRateUs, llRemoveAds);
    }
    // The unchecked NullPointerException carries the full resource name of the first row not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
