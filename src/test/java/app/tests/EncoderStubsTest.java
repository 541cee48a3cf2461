/*
 * Checks that loading each handler class registers its tags exactly once, and that the handler
 * refuses values it receives. tagsRegisteredBy records how long the global Registration list is,
 * runs the loader twice, and reads the TagType property of every descriptor added after that
 * point. The result is compared with a list built by defaultTags. Registration.REGISTERED is
 * shared across the whole JVM, so the helper only ever reads the part of it that its own loader
 * added.
 */
package app.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import registry.Registration;
import webview.pigeon.ChannelHandlerStubTwelve;
import webview.pigeon.Policy;
import webview.pigeon.Tag;
import webview.pigeon.TagType;
import webview.pigeon.UnimplementedHandlerA;

public class EncoderStubsTest {
    // Loads the encoder class and returns the tags it registered.
    private static List<Tag> tagsRegisteredBy(Runnable load) {
        // Taking the size first makes the subList below hold only descriptors appended during this
        // call, whatever earlier tests or class loads left in the list.
        int before = Registration.REGISTERED.size();
        load.run();
        // The second run hits a class that is already initialised. Any tags it adds would show up
        // as duplicates and break the equality check in the test.
        load.run();
        List<Tag> tags = new ArrayList<>();
        for (Registration descriptor : Registration.REGISTERED.subList(before, Registration.REGISTERED.size())) {
            tags.add((Tag) descriptor.properties.get(TagType.class));
        }
        return tags;
    }

    private static List<Tag> defaultTags(int count) {
        List<Tag> tags = new ArrayList<>();
        // Numbering starts at 1 and includes count. For example, count 4 yields tags 1, 2, 3 and
        // 4, all with Policy.DEFAULT.
        for (int i = 1; i <= count; i++) {
            tags.add(new Tag(i, Policy.DEFAULT));
        }
        return tags;
    }

    @Test
    public void encodersRegisterTagsOnceAndRejectValues() {
        assertEquals(defaultTags(12), tagsRegisteredBy(() -> ChannelHandlerStubTwelve.INSTANCE.getClass()));
        assertThrows(ClassCastException.class, () -> ChannelHandlerStubTwelve.INSTANCE.handle("event", null));

        assertEquals(defaultTags(4), tagsRegisteredBy(() -> UnimplementedHandlerA.INSTANCE.getClass()));
        assertThrows(ClassCastException.class, () -> UnimplementedHandlerA.INSTANCE.handle("event", null));
    }
}
