/*
 * Stand-in for RxRoom of room-rxjava2, which is not served in a version with the 4-argument
 * createFlowable that LocalDaoImpl calls. Only that method, written from what the DAO needs.
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class RxRoom {

    /**
     * Runs the callable when subscribed, on the subscribing thread, and again each time the
     * database's InvalidationTracker reports a change to one of tableNames (then on the thread
     * that reports it). A null result is not emitted. Cancelling removes the observer (on the
     * database's query executor). The
     * callables open their own transaction where they need one, so inTransaction asks nothing
     * more here.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(final FlowableEmitter<T> emitter) {
                final Object lock = new Object();
                final InvalidationTracker tracker = database.getInvalidationTracker();
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        emit(emitter, lock, callable);
                    }
                };
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        // Off the cancelling thread: a cancel from inside onNext holds emit's lock,
                        // which the tracker's own thread may be waiting for.
                        database.getQueryExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                tracker.removeObserver(observer);
                            }
                        });
                    }
                });
                if (!emitter.isCancelled()) {
                    tracker.addObserver(observer);
                }
                emit(emitter, lock, callable);
            }
        }, BackpressureStrategy.LATEST);
    }

    /** One run at a time, so results reach the subscriber in the order they were read. */
    private static <T> void emit(FlowableEmitter<T> emitter, Object lock, Callable<T> callable) {
        synchronized (lock) {
            if (emitter.isCancelled()) {
                return;
            }
            try {
                T value = callable.call();
                if (value != null) {
                    emitter.onNext(value);
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }
    }
}
