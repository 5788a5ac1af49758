package app.callback;

/** Told when focus leaves a list at its left (true) or right (false) edge. */
public interface StateListener {
    void onEdgeReached(boolean left);
}
