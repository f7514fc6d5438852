/*
 * Singleton event bus: one serialized PublishProcessor carries every event, and subscribers filter
 * it by class through toFlowable. The holder class creates the instance lazily and thread-safely
 * on the first getDefault().
 */
package com.sysato.aquarium2.component;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * App-wide event bus on RxJava. post() hands an event to every subscriber of its type that is
 * subscribed at that moment; nothing is kept for later subscribers.
 */
public class RxBus {
    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads without concurrent onNext calls.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * Events of the given type only.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType);
    }
}
