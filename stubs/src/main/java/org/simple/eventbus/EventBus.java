// Stand-in for AndroidEventBus (org.simple.eventbus) EventBus: register(object) subscribes the object's
// @Subscriber methods (private ones too); post(event, tag) calls each registered method with that tag
// whose parameter accepts the event, on the thread of its ThreadMode.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mAsyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.target == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android")
                && !c.getName().startsWith("java"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, method, annotation));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.target == subscriber) {
                mSubscriptions.remove(subscription);
            }
        }
    }

    public void post(Object event, String tag) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.annotation.tag().equals(tag)
                    && subscription.method.getParameterTypes()[0].isInstance(event)) {
                Runnable call = () -> subscription.invoke(event);
                switch (subscription.annotation.mode()) {
                    case MAIN:
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            call.run();
                        } else {
                            mMainHandler.post(call);
                        }
                        break;
                    case ASYNC:
                        mAsyncExecutor.execute(call);
                        break;
                    default:
                        call.run();
                }
            }
        }
    }

    private static final class Subscription {
        /**
         * The subscriber is held strongly, while AndroidEventBus holds subscribers through weak
         * references.
         */
        final Object target;
        final Method method;
        final Subscriber annotation;

        Subscription(Object target, Method method, Subscriber annotation) {
            this.target = target;
            this.method = method;
            this.annotation = annotation;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                // The subscriber's exception is rethrown here, while AndroidEventBus catches it
                // and prints the stack trace.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
