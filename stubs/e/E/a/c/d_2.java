/*
 * Stand-in for RxUtil2's task runner (obfuscated e.E.a.c.d_2), which no registry serves. Built on
 * the served RxJava 2 and RxAndroid: the task's IO part on Schedulers.io(), its result on the main
 * thread.
 */
package e.E.a.c;

import e.E.a.c.c.a_2;
import e.E.a.c.c.b_2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class d_2 {

    private d_2() {
    }

    /** Runs doInIOThread on an IO thread, then f with its result on the main thread. */
    public static <T, R> Disposable b(a_2<T, R> task) {
        return Observable.fromCallable(() -> new Object[]{task.doInIOThread(task.getInData())})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> task.f((R) result[0]), Throwable::printStackTrace);
    }

    /** Runs doInIOThread on an IO thread. */
    public static <T> Disposable b(b_2<T> task) {
        return Observable.fromCallable(() -> new Object[]{task.doInIOThread(task.getInData())})
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }
}
