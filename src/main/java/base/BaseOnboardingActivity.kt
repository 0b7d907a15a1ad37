package base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ads.AdAdapter
import ads.R
import ads.TutorialProgressListener
import com.rennetec.launcherapp21.base.activities.BaseTutorialActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import design.TutorialDesign
import onboarding.AdConfig
import onboarding.CompletionListener
import pages.BasePage
import transition.TransitionBuilder

/**
 * The onboarding: the tutorial's pager shows the pages the subclass gives; a page's button goes on,
 * and the last one (or skip) completes and opens the screen named in "main_activity".
 */
abstract class BaseOnboardingActivity : BaseTutorialActivity() {
    abstract fun getOnboardingPages(): List<BasePage>
    abstract fun getCompletionListener(): CompletionListener
    abstract fun setupViewPager(viewPager2: ViewPager2)
    abstract fun buildTransition(): TransitionBuilder
    abstract fun isSkipAllowed(): Boolean
    abstract fun getAdConfig(): AdConfig

    private val pages by lazy { getOnboardingPages() }
    private lateinit var pager: ViewPager2

    override fun isSmoothScrollEnabled() = true

    override fun getAdapterProvider(): AdAdapter? = getAdConfig() as? AdAdapter

    override fun getBinding() = TutorialDesign(pages.size)

    override fun getProgressListener(): TutorialProgressListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = findViewById(R.id.view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]
        }
        setupViewPager(pager)
        findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager2(pager)
        findViewById<TextView>(R.id.button).setOnClickListener { onPageButton() }
        findViewById<TextView>(R.id.title_text).apply {
            visibility = if (isSkipAllowed()) View.VISIBLE else View.GONE
            setOnClickListener { complete() }
        }
    }

    /** A page's button: the next page, or on the last page the end of the onboarding. */
    fun onPageButton() {
        if (pager.currentItem + 1 < pages.size) goToNextPage() else complete()
    }

    private fun complete() {
        getCompletionListener().onComplete(null)
        val next = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("main_activity", Class::class.java)
        else intent.getSerializableExtra("main_activity") as? Class<*>
        buildTransition().play(findViewById(R.id.root_layout)) {
            if (next != null) startActivity(Intent(this, next))
            finish()
        }
    }
}
