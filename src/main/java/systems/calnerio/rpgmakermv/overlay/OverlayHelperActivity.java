/*
 * Declares an abstract subclass of AuthActivity with no members of its own.
 */
package systems.calnerio.rpgmakermv.overlay;

import systems.calnerio.rpgmakermv.Authandler.AuthActivity;

public abstract class OverlayHelperActivity extends AuthActivity {

}
