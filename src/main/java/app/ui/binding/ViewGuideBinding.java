/*
 * Gives typed access to the views of the guide layout, whose root is a FrameLayout rather than a
 * LinearLayout. inflate builds the tree from view_guide and passes it to bind. bind finds
 * ll_bottom, tv_guide_text and view_all, and stops at the first missing one with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.citypackage.townsman.app.R;

/**
 * Holds the views of view_guide: the dimmed full-size layer and the text panel under the target.
 */
public final class ViewGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvGuideText;

  /**
   * Held as a plain View, so any view type with the id view_all is accepted.
   */
  @NonNull
  public final View viewAll;

  public ViewGuideBinding(@NonNull FrameLayout root, @NonNull LinearLayout llBottom,
      @NonNull TextView tvGuideText, @NonNull View viewAll) {
    this.root = root;
    this.llBottom = llBottom;
    this.tvGuideText = tvGuideText;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. The add below happens
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      TextView tvGuideText = rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ViewGuideBinding((FrameLayout) rootView, llBottom, tvGuideText, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
