package com.galmeto.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Hands a result on only while the lifecycle it is bound to is not destroyed. */
public class LifeCircleCall<T> {
    public interface Call<T> {
        void onNext(T t);
    }

    private final Lifecycle lifecycle;
    private final Call<T> call;

    public LifeCircleCall(LifecycleOwner owner, Call<T> call) {
        this(owner.getLifecycle(), call);
    }

    protected LifeCircleCall(Lifecycle lifecycle, Call<T> call) {
        this.lifecycle = lifecycle;
        this.call = call;
    }

    public void onNext(T t) {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            call.onNext(t);
        }
    }
}
