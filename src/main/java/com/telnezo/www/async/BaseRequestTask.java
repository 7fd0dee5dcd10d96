/*
 * Runs compute on an RxJava I/O thread and delivers its single result to onSuccess on the Android
 * main thread, followed by onCompleted, or sends a failure to onFailed. The stream is bound to the
 * provider from ContextCallbackBase until the STOP activity event, so no result or failure is
 * delivered after that. execute is the entry point: it calls onPreExecute on the caller's thread
 * and then subscribes.
 */
package com.telnezo.www.async;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.telnezo.www.Okhttp.api.callback.impl.ContextCallbackBase;

/**
 * Runs compute() in the background and delivers the result on the main thread until the activity stops.
 */

public abstract class BaseRequestTask<Param, Progress, Result> extends ContextCallbackBase {

    private final String tag = getClass().getSimpleName();

    public BaseRequestTask(Context context) {
        super(context);
    }

    protected void onPreExecute() {
    }


    private final void subscribe() {
        // The emitter runs once per subscription and emits exactly one item. With the BUFFER
        // strategy, that item is held until the subscriber requests it.
        Flowable.create(new FlowableOnSubscribe<Result>() {
            @Override
            public void subscribe(FlowableEmitter<Result> emitter) throws Exception {
                // compute must not return null. RxJava 2 turns a null item into an error, so it
                // reaches onFailed, as does any exception compute throws.
                Result result = compute();
                emitter.onNext(result);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .compose(getProvider().<Result>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        //Disable Backpressure
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Result result) {
                        onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the stream, so onCompleted is not called after onFailed.
                        onFailed(t);
                    }
                        @Override
                        public void onComplete() {
                            // On the normal path this runs after onSuccess.
                            onCompleted();
                        }
                });
    }


    protected abstract Result compute();

    protected void onSuccess(Result result) {
    }


    protected void onCompleted() {
    }

    protected void onFailed(Throwable throwable) {

    }

    public final void execute() {
        // onPreExecute runs synchronously on the calling thread before compute is scheduled, so
        // any UI setup done there happens first.
        onPreExecute();
        subscribe();
    }
}
