package app.webview;

import app.pigeon.PigeonErrors;
import channels.ApiMessageChannel;

import java.util.List;

import w5.N_2;
import kotlin.jvm.functions.Function1;

/**
 * Dart's reply to a Pigeon call made from here (merged reply lambdas), handed to the callback as a
 * result: a list of code, message and details is Dart's error, another list holds the value, and no
 * list means no Dart handler answered on the kind's channel.
 */
public final class ResultCallback implements ApiMessageChannel.Reply {
    public final int kind;
    public final Function1 callback;

    public ResultCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        N_2 result;
        if (!(reply instanceof List)) {
            result = new N_2(null, PigeonErrors.createError("channel-error", "Unable to establish connection on channel: '" + channelName() + "'.", ""));
        } else {
            List list = (List) reply;
            if (list.size() > 1) {
                result = new N_2(null, PigeonErrors.createError((String) list.get(0), (String) list.get(1), list.get(2)));
            } else {
                // A void method's reply is empty.
                result = new N_2(list.isEmpty() ? null : list.get(0), null);
            }
        }
        callback.invoke(result);
    }

    private String channelName() {
        switch (kind) {
            case 1:
                return "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError";
            case 8:
                return "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError";
            case 11:
                return "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission";
            case 12:
                return "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError";
            default:
                // Kind 0.
                return "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsPrompt";
        }
    }
}
