package editor;

/** What the widget page asks of the launcher. */
public interface ActivityCallbacks {
    void onAddWidget();
}
