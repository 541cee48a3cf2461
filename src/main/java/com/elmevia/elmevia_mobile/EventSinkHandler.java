package com.elmevia.elmevia_mobile;

import io.flutter.plugin.common.EventChannel;

/**
 * Sets one of MainActivity's event sinks while Dart listens and clears it on cancel. Kind 0 is the
 * barcode stream; kind 1 the PAVO result stream, which first gets the event buffered while no one
 * listened.
 */
public final class EventSinkHandler implements EventChannel.StreamHandler {
    public final int kind;
    public final MainActivity activity;

    public EventSinkHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onListen(final Object arguments, final EventChannel.EventSink events) {
        if (kind == 0) {
            activity.barcodeSink = events;
            return;
        }
        activity.paymentResultSink = events;
        final Object buffered = activity.bufferedResultEvent;
        if (buffered != null) {
            activity.bufferedResultEvent = null;
            events.send(buffered);
        }
    }

    @Override
    public final void onCancel(final Object arguments) {
        if (kind == 0) {
            activity.barcodeSink = null;
        } else {
            activity.paymentResultSink = null;
        }
    }
}
