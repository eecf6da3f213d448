/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package systems.calnerio.rpgmakermv.setkey;

import androidx.appcompat.app.AppCompatActivity;

public class SetKeyboardBaseActivity extends AppCompatActivity {
}
