package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import base.BaseOnboardingActivity
import com.rennetec.launcherapp21.base.configurations.OnboardingPage
import com.rennetec.launcherapp21.utils.apputils.BundleUtils
import pages.BasePage
import res.Ids

/** An onboarding page: its title, subtitle, image, background and button text. */
class OnboardingPageFragment : BasePage() {
    companion object {
        fun newInstance(page: OnboardingPage, layout: Int): BasePage = OnboardingPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("page", page)
                putInt("layout", layout)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val page = BundleUtils.getParcelable(args, "page", OnboardingPage::class.java)!!
        val root = inflater.inflate(args.getInt("layout"), container, false)
        page.backgroundRes?.let { root.setBackgroundResource(it) }
        page.text1Res?.let { root.findViewById<TextView>(Ids.onboardingTitle).setText(it) }
        page.text2Res?.let { root.findViewById<TextView>(Ids.onboardingSubtitle).setText(it) }
        page.imageRes?.let { root.findViewById<ImageView>(Ids.onboardingImage).setImageResource(it) }
        root.findViewById<TextView>(Ids.onboardingButton).apply {
            page.buttonTextRes?.let { setText(it) }
            setOnClickListener { (requireActivity() as BaseOnboardingActivity).onPageButton() }
        }
        return root
    }
}
