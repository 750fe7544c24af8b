/*
 * Gives typed access to the two buttons of the cancel-challenge dialog layout. inflate builds the
 * tree from dialog_cancel_challenge, and bind finds btn_cancel, then btn_confirm. bind stops at
 * the first missing one with a NullPointerException that names it. Both fields are
 * AppCompatTextView, so a child of another type makes the assignment from findViewById throw
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the views of dialog_cancel_challenge: the confirm and cancel buttons.
 */
public final class DialogCancelChallengeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  public DialogCancelChallengeBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnConfirm) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCancelChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding the view is left to the check below.
    View root = inflater.inflate(R.layout.dialog_cancel_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelChallengeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCancelChallengeBinding((LinearLayout) rootView, btnCancel, btnConfirm);
    }
    // getResourceName gives the id's full resource name, so the message reads in the form Missing
    // required view with ID: package:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
