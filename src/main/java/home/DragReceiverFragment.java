package home;

import android.view.DragEvent;

/** A panel over the pages that takes part in a drag started in it. */
public interface DragReceiverFragment {
    boolean handleDragEvent(DragEvent event);

    void onDragFinished(boolean result);
}
