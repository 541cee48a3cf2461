/*
 * Tests media helpers reached through ChannelDispatcher kinds. SEI and user-data caption payloads
 * reach every track output of a reader. Track info is built for each track of a group. Seek times
 * convert to FLAC sample numbers, clamped to the stream.
 */
package app.hardware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import f1.TrackOutput;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.common.TrackGroup;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbacksTest {
    @Test
    public void captionPayloadsReachEveryOutput() {
        List<Long> times = new ArrayList<>();
        List<byte[]> samples = new ArrayList<>();
        TrackOutput output = (timeUs, data) -> { times.add(timeUs); samples.add(data); };
        // The same output is passed twice, so each delivered payload is recorded twice with one
        // timestamp.
        M1.E_2 reader = new M1.E_2(new TrackOutput[] {output, output});

        // SEI: ITU-T T.35 message, US / ATSC / "GA94" / cc_data with 2 packets, then the trailing bits.
        byte[] sei = {4, 16, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x42, (byte) 0xFF,
            (byte) 0xFC, 0x14, 0x2C, (byte) 0xFC, (byte) 0x80, (byte) 0x80, (byte) 0x80};
        new ChannelDispatcher(5, reader).consume(1000L, new ParsableByteArray(sei));
        // User data from its cc_data flags: one packet; without process_cc_data_flag nothing.
        new ChannelDispatcher(6, reader).consume(2000L, new ParsableByteArray(new byte[] {0x41, (byte) 0xFF, (byte) 0xFC, 0x20, 0x20}));
        new ChannelDispatcher(6, reader).consume(3000L, new ParsableByteArray(new byte[] {0x01, (byte) 0xFF, (byte) 0xFC, 0x20, 0x20}));

        // The SEI at 1000 and the first user data at 2000 each reach both outputs, and the call at
        // 3000 adds nothing.
        assertEquals(List.of(1000L, 1000L, 2000L, 2000L), times);
        // A recorded sample holds only the three-byte cc_data packets, without the header or the
        // trailing bits.
        assertArrayEquals(new byte[] {(byte) 0xFC, 0x14, 0x2C, (byte) 0xFC, (byte) 0x80, (byte) 0x80}, samples.get(1));
        assertArrayEquals(new byte[] {(byte) 0xFC, 0x20, 0x20}, samples.get(3));
    }

    @Test
    public void buildsInfoForEveryTrackOfGroup() {
        a1.j_2 parameters = new a1.j_2();
        TrackGroup group = new TrackGroup(3);
        // One info is built per track of the group, and format support is taken from the array by
        // track index, so track 1 gets 3 and the others get 4.
        List<Object> infos = new ChannelDispatcher(0, parameters).d(2, group, new int[] {4, 3, 4});
        assertEquals(3, infos.size());
        for (int i = 0; i < 3; i++) {
            a1.g_2 info = (a1.g_2) infos.get(i);
            assertEquals(i, info.trackIndex);
            assertEquals(i == 1 ? 3 : 4, info.formatSupport);
            assertEquals(2, info.rendererIndex);
            assertSame(group, info.trackGroup);
            assertSame(parameters, info.parameters);
        }
    }

    @Test
    public void seekTimeToFlacSampleClamped() {
        // At 44100 Hz, 1 000 000 us is sample 44100. 20 s would be sample 882000, but it clamps to
        // 440999, the last of the 441000 samples.
        ChannelDispatcher converter = new ChannelDispatcher(0, new FlacStreamMetadata(44100, 441000L));
        assertEquals(44100L, converter.timeUsToTargetTime(1_000_000L));
        assertEquals(440999L, converter.timeUsToTargetTime(20_000_000L));
        assertEquals(0L, converter.timeUsToTargetTime(0L));
    }
}
