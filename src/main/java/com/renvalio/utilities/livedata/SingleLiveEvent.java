package com.renvalio.utilities.livedata;

/**
 * Wraps a value posted through LiveData that is to be acted on once: observers take it with
 * getContentIfNotHandled()/consume(), which answer null after the first take; getValue() peeks.
 */
public class SingleLiveEvent<T> {

    private final T value;
    private boolean handled = false;

    public SingleLiveEvent(T value) {
        this.value = value;
    }

    public synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return value;
    }

    public T consume() {
        return getContentIfNotHandled();
    }

    public T getValue() {
        return value;
    }

    /** The value, whether or not it was taken already (it stays to be taken). */
    public T peekContent() {
        return value;
    }
}
