/*
 * Turns text changes of a TextView into an Observable. Each subscription adds its own TextWatcher
 * and removes it again when the subscription ends.
 */
package com.zalnelia.plant.widgets.rxbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * Text changes of a TextView as an Observable.
 */
public class RxTextView {

    /**
     * Emits the current text on subscribe, then the text after each change. Unsubscribing removes
     * the watcher. Subscribe on the main thread.
     */
    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                // Subscribing off the main thread throws here, since the watcher must be added on
                // the UI thread.
                MainThreadSubscription.verifyMainThread();
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Guards the gap between unsubscribing and the watcher's removal, so
                        // nothing is emitted to an ended subscriber.
                        if (!subscriber.isUnsubscribed()) {
                            // s is the view's live text, which later edits may change; a
                            // subscriber that keeps it should copy it with toString.
                            subscriber.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);
                // MainThreadSubscription runs onUnsubscribe on the main thread even when the
                // unsubscribe call comes from another thread.
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.removeTextChangedListener(watcher);
                    }
                });
                // The current text is emitted after the watcher is in place, so no change can fall
                // between the first value and later ones.
                subscriber.onNext(view.getText());
            }
        });
    }
}
