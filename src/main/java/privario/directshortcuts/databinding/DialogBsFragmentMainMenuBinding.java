/*
 * Binds the dialog_bs_fragment_main_menu layout, whose seven required children are all
 * LinearLayout views, to typed fields. The inflate overloads create the tree and pass it to bind.
 * bind looks each child up by id in declaration order and either returns an instance holding every
 * one of them or throws a NullPointerException naming the first id it could not find.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import privario.directshortcuts.R;

public final class DialogBsFragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven fields share the type LinearLayout, so their types alone do not tell them apart;
   * each one is matched to its view only by its own id in bind.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llBuyPremium;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  private DialogBsFragmentMainMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llBuyPremium,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llMoreApps, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRateUs) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llBuyPremium = llBuyPremium;
    this.llClose = llClose;
    this.llContactUs = llContactUs;
    this.llMoreApps = llMoreApps;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsFragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsFragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching, if asked for, is done once by
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bs_fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsFragmentMainMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if llContactUs and llRateUs are both missing, the lookups for llAbout, llBuyPremium
    // and llClose succeed, the fourth fails, and the message names llContactUs; llMoreApps and the
    // ids after it are never looked up.
    missingId: {
      id = R.id.llAbout;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llBuyPremium;
      LinearLayout llBuyPremium = rootView.findViewById(id);
      if (llBuyPremium == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      LinearLayout llContactUs = rootView.findViewById(id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llMoreApps;
      LinearLayout llMoreApps = rootView.findViewById(id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout llRateUs = rootView.findViewById(id);
      if (llRateUs == null) {
        break missingId;
      }

      return new DialogBsFragmentMainMenuBinding((LinearLayout) rootView, llAbout, llBuyPremium,
          llClose, llContactUs, llMoreApps, llPrivacyPolicy, llRateUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
