package com.teldatro.kernel.shared.stream;

/**
 * Stand-in for the maker's kernel library: what a {@link Stream} hands its items, then its end.
 */
public abstract class CoreSubscriber<T> {

    public abstract void onNext(T item);

    public abstract void onComplete();

    public abstract void onError(Throwable t);
}
