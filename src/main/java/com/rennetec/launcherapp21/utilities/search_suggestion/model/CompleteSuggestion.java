/*
 * Simple XML mapping for one CompleteSuggestion element, whose child element named suggestion is
 * read into a Suggestion.
 */
package com.rennetec.launcherapp21.utilities.search_suggestion.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CompleteSuggestion")
public class CompleteSuggestion {
    @Element
    private Suggestion suggestion;

    public Suggestion getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }
}
