/*
 * Connects the activity_app_intro layout to typed fields for its continue button, confirmation
 * checkbox, close icon, header, scrolling info area and two text views. inflate builds the layout
 * and always passes the result through bind. bind looks up each id in order and either constructs
 * the binding with all seven views or throws NullPointerException naming the first id it could not
 * find.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import privario.directshortcuts.R;

public final class ActivityAppIntroBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot. It is typed as LinearLayout because
   * bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatCheckBox chkConfirmMessage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView svAppInfo;

  @NonNull
  public final AppCompatTextView tvClickHere;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityAppIntroBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatCheckBox chkConfirmMessage,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlHeader,
      @NonNull ScrollView svAppInfo, @NonNull AppCompatTextView tvClickHere,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkConfirmMessage = chkConfirmMessage;
    this.ivClose = ivClose;
    this.rlHeader = rlHeader;
    this.svAppInfo = svAppInfo;
    this.tvClickHere = tvClickHere;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is touched and the root
    // gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for the root from the
    // parent while still returning the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // Checks run in field order from btnContinue to tvTitle. If, say, btnContinue and tvTitle
      // are both absent, the error names btnContinue, because the first break ends the search.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chkConfirmMessage;
      // chkConfirmMessage is bound as AppCompatCheckBox, so the layout view with this id must be
      // that class or a subclass, or the cast throws ClassCastException.
      AppCompatCheckBox chkConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (chkConfirmMessage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.svAppInfo;
      ScrollView svAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (svAppInfo == null) {
        break missingId;
      }

      id = R.id.tvClickHere;
      AppCompatTextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all seven views are non-null. A root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityAppIntroBinding((LinearLayout) rootView, btnContinue, chkConfirmMessage,
          ivClose, rlHeader, svAppInfo, tvClickHere, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the id held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
