/*
 * Gives typed access to the seven views of the activity_purchase layout, by inflating that layout
 * or by taking a root that is already built. Both paths end in bind, which finds each child view
 * by id in a fixed order and gives up at the first view it cannot find. An instance is built only
 * when all seven are present, so its public fields are never null. The holder keeps nothing but
 * references into the given view tree.
 */
package privario.directshortcuts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import privario.directshortcuts.R;

/**
 * Construction happens only inside bind, so every instance belongs to a root that passed all seven
 * lookups.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * The root handed to bind, held as a RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyPremium;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBuyPremium;

  @NonNull
  public final LinearLayout llRegularPrice;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvPurchasePrice;

  @NonNull
  public final AppCompatTextView tvRegularPrice;

  /**
   * Assigns the references directly, relying on bind's earlier null checks.
   */
  private ActivityPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnBuyPremium, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llBuyPremium, @NonNull LinearLayout llRegularPrice,
      @NonNull RelativeLayout rlHeader, @NonNull AppCompatTextView tvPurchasePrice,
      @NonNull AppCompatTextView tvRegularPrice) {
    this.rootView = rootView;
    this.btnBuyPremium = btnBuyPremium;
    this.ivBack = ivBack;
    this.llBuyPremium = llBuyPremium;
    this.llRegularPrice = llRegularPrice;
    this.rlHeader = rlHeader;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvRegularPrice = tvRegularPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout params be resolved, while false leaves attaching to the
    // explicit addView below, so the root is added once.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The first missing id in this order is the one reported: if btnBuyPremium and
      // tvRegularPrice are both absent, the message names btnBuyPremium.
      id = R.id.btnBuyPremium;
      AppCompatButton btnBuyPremium = (AppCompatButton) rootView.findViewById(id);
      if (btnBuyPremium == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBuyPremium;
      LinearLayout llBuyPremium = (LinearLayout) rootView.findViewById(id);
      if (llBuyPremium == null) {
        break missingId;
      }

      id = R.id.llRegularPrice;
      LinearLayout llRegularPrice = (LinearLayout) rootView.findViewById(id);
      if (llRegularPrice == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvPurchasePrice;
      AppCompatTextView tvPurchasePrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tvRegularPrice;
      AppCompatTextView tvRegularPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvRegularPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a top-level view that is not a RelativeLayout,
      // as each earlier cast does for a wrong child type.
      return new ActivityPurchaseBinding((RelativeLayout) rootView, btnBuyPremium, ivBack,
          llBuyPremium, llRegularPrice, rlHeader, tvPurchasePrice, tvRegularPrice);
    }
    // Only a break leads here, with id holding the failed lookup, which getResourceName turns into
    // a name such as package:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
