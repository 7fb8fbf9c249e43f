package com.galmeto.base;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/** Ends the upstream once the bound lifecycle event is seen. */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    private final Observable<?> until;

    public LifecycleTransformer(Observable<?> until) {
        this.until = until;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(until);
    }
}
