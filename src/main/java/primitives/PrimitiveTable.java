package primitives;

import app.media.TaggedWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry a kind 17 builder was filled into: constructors by ConstructorIndex, wrappers by
 * input class.
 */
public final class PrimitiveTable {
    public final Map constructorMap;
    public final Map wrapperMap;

    public PrimitiveTable(TaggedWrapper builder) {
        this.constructorMap = new HashMap<>((Map) builder.primary);
        this.wrapperMap = new HashMap<>((Map) builder.secondary);
    }
}
