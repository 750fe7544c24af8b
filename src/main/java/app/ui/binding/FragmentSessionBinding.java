/*
 * Binds the fragment_session layout: a FrameLayout root with a banner container, a banner pager
 * and its circle indicator, three session item views and a guide view, all required. inflate
 * builds the tree and delegates to bind, which looks up the seven ids in a fixed order and returns
 * an immutable holder, or throws naming the first missing id. The three item fields share one
 * type, so only their ids tell them apart.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvaza.chatroom.app.view.GuideView;
import com.alvaza.chatroom.app.view.SessionItemView;
import com.alvaza.chatroom.app.view.banner.BannerViewPager;
import com.alvaza.chatroom.app.view.banner.CircleIndicator;
import com.citypackage.townsman.app.R;

public final class FragmentSessionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The banner pager and indicator are looked up from the root like every other member, not from
   * this container, so they are found wherever they sit in the tree.
   */
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final BannerViewPager normalBanner;

  @NonNull
  public final CircleIndicator normalIndicator;

  /**
   * viewFamilyItem, viewLocalItem and viewSystemItem are all SessionItemView, so swapping their
   * ids in the layout would still bind without error.
   */
  @NonNull
  public final SessionItemView viewFamilyItem;

  @NonNull
  public final GuideView viewGuide;

  @NonNull
  public final SessionItemView viewLocalItem;

  @NonNull
  public final SessionItemView viewSystemItem;

  public FragmentSessionBinding(@NonNull FrameLayout root, @NonNull FrameLayout flBanner,
      @NonNull BannerViewPager normalBanner, @NonNull CircleIndicator normalIndicator,
      @NonNull SessionItemView viewFamilyItem, @NonNull GuideView viewGuide,
      @NonNull SessionItemView viewLocalItem, @NonNull SessionItemView viewSystemItem) {
    this.root = root;
    this.flBanner = flBanner;
    this.normalBanner = normalBanner;
    this.normalIndicator = normalIndicator;
    this.viewFamilyItem = viewFamilyItem;
    this.viewGuide = viewGuide;
    this.viewLocalItem = viewLocalItem;
    this.viewSystemItem = viewSystemItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups follow field order; if view_guide is absent, the four views before it have been
    // found, and view_local_item and view_system_item are never searched.
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.normal_banner;
      BannerViewPager normalBanner = rootView.findViewById(id);
      if (normalBanner == null) {
        break missingId;
      }

      id = R.id.normal_indicator;
      CircleIndicator normalIndicator = rootView.findViewById(id);
      if (normalIndicator == null) {
        break missingId;
      }

      id = R.id.view_family_item;
      SessionItemView viewFamilyItem = rootView.findViewById(id);
      if (viewFamilyItem == null) {
        break missingId;
      }

      id = R.id.view_guide;
      GuideView viewGuide = rootView.findViewById(id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.view_local_item;
      SessionItemView viewLocalItem = rootView.findViewById(id);
      if (viewLocalItem == null) {
        break missingId;
      }

      id = R.id.view_system_item;
      SessionItemView viewSystemItem = rootView.findViewById(id);
      if (viewSystemItem == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only after
      // all seven children were found.
      return new FragmentSessionBinding((FrameLayout) rootView, flBanner, normalBanner,
          normalIndicator, viewFamilyItem, viewGuide, viewLocalItem, viewSystemItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
