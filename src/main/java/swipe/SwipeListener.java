package swipe;

import android.view.MotionEvent;

public interface SwipeListener {
    void onSwipingUp(MotionEvent event);

    boolean onSwipedUp(MotionEvent event);

    void onSwipingDown(MotionEvent event);

    boolean onSwipedDown(MotionEvent event);

    void onSwipingLeft(MotionEvent event);

    boolean onSwipedLeft(MotionEvent event);

    void onSwipingRight(MotionEvent event);

    boolean onSwipedRight(MotionEvent event);
}
