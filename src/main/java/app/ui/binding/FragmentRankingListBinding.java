/*
 * Binds the fragment_ranking_list layout: a ConstraintLayout root with twelve required members,
 * among them a refresh container, a RecyclerView, a countdown view, a status bar and a nested
 * binding for an included row. inflate creates the tree and calls bind, which resolves ids in a
 * fixed order and stops at the first missing one, throwing with its resource name. The nested
 * selfList binding is created during that pass from the included view, so its own lookups run
 * before the lookups that follow it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.chatroom.app.view.ChallengeCountDownView;
import com.alvaza.chatroom.app.view.StatusBarView;
import com.citypackage.townsman.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the required views of fragment_ranking_list. selfList is not a view but a nested
 * ItemRankingListBinding over an included layout.
 */
public final class FragmentRankingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView consumeStrength;

  @NonNull
  public final AppCompatTextView currentPhysicalPower;

  @NonNull
  public final AppCompatImageView currentPhysicalPowerBg;

  @NonNull
  public final ChallengeCountDownView physicalPowerCountDown;

  @NonNull
  public final LinearLayout rankingListHeader;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ItemRankingListBinding selfList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Typed as ConstraintLayout, so the view under start_challenge must be a ConstraintLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout startChallenge;

  @NonNull
  public final AppCompatTextView startChallengeHint;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppCompatTextView title;

  public FragmentRankingListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView consumeStrength,
      @NonNull AppCompatTextView currentPhysicalPower,
      @NonNull AppCompatImageView currentPhysicalPowerBg,
      @NonNull ChallengeCountDownView physicalPowerCountDown,
      @NonNull LinearLayout rankingListHeader, @NonNull RecyclerView recycleView,
      @NonNull ItemRankingListBinding selfList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ConstraintLayout startChallenge,
      @NonNull AppCompatTextView startChallengeHint, @NonNull StatusBarView statusBar,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.consumeStrength = consumeStrength;
    this.currentPhysicalPower = currentPhysicalPower;
    this.currentPhysicalPowerBg = currentPhysicalPowerBg;
    this.physicalPowerCountDown = physicalPowerCountDown;
    this.rankingListHeader = rankingListHeader;
    this.recycleView = recycleView;
    this.selfList = selfList;
    this.smartRefresh = smartRefresh;
    this.startChallenge = startChallenge;
    this.startChallengeHint = startChallengeHint;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the actual attach happens below and only
    // when requested, so parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Twelve lookups run in field order; if, say, recycle_view is absent, the five views before it
    // were found and self_list onward is never touched.
    missingId: {
      id = R.id.consume_strength;
      AppCompatTextView consumeStrength = rootView.findViewById(id);
      if (consumeStrength == null) {
        break missingId;
      }

      id = R.id.current_physical_power;
      AppCompatTextView currentPhysicalPower = rootView.findViewById(id);
      if (currentPhysicalPower == null) {
        break missingId;
      }

      id = R.id.current_physical_power_bg;
      AppCompatImageView currentPhysicalPowerBg = rootView.findViewById(id);
      if (currentPhysicalPowerBg == null) {
        break missingId;
      }

      id = R.id.physical_power_count_down;
      ChallengeCountDownView physicalPowerCountDown = rootView.findViewById(id);
      if (physicalPowerCountDown == null) {
        break missingId;
      }

      id = R.id.ranking_list_header;
      LinearLayout rankingListHeader = rootView.findViewById(id);
      if (rankingListHeader == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.self_list;
      // Fetched as a plain View because it is not stored directly; only its presence is checked
      // here before it becomes the root of the nested binding.
      View selfList = rootView.findViewById(id);
      if (selfList == null) {
        break missingId;
      }
      // Built right after the null check, ahead of smart_refresh and the rest, so anything thrown
      // inside the nested bind surfaces before later ids are checked.
      ItemRankingListBinding binding_selfList = ItemRankingListBinding.bind(selfList);

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.start_challenge;
      ConstraintLayout startChallenge = rootView.findViewById(id);
      if (startChallenge == null) {
        break missingId;
      }

      id = R.id.start_challenge_hint;
      AppCompatTextView startChallengeHint = rootView.findViewById(id);
      if (startChallengeHint == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The title id is taken from com.kwad.sdk.R rather than the app's own R; if it is missing,
      // the error message uses whatever name getResourceName resolves for that id.
      id = com.kwad.sdk.R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all twelve members exist; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentRankingListBinding((ConstraintLayout) rootView, consumeStrength,
          currentPhysicalPower, currentPhysicalPowerBg, physicalPowerCountDown, rankingListHeader,
          recycleView, binding_selfList, smartRefresh, startChallenge, startChallengeHint, statusBar,
          title);
    }
    // id still holds the value of the failed lookup, so the exception names that view; e.g. a
    // missing status bar gives a name ending in id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
