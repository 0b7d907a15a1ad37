package language;

/** The languages the translator offers, and the characters it replaces before translating. */
public final class LanguageLists {
    private static final String[] NAMES = {"English", "German", "French", "Spanish", "Italian", "Turkish"};
    private static final String[] CODES = {"en", "de", "fr", "es", "it", "tr"};

    /** The languages the lock-screen words have meanings in. */
    public static final String[] supportedLanguages = {"en", "de", "fr", "es"};

    /** Typographic marks, each replaced by the plain character at the same index. */
    public static final String[] specialChars = {"\u2019", "\u201C", "\u201D", "\u00AB", "\u00BB", "\u00BF", "\u00A1"};
    public static final String[] replacementChars = {"'", " ", " ", " ", " ", " ", " "};

    private LanguageLists() {
    }

    /** Column 0: the display names; column 1: the language codes. */
    public static String[] languageCodes(int column) {
        return (column == 0 ? NAMES : CODES).clone();
    }
}
