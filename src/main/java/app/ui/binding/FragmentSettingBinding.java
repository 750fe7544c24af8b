/*
 * Binds the fragment_setting layout: a LinearLayout root with seven SettingItemView rows and one
 * extra-info text view, all required. inflate creates the tree and calls bind, which resolves the
 * eight ids in a fixed order and returns a holder with final fields, or throws a
 * NullPointerException naming the first id it did not find.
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

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SettingItemView itemAbout;

  @NonNull
  public final SettingItemView itemFeedback;

  @NonNull
  public final SettingItemView itemPrivacy;

  @NonNull
  public final SettingItemView itemReminder;

  @NonNull
  public final SettingItemView itemSoundEffect;

  @NonNull
  public final SettingItemView itemUserService;

  @NonNull
  public final SettingItemView itemVersionNumber;

  /**
   * The only member that is not a SettingItemView; the lookup for tv_extra_info runs last.
   */
  @NonNull
  public final TextView tvExtraInfo;

  public FragmentSettingBinding(@NonNull LinearLayout root, @NonNull SettingItemView itemAbout,
      @NonNull SettingItemView itemFeedback, @NonNull SettingItemView itemPrivacy,
      @NonNull SettingItemView itemReminder, @NonNull SettingItemView itemSoundEffect,
      @NonNull SettingItemView itemUserService, @NonNull SettingItemView itemVersionNumber,
      @NonNull TextView tvExtraInfo) {
    this.root = root;
    this.itemAbout = itemAbout;
    this.itemFeedback = itemFeedback;
    this.itemPrivacy = itemPrivacy;
    this.itemReminder = itemReminder;
    this.itemSoundEffect = itemSoundEffect;
    this.itemUserService = itemUserService;
    this.itemVersionNumber = itemVersionNumber;
    this.tvExtraInfo = tvExtraInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach, so the root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching to
    // the addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Because the seven rows share a type, the order here only decides which missing id is
    // reported; e.g. with both item_privacy and item_reminder missing, the message names
    // item_privacy.
    missingId: {
      id = R.id.item_about;
      SettingItemView itemAbout = rootView.findViewById(id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      SettingItemView itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      SettingItemView itemPrivacy = rootView.findViewById(id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_reminder;
      SettingItemView itemReminder = rootView.findViewById(id);
      if (itemReminder == null) {
        break missingId;
      }

      id = R.id.item_sound_effect;
      SettingItemView itemSoundEffect = rootView.findViewById(id);
      if (itemSoundEffect == null) {
        break missingId;
      }

      id = R.id.item_user_service;
      SettingItemView itemUserService = rootView.findViewById(id);
      if (itemUserService == null) {
        break missingId;
      }

      id = R.id.item_version_number;
      SettingItemView itemVersionNumber = rootView.findViewById(id);
      if (itemVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_extra_info;
      TextView tvExtraInfo = rootView.findViewById(id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, itemAbout, itemFeedback,
          itemPrivacy, itemReminder, itemSoundEffect, itemUserService, itemVersionNumber,
          tvExtraInfo);
    }
    // E.g. a missing tv_extra_info, after seven successful lookups, gives a message ending in
    // id/tv_extra_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
