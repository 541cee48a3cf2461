/*
 * Wires six WebChromeClient message channels onto a messenger. setUp chooses one codec, which is
 * the registrar's codec when the instance manager has a registrar and otherwise a new
 * codec.Codec(1), and builds every channel with it. Each channel then gets an InstanceCallHandler
 * over the same manager with its own index, from 0 for the default constructor through 5 for the
 * JavaScript prompt setter, or a null handler when no manager is passed.
 */
package webview.pigeon;

public abstract class WebChromeClientApi {
  public static void setUp(app.messenger.Messenger binaryMessenger, app.webview.InstanceHolder instanceManager) {
    // Only the messenger is required; instanceManager may be null, which sends every channel down
    // its null-handler branch.
    checks.ParameterChecks.checkNotNull(binaryMessenger, "binaryMessenger");
    app.dispatch.ProxyApiRegistrar instance = null;
    app.messenger.ChannelArgs argsProvider = null;
    if (instanceManager != null) {
      // A manager whose registrar is null still falls through to the fresh codec below.
      instance = instanceManager.registrar;
    }
    if (instance != null) {
      argsProvider = instance.getCodec();
    } else {
      // Built once here and reused by all six channels, so they encode messages the same way.
      argsProvider = new codec.Codec(1);
    }

    // pigeon_defaultConstructor
    channels.ApiMessageChannel constructorChannel = new channels.ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor", argsProvider, null, 15, false);
    if (instanceManager != null) {
      // The integer tells the shared handler type which call to run; each channel's index is
      // distinct, from 0 here up to 5 for the prompt setter.
      constructorChannel.setHandler(new bridge.InstanceCallHandler(instanceManager, 0));
    } else {
      // Passing null leaves this channel with no handler, matching the missing manager.
      constructorChannel.setHandler(null);
    }

    // setSynchronousReturnValueForOnShowFileChooser
    channels.ApiMessageChannel fileChooserChannel = new channels.ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", argsProvider, null, 15, false);
    if (instanceManager != null) {
      fileChooserChannel.setHandler(new bridge.InstanceCallHandler(instanceManager, 1));
    } else {
      fileChooserChannel.setHandler(null);
    }

    // setSynchronousReturnValueForOnConsoleMessage
    channels.ApiMessageChannel consoleMessageChannel = new channels.ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", argsProvider, null, 15, false);
    if (instanceManager != null) {
      consoleMessageChannel.setHandler(new bridge.InstanceCallHandler(instanceManager, 2));
    } else {
      consoleMessageChannel.setHandler(null);
    }

    // setSynchronousReturnValueForOnJsAlert
    channels.ApiMessageChannel jsAlertChannel = new channels.ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert", argsProvider, null, 15, false);
    if (instanceManager != null) {
      jsAlertChannel.setHandler(new bridge.InstanceCallHandler(instanceManager, 3));
    } else {
      jsAlertChannel.setHandler(null);
    }

    // setSynchronousReturnValueForOnJsConfirm
    channels.ApiMessageChannel jsConfirmChannel = new channels.ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm", argsProvider, null, 15, false);
    if (instanceManager != null) {
      jsConfirmChannel.setHandler(new bridge.InstanceCallHandler(instanceManager, 4));
    } else {
      jsConfirmChannel.setHandler(null);
    }

    // setSynchronousReturnValueForOnJsPrompt
    channels.ApiMessageChannel jsPromptChannel = new channels.ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt", argsProvider, null, 15, false);
    if (instanceManager != null) {
      jsPromptChannel.setHandler(new bridge.InstanceCallHandler(instanceManager, 5));
    } else {
      jsPromptChannel.setHandler(null);
    }
  }
}
