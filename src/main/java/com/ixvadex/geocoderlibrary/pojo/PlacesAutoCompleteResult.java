/*
 * Pairs the text a user sees in a suggestion list with the reference needed to look that place up;
 * both are fixed in the constructor and have no setters.
 */
package com.ixvadex.geocoderlibrary.pojo;

/**
 * One autocomplete prediction: the text shown and the reference that identifies the place.
 */
public class PlacesAutoCompleteResult {

    private String description;
    private String reference;

    public PlacesAutoCompleteResult(String description, String reference) {
        this.description = description;
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }
}
