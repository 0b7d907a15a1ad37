/*
 * Shows a list of word categories for the learn type given in the fragment's arguments, above two
 * spinners that pick the source and target language. Changing or swapping a language saves the
 * choice through LanguagePrefs or SpinnerHelper and then rebinds the list rows. Tapping a row
 * navigates to the word screen with the learn type and the row position. It navigates only while
 * the activity is attached and the navigation guard allows it.
 */
package com.rennetec.launcherapp21.translation.fragments

import an.CategoryItemClickListener
import an.CategoryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.rennetec.launcherapp21.utils.apputils.NavigationGuard
import dn.CategoryBinding
import fn.CategoryViewModel
import jn.CategoryListProvider
import language.LanguageLists
import language.LanguagePrefs
import androidx.navigation.NavArgsLazy
import helpers.FragmentStateChecker
import analytics.ClickTracker
import ym.NavIds
import translator.SpinnerHelper

class TranslateLearnCategoryFragment : Fragment() {

    private lateinit var binding: CategoryBinding
    /**
     * Built on first access from the fragment arguments, so it must not be read before arguments
     * are set; ArgumentsProvider throws IllegalStateException when they are null.
     */
    private val viewModel by NavArgsLazy(CategoryViewModel::class, ArgumentsProvider(this))

    private lateinit var sourceLanguages: Array<String>
    private lateinit var targetLanguages: Array<String>

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sourceLanguages = LanguageLists.languageCodes(0)
        targetLanguages = LanguageLists.languageCodes(1)

        SpinnerHelper.setupSpinners(activity, binding.sourceSpinner, binding.targetSpinner)

        val adapter = CategoryListAdapter()
        binding.categoryList.adapter = adapter

        // The swap goes through SpinnerHelper on both spinners, then every row is rebound so the
        // list follows the new language pair.
        ClickTracker.setClickListener(binding.switchLng, "translate_learn_category_switch_click", null) {
            SpinnerHelper.swapLanguages(activity, binding.sourceSpinner, binding.targetSpinner)
            adapter.notifyDataSetChanged()
        }

        binding.sourceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // The stored value is the raw spinner position, not a language code, so choosing
                // the fourth entry stores 3; the rows are then rebound.
                LanguagePrefs.getInstance(context).setSourceLanguage(position)
                adapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.targetSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                LanguagePrefs.getInstance(context).setTargetLanguage(position)
                adapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // A null result leaves the adapter without items, so the list stays empty rather than
        // failing.
        val categories = CategoryListProvider.getIds(viewModel.learnType)
        if (categories != null) {
            adapter.setItems(categories)
        }

        adapter.setOnItemClickListener(object : CategoryItemClickListener {
            override fun onCategoryClick(position: Int) {
                // Taps that arrive after the activity is gone are dropped.
                if (FragmentStateChecker.isDetached(this@TranslateLearnCategoryFragment.activity)) {
                    return
                }
                // Returns without navigating when NavigationGuard refuses the CATEGORY_WORD step
                // for this controller.
                if (!NavigationGuard.canNavigate(
                        this@TranslateLearnCategoryFragment.findNavController(),
                        NavIds.CATEGORY_WORD
                    )
                ) {
                    return
                }
                // The row position is passed as-is, so tapping the third row sends position 2
                // along with the same learn type this screen received.
                val direction =
                    CategoryFragmentDirections.actionLearnCategoryFragmentToLearnWordFragment(
                        viewModel.learnType,
                        position
                    )
                this@TranslateLearnCategoryFragment.findNavController().navigate(direction)
            }
        })
    }
}
