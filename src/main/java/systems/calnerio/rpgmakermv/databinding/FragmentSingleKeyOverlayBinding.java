/*
 * Holds typed references to the views of the fragment_single_key_overlay layout. Either inflate
 * method creates the layout, optionally adds it to a parent, and passes the root to bind, which
 * can also be called directly on a root that is already inflated. bind looks up each ID in a fixed
 * order and throws, naming the first ID that is absent. Otherwise it creates the instance, whose
 * final fields keep those views for its whole life.
 */
package systems.calnerio.rpgmakermv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import systems.calnerio.rpgmakermv.DragSurfaceView;
import systems.calnerio.rpgmakermv.R;

/**
 * Built only through bind, since the constructor is private. getRoot returns the LinearLayout root
 * that bind was given.
 */
public final class FragmentSingleKeyOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as DragSurfaceView, so the layout entry for ccgamev must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DragSurfaceView ccgamev;

  @NonNull
  public final Button downTv;

  @NonNull
  public final Button exitTv;

  @NonNull
  public final Button getcofigTv;

  @NonNull
  public final Button lTv;

  @NonNull
  public final Button logoutTv;

  /**
   * A LinearLayout, not a Button, as bind looks it up.
   */
  @NonNull
  public final LinearLayout mouseview;

  /**
   * Each other*Bt is a Button here, not an ImageButton as in FragmentRockerOvrlayBinding. Each is
   * paired with an other*Rbt Button that bind looks up right after it.
   */
  @NonNull
  public final Button other1Bt;

  @NonNull
  public final Button other1Rbt;

  @NonNull
  public final Button other2Bt;

  @NonNull
  public final Button other2Rbt;

  @NonNull
  public final Button other3Bt;

  @NonNull
  public final Button other3Rbt;

  @NonNull
  public final Button other4Bt;

  @NonNull
  public final Button other4Rbt;

  @NonNull
  public final Button rTv;

  @NonNull
  public final Button refershTv;

  @NonNull
  public final Button sendcofigTv;

  @NonNull
  public final Button setBt;

  @NonNull
  public final LinearLayout setconfigTv;

  @NonNull
  public final Button setkeyboardTv;

  @NonNull
  public final Button showmouseTv;

  @NonNull
  public final Button switchkeyboardTv;

  @NonNull
  public final Button switchlanguageTv;

  @NonNull
  public final Button upTv;

  /**
   * Called only from bind once every view is known to be non-null. Most parameters are Button, so
   * the argument order in bind must match this list exactly.
   */
  private FragmentSingleKeyOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull DragSurfaceView ccgamev, @NonNull Button downTv, @NonNull Button exitTv,
      @NonNull Button getcofigTv, @NonNull Button lTv, @NonNull Button logoutTv,
      @NonNull LinearLayout mouseview, @NonNull Button other1Bt, @NonNull Button other1Rbt,
      @NonNull Button other2Bt, @NonNull Button other2Rbt, @NonNull Button other3Bt,
      @NonNull Button other3Rbt, @NonNull Button other4Bt, @NonNull Button other4Rbt,
      @NonNull Button rTv, @NonNull Button refershTv, @NonNull Button sendcofigTv,
      @NonNull Button setBt, @NonNull LinearLayout setconfigTv, @NonNull Button setkeyboardTv,
      @NonNull Button showmouseTv, @NonNull Button switchkeyboardTv,
      @NonNull Button switchlanguageTv, @NonNull Button upTv) {
    this.rootView = rootView;
    this.ccgamev = ccgamev;
    this.downTv = downTv;
    this.exitTv = exitTv;
    this.getcofigTv = getcofigTv;
    this.lTv = lTv;
    this.logoutTv = logoutTv;
    this.mouseview = mouseview;
    this.other1Bt = other1Bt;
    this.other1Rbt = other1Rbt;
    this.other2Bt = other2Bt;
    this.other2Rbt = other2Rbt;
    this.other3Bt = other3Bt;
    this.other3Rbt = other3Rbt;
    this.other4Bt = other4Bt;
    this.other4Rbt = other4Rbt;
    this.rTv = rTv;
    this.refershTv = refershTv;
    this.sendcofigTv = sendcofigTv;
    this.setBt = setBt;
    this.setconfigTv = setconfigTv;
    this.setkeyboardTv = setkeyboardTv;
    this.showmouseTv = showmouseTv;
    this.switchkeyboardTv = switchkeyboardTv;
    this.switchlanguageTv = switchlanguageTv;
    this.upTv = upTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleKeyOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleKeyOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false and the add is done below.
    View root = inflater.inflate(R.layout.fragment_single_key_overlay, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the add, so a failure leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSingleKeyOverlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Setting id before each lookup means a break always leaves the failing ID for the message
    // below. For example, if ccgamev and down_tv are found but exit_tv is null, id ends as
    // R.id.exit_tv.
    missingId: {
      id = R.id.ccgamev;
      // The assignment casts the found view to DragSurfaceView, so a view of another class under
      // this ID throws here.
      DragSurfaceView ccgamev = rootView.findViewById(id);
      if (ccgamev == null) {
        break missingId;
      }

      id = R.id.down_tv;
      Button downTv = rootView.findViewById(id);
      if (downTv == null) {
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

      id = R.id.l_tv;
      Button lTv = rootView.findViewById(id);
      if (lTv == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      Button logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.mouseview;
      LinearLayout mouseview = rootView.findViewById(id);
      if (mouseview == null) {
        break missingId;
      }

      id = R.id.other1_bt;
      Button other1Bt = rootView.findViewById(id);
      if (other1Bt == null) {
        break missingId;
      }

      id = R.id.other1_rbt;
      Button other1Rbt = rootView.findViewById(id);
      if (other1Rbt == null) {
        break missingId;
      }

      id = R.id.other2_bt;
      Button other2Bt = rootView.findViewById(id);
      if (other2Bt == null) {
        break missingId;
      }

      id = R.id.other2_rbt;
      Button other2Rbt = rootView.findViewById(id);
      if (other2Rbt == null) {
        break missingId;
      }

      id = R.id.other3_bt;
      Button other3Bt = rootView.findViewById(id);
      if (other3Bt == null) {
        break missingId;
      }

      id = R.id.other3_rbt;
      Button other3Rbt = rootView.findViewById(id);
      if (other3Rbt == null) {
        break missingId;
      }

      id = R.id.other4_bt;
      Button other4Bt = rootView.findViewById(id);
      if (other4Bt == null) {
        break missingId;
      }

      id = R.id.other4_rbt;
      Button other4Rbt = rootView.findViewById(id);
      if (other4Rbt == null) {
        break missingId;
      }

      id = R.id.r_tv;
      Button rTv = rootView.findViewById(id);
      if (rTv == null) {
        break missingId;
      }

      id = R.id.refersh_tv;
      Button refershTv = rootView.findViewById(id);
      if (refershTv == null) {
        break missingId;
      }

      id = R.id.sendcofig_tv;
      Button sendcofigTv = rootView.findViewById(id);
      if (sendcofigTv == null) {
        break missingId;
      }

      id = R.id.set_bt;
      Button setBt = rootView.findViewById(id);
      if (setBt == null) {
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

      id = R.id.showmouse_tv;
      Button showmouseTv = rootView.findViewById(id);
      if (showmouseTv == null) {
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

      id = R.id.up_tv;
      Button upTv = rootView.findViewById(id);
      if (upTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast then requires the root itself to be a
      // LinearLayout.
      return new FragmentSingleKeyOverlayBinding((LinearLayout) rootView, ccgamev, downTv, exitTv,
          getcofigTv, lTv, logoutTv, mouseview, other1Bt, other1Rbt, other2Bt, other2Rbt, other3Bt,
          other3Rbt, other4Bt, other4Rbt, rTv, refershTv, sendcofigTv, setBt, setconfigTv,
          setkeyboardTv, showmouseTv, switchkeyboardTv, switchlanguageTv, upTv);
    }
    // Turns the integer ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
