/*
 * Shows the word categories for one learn type, read from the fragment's arguments, above two
 * language spinners. The category list is fixed in code: 28 entries for the full type, 27
 * illustrated entries each with its own image, 7 for the short type, and none for any other value.
 * Language changes and swaps are saved through LanguagePrefs and SpinnerHelper, and each one
 * rebinds the list rows. A row tap is handed to the hosting TranslateActivity's runAction. The
 * block given to runAction navigates to the category screen with the tapped position.
 */
package com.rennetec.launcherapp21.translation.fragments

import an.LearnItemClickListener
import an.LearnListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.rennetec.launcherapp21.translation.activities.TranslateActivity
import com.rennetec.launcherapp21.translation.model.WordCategory
import com.rennetec.launcherapp21.utils.apputils.NavigationGuard
import dn.LearnBinding
import fn.LearnViewModel
import language.LanguageLists
import language.LanguagePrefs
import androidx.navigation.NavArgsLazy
import helpers.FragmentStateChecker
import analytics.ClickTracker
import ym.ImageResIds
import ym.NavIds
import translator.SpinnerHelper
import ym.StringResIds

/**
 * The arguments must carry what LearnViewModel needs, and the host activity must be a
 * TranslateActivity for onViewCreated to get past the adapter creation.
 */
class TranslateLearnFragment : Fragment() {

    private lateinit var binding: LearnBinding
    /**
     * Created lazily from the fragment arguments on first use; ArgumentsProvider throws
     * IllegalStateException when the arguments are null, so the fragment must be created with
     * them.
     */
    private val viewModel by NavArgsLazy(LearnViewModel::class, ArgumentsProvider(this))

    private lateinit var sourceLanguages: Array<String>
    private lateinit var targetLanguages: Array<String>
    
    /**
     * Supplies the arguments Bundle to NavArgsLazy when asked, failing with an exception rather
     * than returning an empty Bundle.
     */
    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is replaced on each onCreateView; it is lateinit, so reading it before this
        // call throws UninitializedPropertyAccessException.
        binding = LearnBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs each time the view is created, so the adapter, listeners and list are rebuilt from
     * scratch; the fragment keeps no list state between views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sourceLanguages = LanguageLists.languageCodes(0)
        targetLanguages = LanguageLists.languageCodes(1)

        // Fills both spinners before the listeners below are attached.
        SpinnerHelper.setupSpinners(activity, binding.sourceSpinner, binding.targetSpinner)

        // The adapter gets the learn type and the activity's premium flag once, at creation, as a
        // plain Boolean, so a later change of isPremium is not seen until the view is rebuilt. A
        // host that is not a TranslateActivity makes this cast throw ClassCastException.
        val adapter =
            LearnListAdapter(viewModel.learnType, (activity as TranslateActivity).isPremium)
        binding.wordList.adapter = adapter
        // After SpinnerHelper swaps the two selections, every row is rebound so the list follows
        // the new language pair.
        ClickTracker.setClickListener(binding.switchLng, "translate_learn_switch_click", null) {
            SpinnerHelper.swapLanguages(activity, binding.sourceSpinner, binding.targetSpinner)
            adapter.notifyDataSetChanged()
        }

        // Listeners are attached after the adapter exists because each one calls
        // adapter.notifyDataSetChanged.
        binding.sourceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Saves the raw spinner position as the source language index, then rebinds the
                // rows; choosing the fourth entry stores 3.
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
                // Same as the source spinner, but stores the position as the target language
                // index.
                LanguagePrefs.getInstance(context).setTargetLanguage(position)
                adapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // The list content is picked by comparing learnType with the three TranslateFragment
        // constants in turn; the first match wins.
        val data = ArrayList<WordCategory>()

        // Full type: 28 categories that all share the default image and differ only in their title
        // string.
        if (viewModel.learnType == TranslateFragment.LEARN_TYPE_FULL) {
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_1))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_2))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_3))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_4))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_5))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_6))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_7))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_8))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_9))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_10))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_11))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_12))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_13))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_14))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_15))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_16))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_17))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_18))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_19))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_20))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_21))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_22))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_23))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_24))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_25))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_26))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_27))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_FULL_CATEGORY_28))
        } else if (viewModel.learnType == TranslateFragment.LEARN_TYPE_ILLUSTRATED) {
            // Illustrated type: 27 categories, each paired with the image resource of the same
            // number.
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_1, StringResIds.STRING_ILLUSTRATED_CATEGORY_1))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_2, StringResIds.STRING_ILLUSTRATED_CATEGORY_2))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_3, StringResIds.STRING_ILLUSTRATED_CATEGORY_3))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_4, StringResIds.STRING_ILLUSTRATED_CATEGORY_4))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_5, StringResIds.STRING_ILLUSTRATED_CATEGORY_5))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_6, StringResIds.STRING_ILLUSTRATED_CATEGORY_6))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_7, StringResIds.STRING_ILLUSTRATED_CATEGORY_7))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_8, StringResIds.STRING_ILLUSTRATED_CATEGORY_8))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_9, StringResIds.STRING_ILLUSTRATED_CATEGORY_9))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_10, StringResIds.STRING_ILLUSTRATED_CATEGORY_10))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_11, StringResIds.STRING_ILLUSTRATED_CATEGORY_11))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_12, StringResIds.STRING_ILLUSTRATED_CATEGORY_12))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_13, StringResIds.STRING_ILLUSTRATED_CATEGORY_13))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_14, StringResIds.STRING_ILLUSTRATED_CATEGORY_14))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_15, StringResIds.STRING_ILLUSTRATED_CATEGORY_15))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_16, StringResIds.STRING_ILLUSTRATED_CATEGORY_16))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_17, StringResIds.STRING_ILLUSTRATED_CATEGORY_17))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_18, StringResIds.STRING_ILLUSTRATED_CATEGORY_18))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_19, StringResIds.STRING_ILLUSTRATED_CATEGORY_19))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_20, StringResIds.STRING_ILLUSTRATED_CATEGORY_20))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_21, StringResIds.STRING_ILLUSTRATED_CATEGORY_21))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_22, StringResIds.STRING_ILLUSTRATED_CATEGORY_22))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_23, StringResIds.STRING_ILLUSTRATED_CATEGORY_23))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_24, StringResIds.STRING_ILLUSTRATED_CATEGORY_24))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_25, StringResIds.STRING_ILLUSTRATED_CATEGORY_25))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_26, StringResIds.STRING_ILLUSTRATED_CATEGORY_26))
            data.add(WordCategory(ImageResIds.IMAGE_ILLUSTRATED_CATEGORY_27, StringResIds.STRING_ILLUSTRATED_CATEGORY_27))
        } else if (viewModel.learnType == TranslateFragment.LEARN_TYPE_SHORT) {
            // Short type: 7 categories, again all with the default image.
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_1))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_2))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_3))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_4))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_5))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_6))
            data.add(WordCategory(ImageResIds.IMAGE_DEFAULT_CATEGORY, StringResIds.STRING_SHORT_CATEGORY_7))
        }

        // The if chain has no else branch, so when learnType matches none of the constants data
        // stays empty and the list shows no rows.
        adapter.setItems(data)

        adapter.setOnItemClickListener(object : LearnItemClickListener {
            override fun onItemClick(position: Int, isLocked: Boolean) {
                // A tap is acted on only while the activity is attached and is a
                // TranslateActivity; otherwise it is dropped.
                if (FragmentStateChecker.isDetached(activity)) {
                    return
                }

                // Guards the cast below; unlike the cast used when creating the adapter, a wrong
                // host here just ignores the tap.
                if (activity !is TranslateActivity) {
                    return
                }
                (activity as TranslateActivity).runAction {
                    navigateToCategory(position)
                }
            }
        })
    }

    /**
     * Navigates from this list to the category screen, passing only the tapped position. The
     * position is the row index in the list built in onViewCreated, so tapping the first row sends
     * 0.
     */
    private fun navigateToCategory(position: Int) {
        // Returns without navigating when NavigationGuard refuses the LEARN_TO_CATEGORY step for
        // this controller.
        if (!NavigationGuard.canNavigate(
                findNavController(),
                NavIds.LEARN_TO_CATEGORY
            )
        ) {
            return
        }
        val direction =
            LearnFragmentDirections.actionLearnFragmentToLearnCategoryFragment(position)
        findNavController().navigate(direction)
    }
}
