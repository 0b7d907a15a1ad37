package com.rennetec.launcherapp21.translation.model;

/** One lock-screen card: a word, its description and its meaning. */
public class LockScreen {
    public final String desc;
    public final String words;
    public final String meaning;
    public final boolean isFavorite;

    public LockScreen(String desc, String words, String meaning, boolean isFavorite) {
        this.desc = desc;
        this.words = words;
        this.meaning = meaning;
        this.isFavorite = isFavorite;
    }
}
