package com.rennetec.launcherapp21.translation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.rennetec.launcherapp21.R

/**
 * The translation section: translate, favorites and the learning screens on one navigation graph,
 * opened at a destination with a text.
 */
class TranslateActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, destination: Int, text: String, isPremium: Boolean) {
            context.startActivity(Intent(context, TranslateActivity::class.java)
                .putExtra("destination", destination)
                .putExtra("text", text)
                .putExtra("premium", isPremium))
        }
    }

    val isPremium: Boolean get() = intent.getBooleanExtra("premium", false)

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate)
        navController = (supportFragmentManager.findFragmentById(R.id.translateNavHost) as NavHostFragment).navController
        if (savedInstanceState == null) {
            val graph = navController.navInflater.inflate(R.xml.translate_nav_graph)
            graph.startDestination = intent.getIntExtra("destination", R.id.translateFragment)
            navController.setGraph(graph, bundleOf("text" to intent.getStringExtra("text")))
        }
    }

    /** An ad point before an action: no ad is shown, and the action runs. */
    fun runAction(action: () -> Unit) = action()

    /** An ad point that calls back when done: no ad is shown, and the callback runs. */
    fun runWithCallback(callback: () -> Unit) = callback()

    override fun onBackPressed() {
        if (!navController.popBackStack()) finish()
    }
}
