/*
 * Simple XML root mapping for a toplevel element whose CompleteSuggestion children sit inline,
 * directly under the root, and are collected into one list.
 */
package com.rennetec.launcherapp21.utilities.search_suggestion.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "toplevel")
public class TopLevel {
    @ElementList(inline = true, type = CompleteSuggestion.class)
    private List<CompleteSuggestion> suggestions;

    public List<CompleteSuggestion> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<CompleteSuggestion> suggestions) {
        this.suggestions = suggestions;
    }
}
