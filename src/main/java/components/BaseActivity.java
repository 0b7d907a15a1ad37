package components;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the icon changer's screens. */
public abstract class BaseActivity extends AppCompatActivity {
}
