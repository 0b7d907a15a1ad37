package com.rennetec.launcherapp21.translation.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A translation made, and whether it is a favorite. */
@Entity(tableName = "history")
public class History {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String sourceLanguageText;
    public String targetLanguageText;
    public boolean isFavorite;
}
