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

        @Override
        public void setValue(T value) {
            count++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            super.observe(owner, new Since(observer));
        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            super.observeForever(new Since(observer));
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
