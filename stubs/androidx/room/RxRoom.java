// Stand-in for androidx.room.RxRoom (androidx.room:room-rxjava2, not served): the member Room 2.6.1's generated code calls for RxJava2 Observable queries.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Only the Observable factory is imitated; the real RxRoom also offers Flowable and Single
 * factories.
 */
public class RxRoom {

    private static final Object TICK = new Object();

    /** Emits the query result at subscription and after each change to one of tableNames; a null result emits nothing. */
    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction,
                                                     String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe<T> query = Maybe.fromCallable(callable);
        return Observable.create(emitter -> {
                    InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(TICK);
                            }
                        }
                    };
                    if (!emitter.isDisposed()) {
                        database.getInvalidationTracker().addObserver(observer);
                        emitter.setDisposable(Disposables.fromAction(
                                () -> database.getInvalidationTracker().removeObserver(observer)));
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onNext(TICK);
                    }
                })
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(tick -> query);
    }
}
