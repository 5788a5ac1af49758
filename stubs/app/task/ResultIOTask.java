/*
 * Stand-in for RxUtil2's task with a result, which no registry serves: doInIOThread runs on an IO
 * thread and its result is handed to onResult on the main thread. Run through TaskRunner.execute.
 */
package app.task;

public abstract class ResultIOTask<T, R> {
    private final T input;

    public ResultIOTask(T input) {
        this.input = input;
    }

    public T getInput() {
        return input;
    }

    /** Runs on an IO thread. */
    public abstract R doInIOThread(T input);

    /** Runs on the main thread with the result of doInIOThread. */
    public abstract void onResult(R result);
}
