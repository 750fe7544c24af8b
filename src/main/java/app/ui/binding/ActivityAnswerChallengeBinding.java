/*
 * Turns the answer challenge layout into a set of typed view references. inflate builds the view
 * tree and passes its top view to bind, which looks up seventeen child ids in a fixed alphabetical
 * order and calls the constructor only when all are present; the constructor just stores what it
 * is given. A missing id stops bind at the first one in that order and throws with its resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.chatroom.app.view.AnimatorCountDownView;
import com.alvaza.chatroom.app.view.ChallengeCountDownView;
import com.alvaza.chatroom.app.view.IdiomView;
import com.alvaza.chatroom.app.view.OptionsView;
import com.citypackage.townsman.app.R;

/**
 * Holds the views of activity_answer_challenge: the title bar and the before, answering and finish
 * containers with their children.
 */
public final class ActivityAnswerChallengeBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it gets to FrameLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AnimatorCountDownView animatorCountDownView;

  @NonNull
  public final AppCompatTextView answerAward;

  @NonNull
  public final LinearLayout answerBeforeContainer;

  @NonNull
  public final LinearLayout answerFinishContainer;

  @NonNull
  public final AppCompatTextView answerResult;

  @NonNull
  public final LinearLayout answeringContainer;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView correctAnswerNumber;

  @NonNull
  public final FrameLayout countDownBackground;

  @NonNull
  public final ChallengeCountDownView countDownView;

  @NonNull
  public final AppCompatTextView currentIndex;

  @NonNull
  public final AppCompatTextView finishBack;

  @NonNull
  public final IdiomView idiomView;

  @NonNull
  public final OptionsView optionsView;

  @NonNull
  public final AppCompatTextView physicalPowerDescribe;

  @NonNull
  public final AppCompatImageView rotateView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Performs no lookups or null checks; bind is where each view is found and checked before it
   * arrives here.
   */
  public ActivityAnswerChallengeBinding(@NonNull FrameLayout root,
      @NonNull AnimatorCountDownView animatorCountDownView,
      @NonNull AppCompatTextView answerAward,
      @NonNull LinearLayout answerBeforeContainer,
      @NonNull LinearLayout answerFinishContainer,
      @NonNull AppCompatTextView answerResult,
      @NonNull LinearLayout answeringContainer,
      @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView correctAnswerNumber,
      @NonNull FrameLayout countDownBackground,
      @NonNull ChallengeCountDownView countDownView,
      @NonNull AppCompatTextView currentIndex,
      @NonNull AppCompatTextView finishBack,
      @NonNull IdiomView idiomView,
      @NonNull OptionsView optionsView,
      @NonNull AppCompatTextView physicalPowerDescribe,
      @NonNull AppCompatImageView rotateView,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.animatorCountDownView = animatorCountDownView;
    this.answerAward = answerAward;
    this.answerBeforeContainer = answerBeforeContainer;
    this.answerFinishContainer = answerFinishContainer;
    this.answerResult = answerResult;
    this.answeringContainer = answeringContainer;
    this.close = close;
    this.correctAnswerNumber = correctAnswerNumber;
    this.countDownBackground = countDownBackground;
    this.countDownView = countDownView;
    this.currentIndex = currentIndex;
    this.finishBack = finishBack;
    this.idiomView = idiomView;
    this.optionsView = optionsView;
    this.physicalPowerDescribe = physicalPowerDescribe;
    this.rotateView = rotateView;
    this.title = title;
  }

  /**
   * Returns the top view stored at construction, the same object on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAnswerChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own top view; passing true would
    // return the parent instead, which bind would then cast and search.
    View root = inflater.inflate(R.layout.activity_answer_challenge, parent, false);
    if (attachToParent) {
      // Only runs with attachToParent true, which then needs a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerChallengeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name; when several views are missing, the message
      // names the earliest, e.g. answer_award before title.
      id = R.id.animator_count_down_view;
      // findViewById searches rootView and its descendants; the assignment casts the result, so a
      // view of another class under this id throws ClassCastException instead of yielding null.
      AnimatorCountDownView animatorCountDownView = rootView.findViewById(id);
      if (animatorCountDownView == null) {
        break missingId;
      }

      id = R.id.answer_award;
      AppCompatTextView answerAward = rootView.findViewById(id);
      if (answerAward == null) {
        break missingId;
      }

      id = R.id.answer_before_container;
      LinearLayout answerBeforeContainer = rootView.findViewById(id);
      if (answerBeforeContainer == null) {
        break missingId;
      }

      id = R.id.answer_finish_container;
      LinearLayout answerFinishContainer = rootView.findViewById(id);
      if (answerFinishContainer == null) {
        break missingId;
      }

      id = R.id.answer_result;
      AppCompatTextView answerResult = rootView.findViewById(id);
      if (answerResult == null) {
        break missingId;
      }

      id = R.id.answering_container;
      LinearLayout answeringContainer = rootView.findViewById(id);
      if (answeringContainer == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.correct_answer_number;
      AppCompatTextView correctAnswerNumber = rootView.findViewById(id);
      if (correctAnswerNumber == null) {
        break missingId;
      }

      id = R.id.count_down_background;
      FrameLayout countDownBackground = rootView.findViewById(id);
      if (countDownBackground == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      ChallengeCountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.current_index;
      AppCompatTextView currentIndex = rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.finish_back;
      AppCompatTextView finishBack = rootView.findViewById(id);
      if (finishBack == null) {
        break missingId;
      }

      id = R.id.idiom_view;
      IdiomView idiomView = rootView.findViewById(id);
      if (idiomView == null) {
        break missingId;
      }

      id = R.id.options_view;
      OptionsView optionsView = rootView.findViewById(id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.physical_power_describe;
      AppCompatTextView physicalPowerDescribe = rootView.findViewById(id);
      if (physicalPowerDescribe == null) {
        break missingId;
      }

      id = R.id.rotate_view;
      AppCompatImageView rotateView = rootView.findViewById(id);
      if (rotateView == null) {
        break missingId;
      }

      // Only rootView's own tree is searched, so a view with this id elsewhere in the window is
      // not found here.
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; rootView is cast here, not checked
      // earlier.
      return new ActivityAnswerChallengeBinding((FrameLayout) rootView, animatorCountDownView, answerAward, answerBeforeContainer, answerFinishContainer, answerResult, answeringContainer, close, correctAnswerNumber, countDownBackground, countDownView, currentIndex, finishBack, idiomView, optionsView, physicalPowerDescribe, rotateView, title);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing id, for example one ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId and the block label missingId do not clash, as Java keeps labels in
    // their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
