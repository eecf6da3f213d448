/*
 * Wraps the mvtinterface overlay layout, exposing fourteen of its views as typed fields next to
 * the root. inflate builds the layout, optionally adds it to a parent, then hands the root to
 * bind. bind resolves each id in turn, throws naming the first one it cannot find, and otherwise
 * builds an instance whose fields never change. The root must be a LinearLayout, while the
 * children mix buttons, nested LinearLayouts, one ImageView, one ConstraintLayout and the app's
 * DragSurfaceView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import systems.calnerio.rpgmakermv.DragSurfaceView;
import systems.calnerio.rpgmakermv.R;

/**
 * A view binding class for the view defined in mvtinterface_overlay.xml.
 */
@SuppressWarnings("unused")
public final class MvtinterfaceOverlayBinding implements ViewBinding {
  /**
   * The view bind searched, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a DragSurfaceView or subclass in the layout, since the lookup's result is assigned to
   * this type.
   */
  @NonNull
  public final DragSurfaceView ccgamev;

  @NonNull
  public final Button exitTv;

  /**
   * The l and r keyboard containers are two distinct ids; bind checks each separately, so both
   * must exist.
   */
  @NonNull
  public final LinearLayout gamekeyboardlayoutl;

  @NonNull
  public final LinearLayout gamekeyboardlayoutr;

  @NonNull
  public final LinearLayout mmtinterfacecolumn1layoutdown;

  @NonNull
  public final LinearLayout mmtinterfacecolumn1layoutup;

  @NonNull
  public final LinearLayout mmtinterfacecolumn2layoutdown;

  @NonNull
  public final LinearLayout mmtinterfacecolumn2layoutup;

  @NonNull
  public final Button refershTv;

  /**
   * An ImageView rather than a Button, so it is looked up and stored with that narrower type.
   */
  @NonNull
  public final ImageView regularimagebutton;

  @NonNull
  public final Button setTv;

  @NonNull
  public final LinearLayout setconfigTv;

  @NonNull
  public final Button setkeyboardTv;

  /**
   * The one ConstraintLayout child; a view of another class under this id fails at the assignment
   * in bind.
   */
  @NonNull
  public final ConstraintLayout tscwidgetview;

  /**
   * Private so that only bind, after confirming every view exists, can create an instance.
   */
  private MvtinterfaceOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull DragSurfaceView ccgamev, @NonNull Button exitTv,
      @NonNull LinearLayout gamekeyboardlayoutl, @NonNull LinearLayout gamekeyboardlayoutr,
      @NonNull LinearLayout mmtinterfacecolumn1layoutdown,
      @NonNull LinearLayout mmtinterfacecolumn1layoutup,
      @NonNull LinearLayout mmtinterfacecolumn2layoutdown,
      @NonNull LinearLayout mmtinterfacecolumn2layoutup, @NonNull Button refershTv,
      @NonNull ImageView regularimagebutton, @NonNull Button setTv,
      @NonNull LinearLayout setconfigTv, @NonNull Button setkeyboardTv,
      @NonNull ConstraintLayout tscwidgetview) {
    this.rootView = rootView;
    this.ccgamev = ccgamev;
    this.exitTv = exitTv;
    this.gamekeyboardlayoutl = gamekeyboardlayoutl;
    this.gamekeyboardlayoutr = gamekeyboardlayoutr;
    this.mmtinterfacecolumn1layoutdown = mmtinterfacecolumn1layoutdown;
    this.mmtinterfacecolumn1layoutup = mmtinterfacecolumn1layoutup;
    this.mmtinterfacecolumn2layoutdown = mmtinterfacecolumn2layoutdown;
    this.mmtinterfacecolumn2layoutup = mmtinterfacecolumn2layoutup;
    this.refershTv = refershTv;
    this.regularimagebutton = regularimagebutton;
    this.setTv = setTv;
    this.setconfigTv = setconfigTv;
    this.setkeyboardTv = setkeyboardTv;
    this.tscwidgetview = tscwidgetview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same root on every call, for placing the overlay into a window or container.
    return rootView;
  }

  @NonNull
  public static MvtinterfaceOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvtinterfaceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false to get the layout root back directly; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.mvtinterface_overlay, parent, false);
    if (attachToParent) {
      // Adding is done here by hand; attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even when the root was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static MvtinterfaceOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked top to bottom; if ccgamev and exit_tv were both missing, only ccgamev
      // would be reported.
      id = R.id.ccgamev;
      DragSurfaceView ccgamev = rootView.findViewById(id);
      if (ccgamev == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      Button exitTv = rootView.findViewById(id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.gamekeyboardlayoutl;
      LinearLayout gamekeyboardlayoutl = rootView.findViewById(id);
      if (gamekeyboardlayoutl == null) {
        break missingId;
      }

      id = R.id.gamekeyboardlayoutr;
      LinearLayout gamekeyboardlayoutr = rootView.findViewById(id);
      if (gamekeyboardlayoutr == null) {
        break missingId;
      }

      // The four column layouts differ only by column number and up or down, so each must keep its
      // exact id for its lookup to succeed.
      id = R.id.mmtinterfacecolumn1layoutdown;
      LinearLayout mmtinterfacecolumn1layoutdown = rootView.findViewById(id);
      if (mmtinterfacecolumn1layoutdown == null) {
        break missingId;
      }

      id = R.id.mmtinterfacecolumn1layoutup;
      LinearLayout mmtinterfacecolumn1layoutup = rootView.findViewById(id);
      if (mmtinterfacecolumn1layoutup == null) {
        break missingId;
      }

      id = R.id.mmtinterfacecolumn2layoutdown;
      LinearLayout mmtinterfacecolumn2layoutdown = rootView.findViewById(id);
      if (mmtinterfacecolumn2layoutdown == null) {
        break missingId;
      }

      id = R.id.mmtinterfacecolumn2layoutup;
      LinearLayout mmtinterfacecolumn2layoutup = rootView.findViewById(id);
      if (mmtinterfacecolumn2layoutup == null) {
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

      id = R.id.set_tv;
      Button setTv = rootView.findViewById(id);
      if (setTv == null) {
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

      id = R.id.tscwidgetview;
      ConstraintLayout tscwidgetview = rootView.findViewById(id);
      if (tscwidgetview == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new MvtinterfaceOverlayBinding((LinearLayout) rootView, ccgamev, exitTv,
          gamekeyboardlayoutl, gamekeyboardlayoutr, mmtinterfacecolumn1layoutdown,
          mmtinterfacecolumn1layoutup, mmtinterfacecolumn2layoutdown, mmtinterfacecolumn2layoutup,
          refershTv, regularimagebutton, setTv, setconfigTv, setkeyboardTv, tscwidgetview);
    }
    // id holds the failed lookup's id; for a missing set_tv, getResourceName gives a name ending
    // in id/set_tv, and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
