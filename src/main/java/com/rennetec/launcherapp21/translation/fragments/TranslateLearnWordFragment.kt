/*
 * Shows one word from a category at a time, as two labels for the source and target languages,
 * with paging, language dropdowns and speech playback. The category and starting index come from
 * the navigation arguments through viewModel. showWord stores the index in currentIndex and
 * redraws both labels and the paging buttons. Every other handler (paging, the language switch and
 * dropdown selection) goes through it, and ids must be loaded before it can draw anything.
 */
package com.rennetec.launcherapp21.translation.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import databinding.TranslateWordBinding
import analytics.onClickTracker
import language.LanguagePrefs
import language.TextSpeaker
import language.LanguageLists
import language.TranslateWordWrapperProvider
import androidx.navigation.NavArgsLazy
import navargs.WordViewModel
import translator.SpinnerHelper

class TranslateLearnWordFragment : Fragment() {

    private var currentIndex = 0
    private var sourceLanguages: Array<String>? = null
    private var targetLanguages: Array<String>? = null
    private var ids: List<Int>? = null

    private lateinit var binding: TranslateWordBinding

    /**
     * NavArgsLazy builds the arguments object on first access in onViewCreated. argumentsProvider
     * has no backing field, so referring to it here, before its declaration, does not read an
     * uninitialized value.
     */
    private val viewModel: WordViewModel by NavArgsLazy(WordViewModel::class, argumentsProvider)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TranslateWordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sourceLanguages = LanguageLists.languageCodes(0)
        Log.d("speakinggggg", "" + (sourceLanguages == null))
        Log.d("speakinggggg", "" + sourceLanguages?.size.toString())
        targetLanguages = LanguageLists.languageCodes(1)
        val category = viewModel.category
        ids = TranslateWordWrapperProvider.getIds(category)
        // show the word at the index passed in the arguments
        val index: Int = viewModel.index
        showWord(index)

        // set up the language dropdowns
        SpinnerHelper.setupSpinners(activity, binding.firstLanguage, binding.secondLanguage)
        binding.switchLng.onClickTracker("translate_word_switch_click") {
            onSwitchLanguageClick(
                it
            )
        }
        binding.firstLanguage.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val languagePrefs = LanguagePrefs.getInstance(context)
                // The chosen position is stored as the source language, then refreshWord redraws
                // the current index so the labels follow the new choice.
                languagePrefs.setSourceLanguage(position)
                refreshWord()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        })

        // set listener to language dropdowns
        binding.secondLanguage.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val languagePrefs = LanguagePrefs.getInstance(context)
                languagePrefs.setTargetLanguage(position)
                refreshWord()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        })

        // listeners
        binding.previous.onClickTracker("translate_word_previous_click") { onPreviousClick(it) }
        binding.next.onClickTracker("translate_word__next_click") { onNextClick(it) }
        binding.listen1.onClickTracker("translate_word_listen_1_click") { onListenOneClick(it) }
        binding.listen2.onClickTracker("translate_word_listen_2_click") { onListenTwoClick(it) }
    }

    private fun onSwitchLanguageClick(view: View?) {
        // After the dropdowns are swapped, the same word is redrawn instead of moving to another
        // index.
        SpinnerHelper.swapLanguages(activity, binding.firstLanguage, binding.secondLanguage)
        showWord(currentIndex)
    }

    private fun onPreviousClick(view: View?) {
        showWord(currentIndex - 1)
    }

    private fun onNextClick(view: View?) {
        showWord(currentIndex + 1)
    }

    private fun onListenOneClick(view: View?) {
        // A new TextSpeaker is created on every click, and its completion callback does nothing.
        // The flag is false for the first word and true for the second.
        val textSpeaker = TextSpeaker(activity) { onFirstSpeechDone() }
        textSpeaker.speak(binding.firstWord.text.toString(), false)
    }

    private fun onFirstSpeechDone() {}

    private fun onListenTwoClick(view: View?) {
        val textSpeaker = TextSpeaker(activity) { onSecondSpeechDone() }
        textSpeaker.speak(binding.secondWord.text.toString(), true)
    }

    private fun onSecondSpeechDone() {}

    private fun showWord(index: Int) {
        currentIndex = index
        // currentIndex is updated even when ids is null, so a later refresh tries the same index
        // again.
        if (ids == null) {
            return
        }
        val current = binding.root.context
        // index must lie within ids or this throws. The buttons hidden below keep Previous and
        // Next from leaving that range.
        val currentId = ids!![index]
        binding.firstWord.text = TranslateWordWrapperProvider.getLabel(
            current, currentId, false
        )
        binding.secondWord.text =
            TranslateWordWrapperProvider.getLabel(
                current,
                ids!![index], true
            )

        // show/hide buttons for navigating between words
        binding.previous.visibility = if (index == 0) View.GONE else View.VISIBLE
        // For example, with five ids, index 0 hides Previous and index 4 hides Next. GONE also
        // removes the button from the layout.
        binding.next.visibility =
            if (index == ids!!.size - 1) View.GONE else View.VISIBLE
    }

    private fun refreshWord() {
        showWord(currentIndex)
    }

    private val argumentsProvider: () -> Bundle
        get() = { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
}
