/*
 * Gives typed access to the seven child views of one ranking row, so code can fill them without id
 * lookups. inflate builds the row from item_ranking_list and passes it to bind. bind looks up
 * award, cut_off_rule, image_ranking, integral, ranking_describe, user_avatar and usr_name in that
 * order. It returns a binding only when all seven are present. cutOffRule is kept as a plain View,
 * so any view type satisfies that id.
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
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the views of one ranking row: medal or rank text, avatar, name, score, reward and divider.
 */
public final class ItemRankingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView award;

  @NonNull
  public final View cutOffRule;

  @NonNull
  public final AppCompatImageView imageRanking;

  @NonNull
  public final AppCompatTextView integral;

  @NonNull
  public final AppCompatTextView rankingDescribe;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatTextView usrName;

  public ItemRankingListBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView award,
      @NonNull View cutOffRule, @NonNull AppCompatImageView imageRanking,
      @NonNull AppCompatTextView integral, @NonNull AppCompatTextView rankingDescribe,
      @NonNull AppCompatImageView userAvatar, @NonNull AppCompatTextView usrName) {
    this.root = root;
    this.award = award;
    this.cutOffRule = cutOffRule;
    this.imageRanking = imageRanking;
    this.integral = integral;
    this.rankingDescribe = rankingDescribe;
    this.userAvatar = userAvatar;
    this.usrName = usrName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only derives layout params from parent. The explicit
    // add follows when attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and lands on the throw
    // below. For example, if image_ranking is absent while award and cut_off_rule were found, id
    // is R.id.image_ranking and the message names that view.
    missingId: {
      id = R.id.award;
      AppCompatTextView award = rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.cut_off_rule;
      View cutOffRule = rootView.findViewById(id);
      if (cutOffRule == null) {
        break missingId;
      }

      id = R.id.image_ranking;
      AppCompatImageView imageRanking = rootView.findViewById(id);
      if (imageRanking == null) {
        break missingId;
      }

      id = R.id.integral;
      AppCompatTextView integral = rootView.findViewById(id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.ranking_describe;
      AppCompatTextView rankingDescribe = rootView.findViewById(id);
      if (rankingDescribe == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AppCompatImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.usr_name;
      AppCompatTextView usrName = rootView.findViewById(id);
      if (usrName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view given to bind is a LinearLayout.
      return new ItemRankingListBinding((LinearLayout) rootView, award, cutOffRule, imageRanking,
          integral, rankingDescribe, userAvatar, usrName);
    }
    // The id is turned into its resource name, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
