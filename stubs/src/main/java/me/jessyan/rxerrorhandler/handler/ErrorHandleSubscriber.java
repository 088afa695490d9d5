// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler) ErrorHandleSubscriber: an Observer whose errors
// go to the RxErrorHandler (and so to the app's ResponseErrorListener); subclasses handle onNext.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mRxErrorHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mRxErrorHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        // Unlike the real class, it prints no stack trace before handling.
        mRxErrorHandler.handleError(t);
    }
}
