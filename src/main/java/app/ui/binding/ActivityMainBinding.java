/*
 * Turns activity_main into typed references to its tab bar and pager under a LinearLayout root.
 * inflate passes the inflated top view to bind, which finds tab_layout, then view_pager, and
 * throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvaza.chatroom.app.view.CMViewPager;
import com.alvaza.chatroom.app.view.MainTabLayout;
import com.citypackage.townsman.app.R;

/**
 * Holds the views of activity_main: the pager of tab pages and the tab bar below it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MainTabLayout tabLayout;

  @NonNull
  public final CMViewPager viewPager;

  public ActivityMainBinding(@NonNull LinearLayout root, @NonNull MainTabLayout tabLayout,
      @NonNull CMViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own top view for bind; the later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // With both views absent, tab_layout is reported because it is looked up first.
      id = R.id.tab_layout;
      MainTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CMViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The message carries the id's full resource name, for example one ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
