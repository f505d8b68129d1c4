package com.vellalor.core.base.jetpack;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events: one LiveData per key, shared by whoever posts and observes it. An observer gets
 * only what is posted after it starts observing; what comes while its screen is in the background
 * reaches it when the screen is back.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new Events<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    /** A key's events, counted as they are set: each observer skips those set before it began. */
    private static class Events<T> extends MutableLiveData<T> {
        private int count;
        private final Map<Observer<? super T>, Since> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            count++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            Since since = new Since(observer);
            wrappers.put(observer, since);
            super.observe(owner, since);
        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            Since since = new Since(observer);
            wrappers.put(observer, since);
            super.observeForever(since);
        }

        @Override
        public void removeObserver(Observer<? super T> observer) {
            Since since = wrappers.remove(observer);
            if (since == null) wrappers.values().remove(observer);
            super.removeObserver(since != null ? since : observer);
        }

        private class Since implements Observer<T> {
            private final Observer<? super T> observer;
            private final int from = count;

            Since(Observer<? super T> observer) {
                this.observer = observer;
            }

            @Override
            public void onChanged(T value) {
                if (count > from) observer.onChanged(value);
            }
        }
    }
}
