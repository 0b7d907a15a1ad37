package listeners;

public interface OnHistoryItemListener {
    void onItemAction(String sourceText, String translatedText);
}
