// Stand-in for AndroidEventBus (org.simple.eventbus) ThreadMode: the thread a @Subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN,
    /** The thread that posted the event. */
    POST,
    /** A background thread. */
    ASYNC
}
