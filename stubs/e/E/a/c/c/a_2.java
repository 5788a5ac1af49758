/*
 * Stand-in for RxUtil2 (com.xuexiang rxutil2, named here only under its obfuscated package e.E.a.c),
 * which no registry serves: a task whose doInIOThread runs on an IO thread and whose result is
 * handed to f on the main thread. Run through d_2.b.
 */
package e.E.a.c.c;

public abstract class a_2<T, R> {
    private final T inData;

    public a_2(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    /** Runs on an IO thread. */
    public abstract R doInIOThread(T inData);

    /** Runs on the main thread with the result of doInIOThread. */
    public abstract void f(R result);
}
