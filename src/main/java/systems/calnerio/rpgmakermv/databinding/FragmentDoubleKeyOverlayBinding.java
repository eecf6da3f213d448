/*
 * Gives typed, non-null references to fifteen views of the fragment_double_key_overlay layout,
 * plus its LinearLayout root. The two inflate overloads inflate the layout without attaching it,
 * add it to a parent if asked, and delegate to bind, the one place that resolves and checks ids.
 * bind throws a NullPointerException carrying the resource name of the first id, in its lookup
 * order, that is absent from the root's subtree. So a returned binding never holds a null view.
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

import systems.calnerio.rpgmakermv.R;

public final class FragmentDoubleKeyOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitTv;

  /**
   * gameView is typed as a plain View, so bind accepts any view class under game_view, and callers
   * must cast it to use any subclass-specific method.
   */
  @NonNull
  public final View gameView;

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

  @NonNull
  public final ImageView regularimagebutton;

  @NonNull
  public final Button setTv;

  /**
   * setconfigTv is a LinearLayout, unlike the Button-typed exitTv, refershTv, setTv, setkeyboardTv
   * and switchkeyboardTv, and its lookup casts to LinearLayout.
   */
  @NonNull
  public final LinearLayout setconfigTv;

  @NonNull
  public final Button setkeyboardTv;

  @NonNull
  public final Button switchkeyboardTv;

  @NonNull
  public final ConstraintLayout tscwidgetview;

  /**
   * The constructor is private and is reached only from bind, after all fifteen lookups returned
   * non-null.
   */
  private FragmentDoubleKeyOverlayBinding(@NonNull LinearLayout rootView, @NonNull Button exitTv,
      @NonNull View gameView, @NonNull LinearLayout gamekeyboardlayoutl,
      @NonNull LinearLayout gamekeyboardlayoutr,
      @NonNull LinearLayout mmtinterfacecolumn1layoutdown,
      @NonNull LinearLayout mmtinterfacecolumn1layoutup,
      @NonNull LinearLayout mmtinterfacecolumn2layoutdown,
      @NonNull LinearLayout mmtinterfacecolumn2layoutup, @NonNull Button refershTv,
      @NonNull ImageView regularimagebutton, @NonNull Button setTv,
      @NonNull LinearLayout setconfigTv, @NonNull Button setkeyboardTv,
      @NonNull Button switchkeyboardTv, @NonNull ConstraintLayout tscwidgetview) {
    this.rootView = rootView;
    this.exitTv = exitTv;
    this.gameView = gameView;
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
    this.switchkeyboardTv = switchkeyboardTv;
    this.tscwidgetview = tscwidgetview;
  }

  /**
   * Returns the root that was passed to bind, which is the ancestor of every field's view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoubleKeyOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes get no LayoutParams from a container
    // and nothing is attached. The three-argument form with a container keeps those attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoubleKeyOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the result is always this layout's root and never
    // parent. addView then attaches it when asked, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_double_key_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoubleKeyOverlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so break missingId leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.exit_tv;
      // findViewById searches the root and all of its descendants. The assignment casts the match
      // to Button, so a view of another type with this id throws ClassCastException instead of a
      // missing-id error.
      Button exitTv = rootView.findViewById(id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.game_view;
      View gameView = rootView.findViewById(id);
      if (gameView == null) {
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

      id = R.id.switchkeyboard_tv;
      Button switchkeyboardTv = rootView.findViewById(id);
      if (switchkeyboardTv == null) {
        break missingId;
      }

      id = R.id.tscwidgetview;
      ConstraintLayout tscwidgetview = rootView.findViewById(id);
      if (tscwidgetview == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast requires the layout's root
      // element to be a LinearLayout.
      return new FragmentDoubleKeyOverlayBinding((LinearLayout) rootView, exitTv, gameView,
          gamekeyboardlayoutl, gamekeyboardlayoutr, mmtinterfacecolumn1layoutdown,
          mmtinterfacecolumn1layoutup, mmtinterfacecolumn2layoutdown, mmtinterfacecolumn2layoutup,
          refershTv, regularimagebutton, setTv, setconfigTv, setkeyboardTv, switchkeyboardTv,
          tscwidgetview);
    }
    // Example: if exit_tv through refersh_tv are all present but regularimagebutton is absent, id
    // is R.id.regularimagebutton and the message ends with id/regularimagebutton. set_tv and every
    // later id were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
