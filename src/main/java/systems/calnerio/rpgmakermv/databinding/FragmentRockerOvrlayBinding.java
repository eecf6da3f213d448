/*
 * Holds typed references to the views of the fragment_rocker_ovrlay layout, so callers reach each
 * widget through a field instead of repeated lookups. A caller either inflates the layout through
 * one of the inflate methods, which pass the new root to bind, or hands an already inflated root
 * straight to bind. bind looks up each required ID under that root in a fixed order. It throws
 * with the resource name of the first ID that is absent, and otherwise builds one instance through
 * the private constructor. All fields are final and set once there, so an instance never changes
 * which views it points to.
 */
package systems.calnerio.rpgmakermv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shy.rockerview.MyRockerView;

import systems.calnerio.rpgmakermv.R;

/**
 * Instances come only from bind, because the constructor is private. The ViewBinding contract is
 * met by returning from getRoot the same LinearLayout that bind received.
 */
public final class FragmentRockerOvrlayBinding implements ViewBinding {
  /**
   * The top view of the layout, and the view every other field was found under. It is kept private
   * and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bView;

  @NonNull
  public final View coordinate;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final Button exitTv;

  @NonNull
  public final Button getcofigTv;

  @NonNull
  public final ConstraintLayout keyLayout;

  @NonNull
  public final LinearLayout lLayout;

  @NonNull
  public final View lView;

  /**
   * left1 to left5 are looked up as Button, so the layout must declare Button or a subclass for
   * each of these IDs. Otherwise the assignment in bind fails with ClassCastException.
   */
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
  public final Button logoutTv;

  /**
   * other1Bt to other4Bt are ImageButton here. In the single-key overlay binding the same IDs are
   * bound as Button, so code shared between the two layouts cannot assume one type.
   */
  @NonNull
  public final ImageButton other1Bt;

  @NonNull
  public final ImageButton other2Bt;

  @NonNull
  public final ImageButton other3Bt;

  @NonNull
  public final ImageButton other4Bt;

  @NonNull
  public final View rView;

  @NonNull
  public final Button refershTv;

  @NonNull
  public final ImageView regularimagebutton;

  /**
   * reight1 to reight4 follow the same Button typing rule as left1 to left5.
   */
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
  public final ConstraintLayout rockerLayout;

  /**
   * Typed as MyRockerView from the com.shy.rockerview library. The layout entry for rocker_view
   * must be that class or a subclass.
   */
  @NonNull
  public final MyRockerView rockerView;

  @NonNull
  public final ConstraintLayout rockergamev;

  @NonNull
  public final Button sendcofigTv;

  @NonNull
  public final Button setconfigBt;

  /**
   * Typed as LinearLayout, not Button, which matches what bind looks up for setconfig_tv.
   */
  @NonNull
  public final LinearLayout setconfigTv;

  @NonNull
  public final Button setkeyboardTv;

  @NonNull
  public final Button switchBt;

  @NonNull
  public final Button switchkeyboardTv;

  @NonNull
  public final Button switchlanguageTv;

  @NonNull
  public final View tView;

  @NonNull
  public final ImageView upIv;

  private FragmentRockerOvrlayBinding(@NonNull LinearLayout rootView, @NonNull View bView,
      @NonNull View coordinate, @NonNull ImageView downIv, @NonNull Button exitTv,
      @NonNull Button getcofigTv, @NonNull ConstraintLayout keyLayout,
      @NonNull LinearLayout lLayout, @NonNull View lView, @NonNull Button left1,
      @NonNull Button left2, @NonNull Button left3, @NonNull Button left4, @NonNull Button left5,
      @NonNull ImageView leftIv, @NonNull Button logoutTv, @NonNull ImageButton other1Bt,
      @NonNull ImageButton other2Bt, @NonNull ImageButton other3Bt, @NonNull ImageButton other4Bt,
      @NonNull View rView, @NonNull Button refershTv, @NonNull ImageView regularimagebutton,
      @NonNull Button reight1, @NonNull Button reight2, @NonNull Button reight3,
      @NonNull Button reight4, @NonNull ImageView reightIv, @NonNull ConstraintLayout rockerLayout,
      @NonNull MyRockerView rockerView, @NonNull ConstraintLayout rockergamev,
      @NonNull Button sendcofigTv, @NonNull Button setconfigBt, @NonNull LinearLayout setconfigTv,
      @NonNull Button setkeyboardTv, @NonNull Button switchBt, @NonNull Button switchkeyboardTv,
      @NonNull Button switchlanguageTv, @NonNull View tView, @NonNull ImageView upIv) {
    this.rootView = rootView;
    this.bView = bView;
    this.coordinate = coordinate;
    this.downIv = downIv;
    this.exitTv = exitTv;
    this.getcofigTv = getcofigTv;
    this.keyLayout = keyLayout;
    this.lLayout = lLayout;
    this.lView = lView;
    this.left1 = left1;
    this.left2 = left2;
    this.left3 = left3;
    this.left4 = left4;
    this.left5 = left5;
    this.leftIv = leftIv;
    this.logoutTv = logoutTv;
    this.other1Bt = other1Bt;
    this.other2Bt = other2Bt;
    this.other3Bt = other3Bt;
    this.other4Bt = other4Bt;
    this.rView = rView;
    this.refershTv = refershTv;
    this.regularimagebutton = regularimagebutton;
    this.reight1 = reight1;
    this.reight2 = reight2;
    this.reight3 = reight3;
    this.reight4 = reight4;
    this.reightIv = reightIv;
    this.rockerLayout = rockerLayout;
    this.rockerView = rockerView;
    this.rockergamev = rockergamev;
    this.sendcofigTv = sendcofigTv;
    this.setconfigBt = setconfigBt;
    this.setconfigTv = setconfigTv;
    this.setkeyboardTv = setkeyboardTv;
    this.switchBt = switchBt;
    this.switchkeyboardTv = switchkeyboardTv;
    this.switchlanguageTv = switchlanguageTv;
    this.tView = tView;
    this.upIv = upIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The root therefore gets no layout params from any
   * container until some caller adds it somewhere.
   */
  @NonNull
  public static FragmentRockerOvrlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRockerOvrlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it. The add is done separately below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_rocker_ovrlay, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing ID throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere. The root must still be a LinearLayout for
   * the cast at the end to succeed.
   */
  @NonNull
  public static FragmentRockerOvrlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing ID in it; the block
    // reaches the return only when every lookup succeeds. For example, if b_view is found but
    // coordinate is null, the break leaves id equal to R.id.coordinate, and the message below ends
    // in id/coordinate.
    missingId: {
      id = R.id.b_view;
      // findViewById searches rootView and all its descendants, so how deeply the view is nested
      // in the layout does not matter.
      View bView = rootView.findViewById(id);
      if (bView == null) {
        break missingId;
      }

      id = R.id.coordinate;
      View coordinate = rootView.findViewById(id);
      if (coordinate == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = rootView.findViewById(id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      Button exitTv = rootView.findViewById(id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.getcofig_tv;
      Button getcofigTv = rootView.findViewById(id);
      if (getcofigTv == null) {
        break missingId;
      }

      id = R.id.key_layout;
      ConstraintLayout keyLayout = rootView.findViewById(id);
      if (keyLayout == null) {
        break missingId;
      }

      id = R.id.l_layout;
      LinearLayout lLayout = rootView.findViewById(id);
      if (lLayout == null) {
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

      id = R.id.logout_tv;
      Button logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.other1_bt;
      ImageButton other1Bt = rootView.findViewById(id);
      if (other1Bt == null) {
        break missingId;
      }

      id = R.id.other2_bt;
      ImageButton other2Bt = rootView.findViewById(id);
      if (other2Bt == null) {
        break missingId;
      }

      id = R.id.other3_bt;
      ImageButton other3Bt = rootView.findViewById(id);
      if (other3Bt == null) {
        break missingId;
      }

      id = R.id.other4_bt;
      ImageButton other4Bt = rootView.findViewById(id);
      if (other4Bt == null) {
        break missingId;
      }

      id = R.id.r_view;
      View rView = rootView.findViewById(id);
      if (rView == null) {
        break missingId;
      }

      id = R.id.refersh_tv;
      Button refershTv = rootView.findViewById(id);
      if (refershTv == null) {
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

      id = R.id.rocker_layout;
      ConstraintLayout rockerLayout = rootView.findViewById(id);
      if (rockerLayout == null) {
        break missingId;
      }

      id = R.id.rocker_view;
      // Assigning to MyRockerView inserts a cast. A plain View declared under this ID therefore
      // throws ClassCastException here, not the missing-view error.
      MyRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.rockergamev;
      ConstraintLayout rockergamev = rootView.findViewById(id);
      if (rockergamev == null) {
        break missingId;
      }

      id = R.id.sendcofig_tv;
      Button sendcofigTv = rootView.findViewById(id);
      if (sendcofigTv == null) {
        break missingId;
      }

      id = R.id.setconfig_bt;
      Button setconfigBt = rootView.findViewById(id);
      if (setconfigBt == null) {
        break missingId;
      }

      id = R.id.setconfig_tv;
      LinearLayout setconfigTv = rootView.findViewById(id);
      if (setconfigTv == null) {
        break missingId;
      }

      id = R.id.setkeyboard_tv;
      Button setkeyboardTv = rootView.findViewById(id);
      if (setkeyboardTv == null) {
        break missingId;
      }

      id = R.id.switch_bt;
      Button switchBt = rootView.findViewById(id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.switchkeyboard_tv;
      Button switchkeyboardTv = rootView.findViewById(id);
      if (switchkeyboardTv == null) {
        break missingId;
      }

      id = R.id.switchlanguage_tv;
      Button switchlanguageTv = rootView.findViewById(id);
      if (switchlanguageTv == null) {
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

      // The cast to LinearLayout is reached only after all lookups pass. It throws
      // ClassCastException if the root is another kind of view.
      return new FragmentRockerOvrlayBinding((LinearLayout) rootView, bView, coordinate, downIv,
          exitTv, getcofigTv, keyLayout, lLayout, lView, left1, left2, left3, left4, left5, leftIv,
          logoutTv, other1Bt, other2Bt, other3Bt, other4Bt, rView, refershTv, regularimagebutton,
          reight1, reight2, reight3, reight4, reightIv, rockerLayout, rockerView, rockergamev,
          sendcofigTv, setconfigBt, setconfigTv, setkeyboardTv, switchBt, switchkeyboardTv,
          switchlanguageTv, tView, upIv);
    }
    // getResourceName returns the full name in package:type/entry form, which is readable where
    // the raw integer ID is not.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a partly filled object, so no binding ever exists
    // with a view left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
