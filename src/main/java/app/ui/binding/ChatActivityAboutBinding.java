/*
 * Gives typed access to the views of the About screen layout. Both inflate overloads build the
 * view tree from chat_activity_about and hand it to bind, which looks up each required child by id
 * and builds the instance. bind can also wrap a tree inflated elsewhere. Every field is final and
 * set once by the constructor.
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

import com.alvaza.chatroom.app.view.SettingItemView;
import com.citypackage.townsman.app.R;

/**
 * Holds the views of chat_activity_about: the privacy and user-agreement rows and the version row
 * with its text.
 */
public final class ChatActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SettingItemView itemPrivacy;

  @NonNull
  public final SettingItemView itemUserService;

  @NonNull
  public final LinearLayout itemVersion;

  @NonNull
  public final TextView tvVersion;

  public ChatActivityAboutBinding(@NonNull LinearLayout root, @NonNull SettingItemView itemPrivacy,
      @NonNull SettingItemView itemUserService, @NonNull LinearLayout itemVersion,
      @NonNull TextView tvVersion) {
    this.root = root;
    this.itemPrivacy = itemPrivacy;
    this.itemUserService = itemUserService;
    this.itemVersion = itemVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, since
    // attachToRoot stays false. The add below happens only when attachToParent is true, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_privacy;
      SettingItemView itemPrivacy = rootView.findViewById(id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_user_service;
      SettingItemView itemUserService = rootView.findViewById(id);
      if (itemUserService == null) {
        break missingId;
      }

      id = R.id.item_version;
      LinearLayout itemVersion = rootView.findViewById(id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ChatActivityAboutBinding((LinearLayout) rootView, itemPrivacy, itemUserService,
          itemVersion, tvVersion);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
