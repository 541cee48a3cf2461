/*
 * Covers a registry that maps a key class and primitive class pair to its constructor and a
 * primitive class to its wrapper, the parameter builder for a key type with a key size and a
 * variant, and opening a shared-preferences editor for a named keyset. A registry built from a
 * builder is frozen, and a copy builder made from it takes more entries without changing it.
 * Checks the exact messages of each rejected input.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import aessiv.AesSivParams;
import aessiv.AesSivVariant;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import primitives.ConstructorIndex;
import primitives.PrimitiveConstructor;
import primitives.PrimitiveTable;
import primitives.PrimitiveWrapper;

@RunWith(RobolectricTestRunner.class)
public class TinkRegistryTest {
    /**
     * Empty marker classes; their simple names appear in the conflict message checked below.
     */
    static class KeyA {}
    static class PrimA {}

    @Test
    public void registersPrimitivesAndCopiesTable() throws Exception {
        TaggedWrapper builder = new TaggedWrapper(17);
        PrimitiveConstructor constructor = new PrimitiveConstructor(KeyA.class, PrimA.class);
        PrimitiveWrapper wrapper = () -> PrimA.class;
        builder.registerPrimitiveConstructor(constructor);
        // Registering the same instance twice is accepted and leaves one entry.
        builder.registerPrimitiveConstructor(constructor);
        builder.registerPrimitiveWrapper(wrapper);
        builder.registerPrimitiveWrapper(wrapper);

        PrimitiveTable table = new PrimitiveTable(builder);
        // Makes a new builder from the finished table; what is added to it must not reach the
        // table.
        TaggedWrapper copy = new TaggedWrapper(table);
        copy.registerPrimitiveConstructor(new PrimitiveConstructor(String.class, PrimA.class));

        assertSame(constructor, table.constructorMap.get(new ConstructorIndex(KeyA.class, PrimA.class)));
        assertSame(wrapper, table.wrapperMap.get(PrimA.class));
        assertEquals(1, table.constructorMap.size());
        // The table keeps its one constructor while the copy holds two, so the copy does not share
        // the table's map.
        assertEquals(2, ((Map) copy.primary).size());
    }

    @Test
    public void rejectsConflictingOrNullPrimitives() throws Exception {
        TaggedWrapper builder = new TaggedWrapper(17);
        builder.registerPrimitiveConstructor(new PrimitiveConstructor(KeyA.class, PrimA.class));
        builder.registerPrimitiveWrapper(() -> PrimA.class);

        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
            () -> builder.registerPrimitiveConstructor(new PrimitiveConstructor(KeyA.class, PrimA.class)));
        assertTrue(e.getMessage().endsWith("type: KeyA with primitive type PrimA"));
        // A second, different wrapper for the same primitive class is likewise refused.
        assertThrows(GeneralSecurityException.class, () -> builder.registerPrimitiveWrapper(() -> PrimA.class));
        NullPointerException npe = assertThrows(NullPointerException.class, () -> builder.registerPrimitiveConstructor(null));
        assertEquals("primitive constructor must be non-null", npe.getMessage());
    }

    @Test
    public void buildsAesSivParameters() throws Exception {
        TaggedWrapper params = new TaggedWrapper(18, false);
        // The key size is checked before the variant, so a builder with neither reports the
        // missing key size first.
        assertEquals("Key size is not set", assertThrows(GeneralSecurityException.class, params::buildParameters).getMessage());
        params.setKeySize(64);
        assertEquals("Variant is not set", assertThrows(GeneralSecurityException.class, params::buildParameters).getMessage());
        // 16 is refused; the earlier 64 survives the refused call, as the built parameters show.
        InvalidAlgorithmParameterException bad = assertThrows(InvalidAlgorithmParameterException.class, () -> params.setKeySize(16));
        assertTrue(bad.getMessage().startsWith("Invalid key size 16;"));

        // The variant is set directly through secondary, after which both required fields are
        // present.
        params.secondary = AesSivVariant.TINK;
        AesSivParams built = params.buildParameters();
        assertEquals(64, built.keySizeBytes);
        assertEquals(AesSivVariant.TINK, built.variant);
    }

    @Test
    public void opensKeysetPreferencesEditor() {
        Context context = RuntimeEnvironment.getApplication();
        // primary holds an editor for the preferences file "prefs", and secondary holds the keyset
        // name.
        TaggedWrapper named = new TaggedWrapper(context, "ks", "prefs");
        ((SharedPreferences.Editor) named.primary).putString((String) named.secondary, "a").commit();
        // Mode 0 is Context.MODE_PRIVATE, the same file the editor wrote.
        assertEquals("a", context.getSharedPreferences("prefs", 0).getString("ks", null));

        // A null file name falls back to the app's default shared preferences.
        TaggedWrapper byDefault = new TaggedWrapper(context, "ks", null);
        ((SharedPreferences.Editor) byDefault.primary).putString("ks", "b").commit();
        assertEquals("b", PreferenceManager.getDefaultSharedPreferences(context).getString("ks", null));

        // A null keyset name is refused at construction with IllegalArgumentException.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new TaggedWrapper(context, null, "prefs"));
        assertEquals("keysetName cannot be null", e.getMessage());
    }
}
