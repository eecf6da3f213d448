/*
 * Wraps the mouse overlay layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate method builds the layout and passes its root to bind. bind
 * finds sixteen child views by id, stops at the first one that is absent, and otherwise stores
 * them with the root in a new instance whose fields never change. The layout's root must be a
 * LinearLayout, because bind casts it to one.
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
 * A view binding class for the view defined in mouse_overlay.xml.
 */
@SuppressWarnings("unused")
public final class MouseOverlayBinding implements ViewBinding {
  /**
   * Holds the view bind was given, which is the view searched rather than one of its children, and
   * is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DragSurfaceView, so the view under this id must be that class or a subclass for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final DragSurfaceView ccgamev;

  @NonNull
  public final Button downTv;

  @NonNull
  public final Button exitTv;

  @NonNull
  public final Button lTv;

  @NonNull
  public final LinearLayout mouseview;

  @NonNull
  public final Button other1Bt;

  @NonNull
  public final Button other2Bt;

  @NonNull
  public final Button other3Bt;

  @NonNull
  public final Button rTv;

  @NonNull
  public final Button refershTv;

  @NonNull
  public final Button setBt;

  @NonNull
  public final LinearLayout setconfigTv;

  @NonNull
  public final Button setkeyboardTv;

  @NonNull
  public final Button showmouseTv;

  @NonNull
  public final Button upTv;

  @NonNull
  public final LinearLayout webviewlayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MouseOverlayBinding(@NonNull LinearLayout rootView, @NonNull DragSurfaceView ccgamev,
      @NonNull Button downTv, @NonNull Button exitTv, @NonNull Button lTv,
      @NonNull LinearLayout mouseview, @NonNull Button other1Bt, @NonNull Button other2Bt,
      @NonNull Button other3Bt, @NonNull Button rTv, @NonNull Button refershTv,
      @NonNull Button setBt, @NonNull LinearLayout setconfigTv, @NonNull Button setkeyboardTv,
      @NonNull Button showmouseTv, @NonNull Button upTv, @NonNull LinearLayout webviewlayout) {
    this.rootView = rootView;
    this.ccgamev = ccgamev;
    this.downTv = downTv;
    this.exitTv = exitTv;
    this.lTv = lTv;
    this.mouseview = mouseview;
    this.other1Bt = other1Bt;
    this.other2Bt = other2Bt;
    this.other3Bt = other3Bt;
    this.rTv = rTv;
    this.refershTv = refershTv;
    this.setBt = setBt;
    this.setconfigTv = setconfigTv;
    this.setkeyboardTv = setkeyboardTv;
    this.showmouseTv = showmouseTv;
    this.upTv = upTv;
    this.webviewlayout = webviewlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call, ready to be placed in a window or container.
    return rootView;
  }

  @NonNull
  public static MouseOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MouseOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so that the returned view is the layout root itself; a parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.mouse_overlay, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; asking for it requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MouseOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first,
      // starting with ccgamev, is named in the error.
      id = R.id.ccgamev;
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

      id = R.id.l_tv;
      Button lTv = rootView.findViewById(id);
      if (lTv == null) {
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

      id = R.id.other2_bt;
      Button other2Bt = rootView.findViewById(id);
      if (other2Bt == null) {
        break missingId;
      }

      id = R.id.other3_bt;
      Button other3Bt = rootView.findViewById(id);
      if (other3Bt == null) {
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

      id = R.id.up_tv;
      Button upTv = rootView.findViewById(id);
      if (upTv == null) {
        break missingId;
      }

      id = R.id.webviewlayout;
      LinearLayout webviewlayout = rootView.findViewById(id);
      if (webviewlayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails at this
      // cast with a ClassCastException.
      return new MouseOverlayBinding((LinearLayout) rootView, ccgamev, downTv, exitTv, lTv,
          mouseview, other1Bt, other2Bt, other3Bt, rTv, refershTv, setBt, setconfigTv,
          setkeyboardTv, showmouseTv, upTv, webviewlayout);
    }
    // id still holds the failed lookup's id, so a missing down_tv gives a resource name ending in
    // id/down_tv, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
