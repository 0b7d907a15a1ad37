package com.rennetec.launcherapp21.utilities;

import static org.junit.Assert.assertEquals;

import com.rennetec.launcherapp21.utilities.search_suggestion.model.CompleteSuggestion;
import com.rennetec.launcherapp21.utilities.search_suggestion.model.TopLevel;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.util.List;
import java.util.stream.Collectors;

public class SearchSuggestionModelsTest {
    @Test
    public void readsSuggestionDataInOrder() throws Exception {
        String xml = "<toplevel><CompleteSuggestion><suggestion data=\"weather\"/></CompleteSuggestion>"
                + "<CompleteSuggestion><suggestion data=\"weather today\"/></CompleteSuggestion></toplevel>";
        TopLevel top = new Persister().read(TopLevel.class, xml);
        List<String> data = top.getSuggestions().stream()
                .map(CompleteSuggestion::getSuggestion).map(s -> s.getData()).collect(Collectors.toList());
        assertEquals(List.of("weather", "weather today"), data);
    }
}
