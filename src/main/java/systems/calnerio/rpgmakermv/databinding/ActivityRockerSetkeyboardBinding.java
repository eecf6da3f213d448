/*
 * Gives typed, non-null references to 31 views of the activity_rocker_setkeyboard layout, plus its
 * LinearLayout root, so callers need no repeated lookups or casts. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or by calling bind on a root that
 * is already inflated. bind looks up each required id under the root in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. So an instance exists only
 * when every view was found. The references are final and are never reassigned after construction.
 */
package systems.calnerio.rpgmakermv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import systems.calnerio.rpgmakermv.R;

/**
 * getRoot is the only method ViewBinding requires; the rest of the class is static factories and
 * the public final view fields that bind fills.
 */
public final class ActivityRockerSetkeyboardBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. bind casts it to LinearLayout, so the layout's root
   * element must be one, or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bBt;

  @NonNull
  public final View bView;

  @NonNull
  public final View coordinate;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final Button initsetBt;

  /**
   * keyboardline1 through keyboardline6 are six separate LinearLayouts, each found by its own id,
   * and bind fails if any one of them is absent.
   */
  @NonNull
  public final LinearLayout keyboardline1;

  @NonNull
  public final LinearLayout keyboardline2;

  @NonNull
  public final LinearLayout keyboardline3;

  @NonNull
  public final LinearLayout keyboardline4;

  @NonNull
  public final LinearLayout keyboardline5;

  @NonNull
  public final LinearLayout keyboardline6;

  @NonNull
  public final LinearLayout keypoardview;

  @NonNull
  public final Button lBt;

  @NonNull
  public final View lView;

  @NonNull
  public final Button left1;

  @NonNull
  public final Button left2;

  @NonNull
  public final Button left3;

  @NonNull
  public final Button left4;

  @NonNull
  public final Button left5;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final Button rBt;

  @NonNull
  public final View rView;

  @NonNull
  public final ImageView regularimagebutton;

  @NonNull
  public final Button reight1;

  @NonNull
  public final Button reight2;

  @NonNull
  public final Button reight3;

  @NonNull
  public final Button reight4;

  @NonNull
  public final ImageView reightIv;

  @NonNull
  public final Button tBt;

  @NonNull
  public final View tView;

  @NonNull
  public final ImageView upIv;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind has already
   * checked every argument for null. The constructor does no checks of its own and only stores
   * each reference.
   */
  private ActivityRockerSetkeyboardBinding(@NonNull LinearLayout rootView, @NonNull Button bBt,
      @NonNull View bView, @NonNull View coordinate, @NonNull ImageView downIv,
      @NonNull Button initsetBt, @NonNull LinearLayout keyboardline1,
      @NonNull LinearLayout keyboardline2, @NonNull LinearLayout keyboardline3,
      @NonNull LinearLayout keyboardline4, @NonNull LinearLayout keyboardline5,
      @NonNull LinearLayout keyboardline6, @NonNull LinearLayout keypoardview, @NonNull Button lBt,
      @NonNull View lView, @NonNull Button left1, @NonNull Button left2, @NonNull Button left3,
      @NonNull Button left4, @NonNull Button left5, @NonNull ImageView leftIv, @NonNull Button rBt,
      @NonNull View rView, @NonNull ImageView regularimagebutton, @NonNull Button reight1,
      @NonNull Button reight2, @NonNull Button reight3, @NonNull Button reight4,
      @NonNull ImageView reightIv, @NonNull Button tBt, @NonNull View tView,
      @NonNull ImageView upIv) {
    this.rootView = rootView;
    this.bBt = bBt;
    this.bView = bView;
    this.coordinate = coordinate;
    this.downIv = downIv;
    this.initsetBt = initsetBt;
    this.keyboardline1 = keyboardline1;
    this.keyboardline2 = keyboardline2;
    this.keyboardline3 = keyboardline3;
    this.keyboardline4 = keyboardline4;
    this.keyboardline5 = keyboardline5;
    this.keyboardline6 = keyboardline6;
    this.keypoardview = keypoardview;
    this.lBt = lBt;
    this.lView = lView;
    this.left1 = left1;
    this.left2 = left2;
    this.left3 = left3;
    this.left4 = left4;
    this.left5 = left5;
    this.leftIv = leftIv;
    this.rBt = rBt;
    this.rView = rView;
    this.regularimagebutton = regularimagebutton;
    this.reight1 = reight1;
    this.reight2 = reight2;
    this.reight3 = reight3;
    this.reight4 = reight4;
    this.reightIv = reightIv;
    this.tBt = tBt;
    this.tView = tView;
    this.upIv = upIv;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the ancestor of every field's
   * view and the view to hand to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root element's layout_ attributes
   * get no LayoutParams from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityRockerSetkeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRockerSetkeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned View is the layout's
    // own root and not the parent. Passing parent still lets the inflater build LayoutParams that
    // match the parent's type.
    View root = inflater.inflate(R.layout.activity_rocker_setkeyboard, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind checks the tree, so if bind throws, the root may
    // already be attached.
    return bind(root);
  }

  /**
   * This also works on a view inflated elsewhere, as long as that view is a LinearLayout with
   * every required id somewhere in its subtree.
   */
  @NonNull
  public static ActivityRockerSetkeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every failed lookup a single exit. Each step stores the id it is
    // about to search in id, and break missingId jumps past the return to the error code with that
    // id still set.
    missingId: {
      id = R.id.b_bt;
      // findViewById searches rootView and all of its descendants and returns the first match, or
      // null. The result is cast to Button on assignment, so a view of another type with this id
      // throws ClassCastException here instead of taking the missing-id path.
      Button bBt = rootView.findViewById(id);
      if (bBt == null) {
        break missingId;
      }

      id = R.id.b_view;
      View bView = rootView.findViewById(id);
      if (bView == null) {
        break missingId;
      }

      id = R.id.coordinate;
      View coordinate = rootView.findViewById(id);
      if (coordinate == null) {
        // Example: if b_bt and b_view are found but coordinate is not, id stays equal to
        // R.id.coordinate and the error names that id. down_iv and every later id are never looked
        // up.
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = rootView.findViewById(id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.initset_bt;
      Button initsetBt = rootView.findViewById(id);
      if (initsetBt == null) {
        break missingId;
      }

      id = R.id.keyboardline1;
      LinearLayout keyboardline1 = rootView.findViewById(id);
      if (keyboardline1 == null) {
        break missingId;
      }

      id = R.id.keyboardline2;
      LinearLayout keyboardline2 = rootView.findViewById(id);
      if (keyboardline2 == null) {
        break missingId;
      }

      id = R.id.keyboardline3;
      LinearLayout keyboardline3 = rootView.findViewById(id);
      if (keyboardline3 == null) {
        break missingId;
      }

      id = R.id.keyboardline4;
      LinearLayout keyboardline4 = rootView.findViewById(id);
      if (keyboardline4 == null) {
        break missingId;
      }

      id = R.id.keyboardline5;
      LinearLayout keyboardline5 = rootView.findViewById(id);
      if (keyboardline5 == null) {
        break missingId;
      }

      id = R.id.keyboardline6;
      LinearLayout keyboardline6 = rootView.findViewById(id);
      if (keyboardline6 == null) {
        break missingId;
      }

      id = R.id.keypoardview;
      LinearLayout keypoardview = rootView.findViewById(id);
      if (keypoardview == null) {
        break missingId;
      }

      id = R.id.l_bt;
      Button lBt = rootView.findViewById(id);
      if (lBt == null) {
        break missingId;
      }

      id = R.id.l_view;
      View lView = rootView.findViewById(id);
      if (lView == null) {
        break missingId;
      }

      id = R.id.left1;
      Button left1 = rootView.findViewById(id);
      if (left1 == null) {
        break missingId;
      }

      id = R.id.left2;
      Button left2 = rootView.findViewById(id);
      if (left2 == null) {
        break missingId;
      }

      id = R.id.left3;
      Button left3 = rootView.findViewById(id);
      if (left3 == null) {
        break missingId;
      }

      id = R.id.left4;
      Button left4 = rootView.findViewById(id);
      if (left4 == null) {
        break missingId;
      }

      id = R.id.left5;
      Button left5 = rootView.findViewById(id);
      if (left5 == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.r_bt;
      Button rBt = rootView.findViewById(id);
      if (rBt == null) {
        break missingId;
      }

      id = R.id.r_view;
      View rView = rootView.findViewById(id);
      if (rView == null) {
        break missingId;
      }

      id = R.id.regularimagebutton;
      ImageView regularimagebutton = rootView.findViewById(id);
      if (regularimagebutton == null) {
        break missingId;
      }

      id = R.id.reight1;
      Button reight1 = rootView.findViewById(id);
      if (reight1 == null) {
        break missingId;
      }

      id = R.id.reight2;
      Button reight2 = rootView.findViewById(id);
      if (reight2 == null) {
        break missingId;
      }

      id = R.id.reight3;
      Button reight3 = rootView.findViewById(id);
      if (reight3 == null) {
        break missingId;
      }

      id = R.id.reight4;
      Button reight4 = rootView.findViewById(id);
      if (reight4 == null) {
        break missingId;
      }

      id = R.id.reight_iv;
      ImageView reightIv = rootView.findViewById(id);
      if (reightIv == null) {
        break missingId;
      }

      id = R.id.t_bt;
      Button tBt = rootView.findViewById(id);
      if (tBt == null) {
        break missingId;
      }

      id = R.id.t_view;
      View tView = rootView.findViewById(id);
      if (tView == null) {
        break missingId;
      }

      id = R.id.up_iv;
      ImageView upIv = rootView.findViewById(id);
      if (upIv == null) {
        break missingId;
      }

      // This line is reached only when all 31 lookups succeeded. The root is cast to LinearLayout
      // only here, so a root of another type fails with ClassCastException after every child was
      // found.
      return new ActivityRockerSetkeyboardBinding((LinearLayout) rootView, bBt, bView, coordinate,
          downIv, initsetBt, keyboardline1, keyboardline2, keyboardline3, keyboardline4,
          keyboardline5, keyboardline6, keypoardview, lBt, lView, left1, left2, left3, left4, left5,
          leftIv, rBt, rView, regularimagebutton, reight1, reight2, reight3, reight4, reightIv, tBt,
          tView, upIv);
    }
    // getResourceName turns the integer id into its full package:id/entry name, for example one
    // ending in id/coordinate in the case above, so the message names the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, which keeps the @NonNull contract on the
    // fields: a binding is never returned with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
