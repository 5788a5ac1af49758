/*
 * Stand-in for RxUtil2's IO-only task, which no registry serves: doInIOThread runs on an IO thread
 * and nothing follows on the main thread. Run through TaskRunner.execute.
 */
package app.task;

public abstract class BaseIOTask<T> {
    private final T input;

    public BaseIOTask(T input) {
        this.input = input;
    }

    public T getInput() {
        return input;
    }

    /** Runs on an IO thread. */
    public abstract Void doInIOThread(T input);
}
