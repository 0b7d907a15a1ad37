package adapters

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rennetec.launcherapp21.R

/** The eight learning tips, a page each. */
class TipsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    class TipFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).apply {
                setText(TIPS[requireArguments().getInt("tip")])
                textSize = 20f
                gravity = Gravity.CENTER
                setPadding(48, 48, 48, 48)
            }
    }

    override fun getItemCount() = TIPS.size

    override fun createFragment(position: Int): Fragment = TipFragment().apply { arguments = Bundle().apply { putInt("tip", position) } }

    private companion object {
        val TIPS = intArrayOf(R.string.learn_tip_1, R.string.learn_tip_2, R.string.learn_tip_3, R.string.learn_tip_4,
            R.string.learn_tip_5, R.string.learn_tip_6, R.string.learn_tip_7, R.string.learn_tip_8)
    }
}
