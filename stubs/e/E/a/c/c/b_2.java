/*
 * Stand-in for RxUtil2's IO-only task (obfuscated e.E.a.c.c.b_2), which no registry serves:
 * doInIOThread runs on an IO thread and nothing follows on the main thread.
 */
package e.E.a.c.c;

public abstract class b_2<T> {
    private final T inData;

    public b_2(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    /** Runs on an IO thread. */
    public abstract Void doInIOThread(T inData);
}
