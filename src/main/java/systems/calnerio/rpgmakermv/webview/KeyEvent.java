/*
 * Defines integer key codes named like Android's KeyEvent constants. Apart from BACK and WINDOW,
 * they are numbered as browser keyCode values. They are listed alphabetically by name, not by
 * value. The class has the same simple name as android.view.KeyEvent, so a file using both must
 * qualify one.
 */
package systems.calnerio.rpgmakermv.webview;

public class KeyEvent {
    /**
     * Digits equal the ASCII codes of '0' to '9': KEYCODE_5 = 48 + 5 = 53.
     */
    public static final int KEYCODE_0 = 48;
    public static final int KEYCODE_1 = 49;
    public static final int KEYCODE_2 = 50;
    public static final int KEYCODE_3 = 51;
    public static final int KEYCODE_4 = 52;
    public static final int KEYCODE_5 = 53;
    public static final int KEYCODE_6 = 54;
    public static final int KEYCODE_7 = 55;
    public static final int KEYCODE_8 = 56;
    public static final int KEYCODE_9 = 57;
    /**
     * Letters A to Z run from 65 to 90, their uppercase ASCII codes: KEYCODE_M = 65 + 12 = 77.
     */
    public static final int KEYCODE_A = 65;
    /**
     * Left and right Alt share 18, as the Ctrl and Shift pairs share 17 and 16, so a receiver
     * cannot tell the two sides apart.
     */
    public static final int KEYCODE_ALT_LEFT = 18;
    public static final int KEYCODE_ALT_RIGHT = 18;
    /**
     * Punctuation keys sit between 186 and 222 and are not contiguous, for example comma 188 and
     * slash 191.
     */
    public static final int KEYCODE_APOSTROPHE = 222;
    public static final int KEYCODE_B = 66;
    /**
     * 4 is the value android.view.KeyEvent.KEYCODE_BACK has, not a browser code.
     */
    public static final int KEYCODE_BACK = 4;
    public static final int KEYCODE_BACKSLASH = 220;
    public static final int KEYCODE_C = 67;
    public static final int KEYCODE_CAPS_LOCK = 20;
    public static final int KEYCODE_COMMA = 188;
    public static final int KEYCODE_CTRL_LEFT = 17;
    public static final int KEYCODE_CTRL_RIGHT = 17;
    public static final int KEYCODE_D = 68;
    public static final int KEYCODE_DEL = 8;
    /**
     * The arrow keys span 37 to 40 in the order left, up, right, down.
     */
    public static final int KEYCODE_DPAD_DOWN = 40;
    public static final int KEYCODE_DPAD_LEFT = 37;
    public static final int KEYCODE_DPAD_RIGHT = 39;
    public static final int KEYCODE_DPAD_UP = 38;
    public static final int KEYCODE_E = 69;
    public static final int KEYCODE_ENTER = 13;
    public static final int KEYCODE_EQUALS = 187;
    public static final int KEYCODE_ESCAPE = 27;
    public static final int KEYCODE_F = 70;
    /**
     * F1 to F12 are 112 to 123, so Fn = 111 + n, giving F10 = 121.
     */
    public static final int KEYCODE_F1 = 112;
    public static final int KEYCODE_F10 = 121;
    public static final int KEYCODE_F11 = 122;
    public static final int KEYCODE_F12 = 123;
    public static final int KEYCODE_F2 = 113;
    public static final int KEYCODE_F3 = 114;
    public static final int KEYCODE_F4 = 115;
    public static final int KEYCODE_F5 = 116;
    public static final int KEYCODE_F6 = 117;
    public static final int KEYCODE_F7 = 118;
    public static final int KEYCODE_F8 = 119;
    public static final int KEYCODE_F9 = 120;
    /**
     * Uses 46, the browser Delete code, while DEL uses 8, the Backspace code.
     */
    public static final int KEYCODE_FORWARD_DEL = 46;
    public static final int KEYCODE_G = 71;
    public static final int KEYCODE_GRAVE = 192;
    public static final int KEYCODE_H = 72;
    public static final int KEYCODE_I = 73;
    public static final int KEYCODE_J = 74;
    public static final int KEYCODE_K = 75;
    public static final int KEYCODE_L = 76;
    public static final int KEYCODE_LEFT_BRACKET = 219;
    public static final int KEYCODE_M = 77;
    public static final int KEYCODE_MINUS = 189;
    public static final int KEYCODE_N = 78;
    public static final int KEYCODE_O = 79;
    public static final int KEYCODE_P = 80;
    public static final int KEYCODE_PAGE_UP = 33;
    public static final int KEYCODE_PERIOD = 190;
    public static final int KEYCODE_Q = 81;
    public static final int KEYCODE_R = 82;
    public static final int KEYCODE_RIGHT_BRACKET = 221;
    public static final int KEYCODE_S = 83;
    public static final int KEYCODE_SEMICOLON = 186;
    public static final int KEYCODE_SHIFT_LEFT = 16;
    public static final int KEYCODE_SHIFT_RIGHT = 16;
    public static final int KEYCODE_SLASH = 191;
    public static final int KEYCODE_SPACE = 32;
    public static final int KEYCODE_T = 84;
    public static final int KEYCODE_TAB = 9;
    public static final int KEYCODE_U = 85;
    public static final int KEYCODE_V = 86;
    public static final int KEYCODE_W = 87;
    /**
     * 171 equals android.view.KeyEvent.KEYCODE_WINDOW rather than a browser code.
     */
    public static final int KEYCODE_WINDOW = 171;
    public static final int KEYCODE_X = 88;
    public static final int KEYCODE_Y = 89;
    public static final int KEYCODE_Z = 90;
}
