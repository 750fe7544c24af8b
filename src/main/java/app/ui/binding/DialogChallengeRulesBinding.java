/*
 * Binds the dialog_challenge_rules layout by inflating it or taking an already inflated root,
 * finding two required text views by id, and wrapping them with the root in an immutable holder.
 * Both inflate overloads end in bind, the single place that checks the tree and throws if a view
 * is absent.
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

public final class DialogChallengeRulesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView contentDescribe;

  public DialogChallengeRulesBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView contentDescribe) {
    this.root = root;
    this.close = close;
    this.contentDescribe = contentDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChallengeRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is left
    // to the explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_challenge_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeRulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, so only the first absent id is reported; e.g. without close,
    // content_describe is never searched.
    missingId: {
      id = R.id.close;
      AppCompatTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_describe;
      AppCompatTextView contentDescribe = rootView.findViewById(id);
      if (contentDescribe == null) {
        break missingId;
      }

      return new DialogChallengeRulesBinding((LinearLayout) rootView, close, contentDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
