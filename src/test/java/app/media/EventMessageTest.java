/*
 * Checks that serialize writes a message record as its two strings, each ending in a zero byte,
 * then two eight-byte fields and the payload, and that reusing one encoder leaves nothing behind.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;

import emsg.MessageRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventMessageTest {
    @Test
    public void serializesWithReusedBuffer() {
        TaggedWrapper encoder = new TaggedWrapper(6);
        byte[] first = encoder.serialize(new MessageRecord("ab", "x", 1, 2, new byte[] {9}));
        // Read as 'a','b',0 and 'x',0, then the values 1 and 2 each as eight bytes with the value
        // in the last byte, then the payload byte 9.
        assertArrayEquals(new byte[] {'a', 'b', 0, 'x', 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 2, 9}, first);
        // Empty strings, zero fields and no payload give 1 + 1 + 8 + 8 = 18 bytes, all zero, so no
        // byte of the first, longer message may remain.
        assertArrayEquals(new byte[18], encoder.serialize(new MessageRecord("", "", 0, 0, new byte[0])));
    }
}
