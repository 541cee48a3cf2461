package codec;

import app.webview.InstanceManager;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * The WebView plug-in's Pigeon codec. The registrar's codec also writes native instances as their
 * identifiers in the instance manager.
 */
public class Codec extends StandardMessageCodec {
    private static final int INSTANCE = 128;

    private final InstanceManager instanceManager;

    // Kind 1, the only one built, is the plain codec, without instances.
    public Codec(int kind) {
        this((InstanceManager) null);
    }

    public Codec(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    @Override
    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (instanceManager == null || value == null || value instanceof Boolean || value instanceof Number
                || value instanceof String || value instanceof byte[] || value instanceof List || value instanceof Map) {
            super.writeValue(out, value);
            return;
        }
        // An instance Dart does not know yet is added as a host-created one.
        Long identifier = instanceManager.identifierOf(value);
        out.writeByte(INSTANCE);
        out.writeLong(identifier != null ? identifier : instanceManager.addHostCreatedInstance(value));
    }

    @Override
    protected Object readValueOfType(int type, ByteBuffer buffer) {
        return type == INSTANCE ? instanceManager.getInstance(buffer.getLong()) : super.readValueOfType(type, buffer);
    }
}
