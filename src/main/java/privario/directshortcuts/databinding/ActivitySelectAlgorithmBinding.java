/*
 * Binds the activity_select_algorithm layout to typed fields, so callers reach its views without
 * their own lookups. Both inflate overloads build the view tree and pass it to bind, and bind can
 * also take a tree built elsewhere. bind looks up each required child by id in a fixed order and
 * stops with a NullPointerException naming the first one it cannot find. Only when all are found
 * does it call the private constructor. An instance holds nothing but final references, set once,
 * to views of that one tree.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

import privario.directshortcuts.R;

/**
 * Implements ViewBinding only through getRoot, whose return type is narrowed to RelativeLayout.
 */
public final class ActivitySelectAlgorithmBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and, for any instance, refers to a view that bind found under the
   * root, so callers need no null checks before using it.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText etIV;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOpenInBrowser;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AppCompatRadioButton radioBtnAES;

  @NonNull
  public final AppCompatRadioButton radioBtnBlowfish;

  @NonNull
  public final AppCompatRadioButton radioBtnCBC;

  @NonNull
  public final AppCompatRadioButton radioBtnCFB;

  @NonNull
  public final AppCompatRadioButton radioBtnCTR;

  @NonNull
  public final AppCompatRadioButton radioBtnCTS;

  @NonNull
  public final AppCompatRadioButton radioBtnDES;

  @NonNull
  public final AppCompatRadioButton radioBtnDFB;

  @NonNull
  public final AppCompatRadioButton radioBtnECB;

  @NonNull
  public final AppCompatRadioButton radioBtnISOPadding;

  @NonNull
  public final AppCompatRadioButton radioBtnNoPadding;

  @NonNull
  public final AppCompatRadioButton radioBtnPKCSPadding;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoAlgorithm;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoMode;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoPadding;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check; it
   * stores the references in the fields and does nothing else.
   */
  private ActivitySelectAlgorithmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatEditText etIV,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivOpenInBrowser,
      @NonNull LinearLayout llBannerAd, @NonNull LinearLayout llFooter,
      @NonNull NestedScrollView nsvContent, @NonNull AppCompatRadioButton radioBtnAES,
      @NonNull AppCompatRadioButton radioBtnBlowfish, @NonNull AppCompatRadioButton radioBtnCBC,
      @NonNull AppCompatRadioButton radioBtnCFB, @NonNull AppCompatRadioButton radioBtnCTR,
      @NonNull AppCompatRadioButton radioBtnCTS, @NonNull AppCompatRadioButton radioBtnDES,
      @NonNull AppCompatRadioButton radioBtnDFB, @NonNull AppCompatRadioButton radioBtnECB,
      @NonNull AppCompatRadioButton radioBtnISOPadding,
      @NonNull AppCompatRadioButton radioBtnNoPadding,
      @NonNull AppCompatRadioButton radioBtnPKCSPadding, @NonNull RelativeLayout rlHeader,
      @NonNull SegmentedGroup segmentedGroupCryptoAlgorithm,
      @NonNull SegmentedGroup segmentedGroupCryptoMode,
      @NonNull SegmentedGroup segmentedGroupCryptoPadding) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIV = etIV;
    this.ivBack = ivBack;
    this.ivOpenInBrowser = ivOpenInBrowser;
    this.llBannerAd = llBannerAd;
    this.llFooter = llFooter;
    this.nsvContent = nsvContent;
    this.radioBtnAES = radioBtnAES;
    this.radioBtnBlowfish = radioBtnBlowfish;
    this.radioBtnCBC = radioBtnCBC;
    this.radioBtnCFB = radioBtnCFB;
    this.radioBtnCTR = radioBtnCTR;
    this.radioBtnCTS = radioBtnCTS;
    this.radioBtnDES = radioBtnDES;
    this.radioBtnDFB = radioBtnDFB;
    this.radioBtnECB = radioBtnECB;
    this.radioBtnISOPadding = radioBtnISOPadding;
    this.radioBtnNoPadding = radioBtnNoPadding;
    this.radioBtnPKCSPadding = radioBtnPKCSPadding;
    this.rlHeader = rlHeader;
    this.segmentedGroupCryptoAlgorithm = segmentedGroupCryptoAlgorithm;
    this.segmentedGroupCryptoMode = segmentedGroupCryptoMode;
    this.segmentedGroupCryptoPadding = segmentedGroupCryptoPadding;
  }

  /**
   * Returns the view passed to bind; for the inflate overloads this is the freshly inflated root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout parameters from the
   * XML are not resolved against any container.
   */
  @NonNull
  public static ActivitySelectAlgorithmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added through
   * parent.addView, and a null parent there throws a NullPointerException.
   */
  @NonNull
  public static ActivitySelectAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from that parent, while adding the root is left to the step below, so it happens at most
    // once.
    View root = inflater.inflate(R.layout.activity_select_algorithm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so when a required id is missing, the
    // NullPointerException comes after the root is already in parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source; findViewById searches rootView and its descendants.
   */
  @NonNull
  public static ActivitySelectAlgorithmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides what the message names: if both etIV and rlHeader are absent, the
    // block is left with id still set to R.id.etIV, so only etIV is reported and rlHeader is never
    // looked up.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etIV;
      AppCompatEditText etIV = rootView.findViewById(id);
      if (etIV == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOpenInBrowser;
      AppCompatImageView ivOpenInBrowser = rootView.findViewById(id);
      if (ivOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = rootView.findViewById(id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.radioBtnAES;
      AppCompatRadioButton radioBtnAES = rootView.findViewById(id);
      if (radioBtnAES == null) {
        break missingId;
      }

      id = R.id.radioBtnBlowfish;
      AppCompatRadioButton radioBtnBlowfish = rootView.findViewById(id);
      if (radioBtnBlowfish == null) {
        break missingId;
      }

      id = R.id.radioBtnCBC;
      AppCompatRadioButton radioBtnCBC = rootView.findViewById(id);
      if (radioBtnCBC == null) {
        break missingId;
      }

      id = R.id.radioBtnCFB;
      AppCompatRadioButton radioBtnCFB = rootView.findViewById(id);
      if (radioBtnCFB == null) {
        break missingId;
      }

      id = R.id.radioBtnCTR;
      AppCompatRadioButton radioBtnCTR = rootView.findViewById(id);
      if (radioBtnCTR == null) {
        break missingId;
      }

      id = R.id.radioBtnCTS;
      AppCompatRadioButton radioBtnCTS = rootView.findViewById(id);
      if (radioBtnCTS == null) {
        break missingId;
      }

      id = R.id.radioBtnDES;
      AppCompatRadioButton radioBtnDES = rootView.findViewById(id);
      if (radioBtnDES == null) {
        break missingId;
      }

      id = R.id.radioBtnDFB;
      AppCompatRadioButton radioBtnDFB = rootView.findViewById(id);
      if (radioBtnDFB == null) {
        break missingId;
      }

      id = R.id.radioBtnECB;
      AppCompatRadioButton radioBtnECB = rootView.findViewById(id);
      if (radioBtnECB == null) {
        break missingId;
      }

      id = R.id.radioBtnISOPadding;
      AppCompatRadioButton radioBtnISOPadding = rootView.findViewById(id);
      if (radioBtnISOPadding == null) {
        break missingId;
      }

      id = R.id.radioBtnNoPadding;
      AppCompatRadioButton radioBtnNoPadding = rootView.findViewById(id);
      if (radioBtnNoPadding == null) {
        break missingId;
      }

      id = R.id.radioBtnPKCSPadding;
      AppCompatRadioButton radioBtnPKCSPadding = rootView.findViewById(id);
      if (radioBtnPKCSPadding == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.segmentedGroupCryptoAlgorithm;
      SegmentedGroup segmentedGroupCryptoAlgorithm = rootView.findViewById(id);
      if (segmentedGroupCryptoAlgorithm == null) {
        break missingId;
      }

      id = R.id.segmentedGroupCryptoMode;
      SegmentedGroup segmentedGroupCryptoMode = rootView.findViewById(id);
      if (segmentedGroupCryptoMode == null) {
        break missingId;
      }

      id = R.id.segmentedGroupCryptoPadding;
      SegmentedGroup segmentedGroupCryptoPadding = rootView.findViewById(id);
      if (segmentedGroupCryptoPadding == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned views; the root cast comes last, so a missing
      // child is reported before a root that is not a RelativeLayout fails with a
      // ClassCastException.
      return new ActivitySelectAlgorithmBinding((RelativeLayout) rootView, btnSave, etIV, ivBack,
          ivOpenInBrowser, llBannerAd, llFooter, nsvContent, radioBtnAES, radioBtnBlowfish,
          radioBtnCBC, radioBtnCFB, radioBtnCTR, radioBtnCTS, radioBtnDES, radioBtnDFB, radioBtnECB,
          radioBtnISOPadding, radioBtnNoPadding, radioBtnPKCSPadding, rlHeader,
          segmentedGroupCryptoAlgorithm, segmentedGroupCryptoMode, segmentedGroupCryptoPadding);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers that do not
    // catch it see the failure at their call to bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
