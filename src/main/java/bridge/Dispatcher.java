package bridge;

import android.content.res.AssetManager;

import app.webview.InstanceHolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** The FlutterAssetManager calls from Dart (merged Pigeon handlers): 0 instance, 1 list, 2 getAssetFilePathByName. */
public final class Dispatcher extends PigeonHandler {
    public Dispatcher(InstanceHolder api, int kind) {
        super(api, kind);
    }

    @Override
    Object call(List args) throws IOException {
        switch (kind) {
            case 0:
                // The app's assets, under the identifier Dart gives them.
                api.registrar.instanceManager.addDartCreatedInstance(api.registrar.context.getAssets(), ((Number) args.get(0)).longValue());
                return null;
            case 1:
                return Arrays.asList(((AssetManager) args.get(0)).list((String) args.get(1)));
            default:
                // A Flutter asset's lookup key: its path under flutter_assets.
                return "flutter_assets" + File.separator + args.get(1);
        }
    }
}
