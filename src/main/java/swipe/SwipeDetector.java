package swipe;

import android.view.MotionEvent;

/**
 * Watches touches for swipes: a move of more than THRESHOLD pixels reports swiping in its main
 * direction, and lifting the finger after it reports the swipe.
 */
public class SwipeDetector {
    static final int THRESHOLD = 100;

    private SwipeListener listener;
    private float downX;
    private float downY;

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener == null) return false;
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.max(Math.abs(dx), Math.abs(dy)) < THRESHOLD) return false;
                if (horizontal && dx < 0) listener.onSwipingLeft(event);
                else if (horizontal) listener.onSwipingRight(event);
                else if (dy < 0) listener.onSwipingUp(event);
                else listener.onSwipingDown(event);
                return false;
            case MotionEvent.ACTION_UP:
                if (Math.max(Math.abs(dx), Math.abs(dy)) < THRESHOLD) return false;
                if (horizontal) return dx < 0 ? listener.onSwipedLeft(event) : listener.onSwipedRight(event);
                return dy < 0 ? listener.onSwipedUp(event) : listener.onSwipedDown(event);
            default:
                return false;
        }
    }
}
