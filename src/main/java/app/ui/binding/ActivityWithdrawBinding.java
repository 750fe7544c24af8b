/*
 * Wraps activity_withdraw's top view, a LinearLayout, with no child lookups, so bind only checks
 * for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the root of activity_withdraw, which has no other views.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ActivityWithdrawBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation gives bind the layout's top view; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A top view of another class throws ClassCastException here.
    return new ActivityWithdrawBinding((LinearLayout) rootView);
  }
}
