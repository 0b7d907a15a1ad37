/*
 * Simple XML mapping that reads the data attribute of a suggestion element.
 */
package com.rennetec.launcherapp21.utilities.search_suggestion.model;

import org.simpleframework.xml.Attribute;

public class Suggestion {
    @Attribute
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
