/*
 * Gives typed access to the name and text views of one chat message row. inflate builds the row
 * from item_chat_message and hands it to bind. bind finds tv_user_msg, then tv_user_name, and
 * fails on the first one absent.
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
 * Holds the views of item_chat_message: the sender's name and the message text.
 */
public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvUserMsg;

  @NonNull
  public final TextView tvUserName;

  public ItemChatMessageBinding(@NonNull LinearLayout root, @NonNull TextView tvUserMsg, @NonNull TextView tvUserName) {
    this.root = root;
    this.tvUserMsg = tvUserMsg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets its layout params only when a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params that suit that parent.
    // Only attachToParent true adds the row, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_user_msg;
      TextView tvUserMsg = rootView.findViewById(id);
      if (tvUserMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout for this cast to succeed.
      return new ItemChatMessageBinding((LinearLayout) rootView, tvUserMsg, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
