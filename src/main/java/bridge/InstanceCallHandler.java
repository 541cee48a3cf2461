/*
 * Kind 0 registers a new X_2, built on this handler's api, under the identifier Dart chose. Every
 * other kind sets one boolean field on an existing X_2. PigeonHandler turns any exception thrown
 * here into Pigeon's error reply.
 */
package bridge;

import app.webview.InstanceHolder;

import java.util.List;

import w5.X_2;

/**
 * The WebChromeClient calls from Dart (merged Pigeon handlers): 0 pigeon_defaultConstructor, then
 * setSynchronousReturnValueFor 1 OnShowFileChooser, 2 OnConsoleMessage, 3 OnJsAlert, 4 OnJsConfirm,
 * 5 OnJsPrompt.
 */
public final class InstanceCallHandler extends PigeonHandler {
    public InstanceCallHandler(InstanceHolder api, int kind) {
        super(api, kind);
    }

    @Override
    Object call(List args) {
        // For kind 0, args holds only the identifier, as a Number.
        if (kind == 0) {
            api.registrar.instanceManager.addDartCreatedInstance(new X_2(api), ((Number) args.get(0)).longValue());
            return null;
        }
        // For the other kinds, args is [client, value].
        X_2 client = (X_2) args.get(0);
        // A null value fails while unboxing, and the resulting exception is sent back to Dart as
        // an error.
        boolean value = (Boolean) args.get(1);
        switch (kind) {
            case 1:
                client.returnValueForOnShowFileChooser = value;
                break;
            case 2:
                client.returnValueForOnConsoleMessage = value;
                break;
            case 3:
                client.returnValueForOnJsAlert = value;
                break;
            case 4:
                client.returnValueForOnJsConfirm = value;
                break;
            // Kind 5, and any kind above 4.
            default:
                client.returnValueForOnJsPrompt = value;
                break;
        }
        return null;
    }
}
