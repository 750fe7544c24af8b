/*
 * Turns alert_withdraw_rule into typed references to its two buttons under a LinearLayout root.
 * inflate passes the inflated top view to bind, which finds btn_close, then btn_confirm, and
 * throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the close and confirm buttons of alert_withdraw_rule.
 */
public final class AlertWithdrawRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  public AlertWithdrawRuleBinding(@NonNull LinearLayout root, @NonNull TextView btnClose,
      @NonNull TextView btnConfirm) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertWithdrawRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertWithdrawRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own top view for bind; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.alert_withdraw_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertWithdrawRuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Both buttons are typed as TextView; the assignment cast makes a view that is not a
      // TextView under this id throw ClassCastException.
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new AlertWithdrawRuleBinding((LinearLayout) rootView, btnClose, btnConfirm);
    }
    // The id's full resource name, for example one ending in id/btn_confirm, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
