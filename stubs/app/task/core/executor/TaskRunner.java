/*
 * Stand-in for RxUtil2's task runner, which no registry serves. Built on the served RxJava 2 and
 * RxAndroid: the task's IO part on Schedulers.io(), its result on the main thread.
 */
package app.task.core.executor;

import app.task.BaseIOTask;
import app.task.ResultIOTask;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class TaskRunner {

    private TaskRunner() {
    }

    /** Runs doInIOThread on an IO thread, then onResult with its result on the main thread. */
    public static <T, R> void execute(ResultIOTask<T, R> task) {
        Observable.fromCallable(() -> new Object[]{task.doInIOThread(task.getInput())})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> task.onResult((R) result[0]), Throwable::printStackTrace);
    }

    /** Runs doInIOThread on an IO thread. */
    public static <T> void execute(BaseIOTask<T> task) {
        Completable.fromAction(() -> task.doInIOThread(task.getInput()))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
