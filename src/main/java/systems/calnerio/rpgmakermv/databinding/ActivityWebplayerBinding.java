/*
 * Gives typed references to five views of the activity_webplayer layout, whose root must be a
 * FrameLayout. inflate inflates the layout without attaching it, adds it to parent if asked, and
 * passes the root to bind. bind looks up authview, controverlay, message_tv, progressBar and
 * webviewlayout in that order, and throws NullPointerException naming the first id it cannot find.
 */
package systems.calnerio.rpgmakermv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import systems.calnerio.rpgmakermv.R;

/**
 * All five view fields are final and are set only through the private constructor, which bind
 * calls after every lookup has succeeded.
 */
public final class ActivityWebplayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout authview;

  @NonNull
  public final FrameLayout controverlay;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout webviewlayout;

  private ActivityWebplayerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout authview, @NonNull FrameLayout controverlay,
      @NonNull TextView messageTv, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout webviewlayout) {
    this.rootView = rootView;
    this.authview = authview;
    this.controverlay = controverlay;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
    this.webviewlayout = webviewlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. parent, when given,
    // only supplies LayoutParams until addView below, and addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebplayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.authview;
      // The findViewById result is cast to ConstraintLayout here, so a view of another type under
      // this id throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout authview = rootView.findViewById(id);
      if (authview == null) {
        break missingId;
      }

      id = R.id.controverlay;
      FrameLayout controverlay = rootView.findViewById(id);
      if (controverlay == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webviewlayout;
      RelativeLayout webviewlayout = rootView.findViewById(id);
      if (webviewlayout == null) {
        break missingId;
      }

      return new ActivityWebplayerBinding((FrameLayout) rootView, authview, controverlay,
          messageTv, progressBar, webviewlayout);
    }
    // id still holds the last id tried. For example, if authview, controverlay and message_tv were
    // found but progressBar was not, id is R.id.progressBar and the message ends with
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
