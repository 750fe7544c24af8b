/*
 * Binds the dialog_red_packet layout: a ConstraintLayout root with two images, a user-name text
 * and a plain View target, all required. Callers either inflate or hand over an existing root; in
 * both cases bind resolves the four ids in order and returns a holder whose final fields never
 * change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed only as View, so any widget class placed under view_open in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewOpen;

  public DialogRedPacketBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBg,
      @NonNull ImageView ivHeader, @NonNull TextView tvUserName, @NonNull View viewOpen) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.tvUserName = tvUserName;
    this.viewOpen = viewOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater derive layout params from
    // it; the root is attached afterward only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step overwrites id before its lookup, so when a lookup returns null and breaks, id
    // names exactly that view; e.g. if iv_header is missing, iv_bg was found and tv_user_name and
    // view_open are never looked up.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_open;
      View viewOpen = rootView.findViewById(id);
      if (viewOpen == null) {
        break missingId;
      }

      return new DialogRedPacketBinding((ConstraintLayout) rootView, ivBg, ivHeader, tvUserName,
          viewOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
