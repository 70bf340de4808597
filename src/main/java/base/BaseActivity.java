package base;

import androidx.nemosofts.AppCompatActivity;

/**
 * The app's base activity: every screen with the drawer and the player panel builds on it, and
 * fragments reach its fragment manager through it.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
