/*
 * Wraps the LinearLayout root of the layout_app_info layout with no child fields, since bind
 * requires no ids. inflate builds the tree, optionally adds it to parent, and passes it to bind.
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

public final class LayoutAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAppInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppInfoBinding bind(@NonNull View rootView) {
    // With no lookups to fail, the only checks are this null test, which throws a
    // NullPointerException with the message rootView, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAppInfoBinding((LinearLayout) rootView);
  }
}
