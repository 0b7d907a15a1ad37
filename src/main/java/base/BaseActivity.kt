package base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleWrapper

/** Base of the main screens: resources in the app language the user chose. */
abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
    }
}
