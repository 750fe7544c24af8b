/*
 * Binds the dialog_saving_pot layout, a LinearLayout root holding a close icon, a LinearLayout
 * action row and three text views for a coin count, a hint and a timer. inflate produces the tree
 * and hands it to bind, which resolves the five ids in a fixed order and builds the holder, or
 * throws naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

public final class DialogSavingPotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LinearLayout, so the view under ll_get must be a LinearLayout or a subclass;
   * assigning the findViewById result to this type throws ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTimer;

  public DialogSavingPotBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGet, @NonNull TextView tvCoinCount, @NonNull TextView tvHint,
      @NonNull TextView tvTimer) {
    this.root = root;
    this.ivClose = ivClose;
    this.llGet = llGet;
    this.tvCoinCount = tvCoinCount;
    this.tvHint = tvHint;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSavingPotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavingPotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_saving_pot, parent, false);
    // With attachToParent false the root is returned detached, and the caller must add it to a
    // hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavingPotBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_get;
      LinearLayout llGet = rootView.findViewById(id);
      if (llGet == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast last, only after every child lookup has passed.
      return new DialogSavingPotBinding((LinearLayout) rootView, ivClose, llGet, tvCoinCount,
          tvHint, tvTimer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
