// Stand-in for AndroidEventBus (org.simple.eventbus) Subscriber: marks a one-parameter method that
// receives events posted with its tag, on the thread its mode names.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscriber {
    /**
     * No defaults here, while AndroidEventBus defaults both tag and mode.
     */
    String tag();

    ThreadMode mode();
}
