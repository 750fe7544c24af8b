/*
 * Gives typed access to the submit button and the two text fields of the suggestion screen layout.
 * inflate builds the tree from chat_activity_suggest and passes it to bind. bind finds each child
 * by id in a fixed order and fails on the first one absent. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the views of chat_activity_suggest: the contact and description fields and the submit
 * button.
 */
public final class ChatActivitySuggestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edtConnect;

  @NonNull
  public final EditText edtDescribe;

  public ChatActivitySuggestBinding(@NonNull LinearLayout root, @NonNull TextView btnSubmit,
      @NonNull EditText edtConnect, @NonNull EditText edtDescribe) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.edtConnect = edtConnect;
    this.edtDescribe = edtDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the view joins the parent only below,
    // when attachToParent is true. A null parent with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivitySuggestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_connect;
      EditText edtConnect = rootView.findViewById(id);
      if (edtConnect == null) {
        break missingId;
      }

      id = R.id.edt_describe;
      EditText edtDescribe = rootView.findViewById(id);
      if (edtDescribe == null) {
        break missingId;
      }

      // All three views were found. The root cast fails with ClassCastException for any root type
      // other than LinearLayout.
      return new ChatActivitySuggestBinding((LinearLayout) rootView, btnSubmit, edtConnect,
          edtDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
