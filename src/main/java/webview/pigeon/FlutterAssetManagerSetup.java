/*
 * Creates three asset-manager message channels on one messenger, named instance, list and
 * getAssetFilePathByName, and gives each a Dispatcher over the same api, told apart only by index
 * 0, 1 or 2. The codec comes from the api's registrar when both exist, else a new Codec(1). A null
 * api builds the same channels but sets null handlers.
 */
package webview.pigeon;

import app.dispatch.ProxyApiRegistrar;
import bridge.Dispatcher;
import channels.ApiMessageChannel;
import codec.Codec;
import app.messenger.ChannelArgs;
import app.messenger.Messenger;
import app.webview.InstanceHolder;

public abstract class FlutterAssetManagerSetup {
   // Binds the asset manager channels to the api's handlers; a null api clears them.
   public static void setUp(Messenger binaryMessenger, InstanceHolder api) {
      ProxyApiRegistrar provider;
      ChannelArgs codec;
      // The assignment inside the condition reads registrar once; a null api or a null registrar
      // both fall back to the fresh codec.
      if (api != null && (provider = api.registrar) != null) {
         codec = provider.getCodec();
      } else {
         codec = new Codec(1);
      }

      ApiMessageChannel instanceChannel = new ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.instance", codec, null, 15, false);
      if (api != null) {
         instanceChannel.setHandler(new Dispatcher(api, 0));
      } else {
         instanceChannel.setHandler(null);
      }

      ApiMessageChannel listChannel = new ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.list", codec, null, 15, false);
      if (api != null) {
         listChannel.setHandler(new Dispatcher(api, 1));
      } else {
         listChannel.setHandler(null);
      }

      ApiMessageChannel pathChannel = new ApiMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.getAssetFilePathByName", codec, null, 15, false);
      if (api != null) {
         pathChannel.setHandler(new Dispatcher(api, 2));
         // Returning here means the trailing null-handler call runs only when api is null.
         return;
      }

      pathChannel.setHandler(null);
   }
}
