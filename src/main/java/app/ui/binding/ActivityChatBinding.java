/*
 * Turns activity_chat into eight typed child views under a FrameLayout root. inflate creates the
 * tree and hands its top view to bind, which finds each id in order and builds the binding only
 * when every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.alvaza.chatroom.app.view.EmojiListView;
import com.alvaza.chatroom.app.view.GuideView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the views of activity_chat, shared by the family chat and the local chat.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EditText edInputBox;

  @NonNull
  public final TextView emojiButton;

  @NonNull
  public final GuideView highlighter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmojiListView viewEmoji;

  /**
   * Typed as plain View, so the layout may use any view class under view_keep_out.
   */
  @NonNull
  public final View viewKeepOut;

  /**
   * Stores its arguments unchecked; only bind looks the views up.
   */
  public ActivityChatBinding(@NonNull FrameLayout root, @NonNull EditText edInputBox, @NonNull TextView emojiButton, @NonNull GuideView highlighter, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar, @NonNull EmojiListView viewEmoji, @NonNull View viewKeepOut) {
    this.root = root;
    this.edInputBox = edInputBox;
    this.emojiButton = emojiButton;
    this.highlighter = highlighter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.viewEmoji = viewEmoji;
    this.viewKeepOut = viewKeepOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout's own top view, which bind then
    // treats as the root; the view is attached separately below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // With several views absent, only the first in this order, ed_input_box through view_keep_out,
    // is reported.
    missingId: {
      id = R.id.ed_input_box;
      // The result is cast to EditText on assignment, so a view of another class under
      // ed_input_box throws ClassCastException rather than counting as missing.
      EditText edInputBox = rootView.findViewById(id);
      if (edInputBox == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      TextView emojiButton = rootView.findViewById(id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.highlighter;
      GuideView highlighter = rootView.findViewById(id);
      if (highlighter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_emoji;
      EmojiListView viewEmoji = rootView.findViewById(id);
      if (viewEmoji == null) {
        break missingId;
      }

      id = R.id.view_keep_out;
      View viewKeepOut = rootView.findViewById(id);
      if (viewKeepOut == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if the layout's top view is of
      // another class.
      return new ActivityChatBinding((FrameLayout) rootView, edInputBox, emojiButton, highlighter, recyclerView, refreshLayout, toolbar, viewEmoji, viewKeepOut);
    }
    // Builds the message from the id's full resource name, e.g. a name ending in id/toolbar when
    // the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
