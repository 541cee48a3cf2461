// Stands for media3's CeaUtil: hands CEA-608/708 cc_data of SEI messages (consume) and of ATSC user data
// (consumeCcData) to caption outputs.
package androidx.media3.extractor;

import androidx.media3.common.util.ParsableByteArray;
import f1.TrackOutput;

import java.util.Arrays;

public final class CeaUtil {
    private static final int PAYLOAD_TYPE_ITU_T_T35 = 4;
    private static final int COUNTRY_CODE_US = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int USER_ID_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CC = 3;

    private CeaUtil() {
    }

    /** Reads SEI messages up to the trailing bits and passes each ATSC caption payload to consumeCcData. */
    public static void consume(long timeUs, ParsableByteArray sei, TrackOutput[] outputs) {
        while (sei.bytesLeft() > 1) {
            int type = readSeiValue(sei);
            int size = readSeiValue(sei);
            int next = sei.getPosition() + size;
            if (next > sei.limit()) return;
            if (type == PAYLOAD_TYPE_ITU_T_T35 && size >= 8) {
                int country = sei.readUnsignedByte();
                int provider = sei.readUnsignedByte() << 8 | sei.readUnsignedByte();
                int userId = sei.readUnsignedByte() << 24 | sei.readUnsignedByte() << 16
                    | sei.readUnsignedByte() << 8 | sei.readUnsignedByte();
                if (country == COUNTRY_CODE_US && provider == PROVIDER_CODE_ATSC && userId == USER_ID_GA94
                    && sei.readUnsignedByte() == USER_DATA_TYPE_CC) {
                    consumeCcData(timeUs, sei, outputs);
                }
            }
            sei.setPosition(next);
        }
    }

    /** From the cc_data flags byte: if process_cc_data_flag is set, cc_count 3-byte packets go to every output. */
    public static void consumeCcData(long timeUs, ParsableByteArray ccData, TrackOutput[] outputs) {
        int flags = ccData.readUnsignedByte();
        if ((flags & 0x40) == 0) return;
        int start = ccData.getPosition() + 1; // after em_data
        byte[] sample = Arrays.copyOfRange(ccData.getData(), start, start + (flags & 0x1F) * 3);
        for (TrackOutput output : outputs) {
            output.sample(timeUs, sample);
        }
    }

    // SEI payload type and size: a run of 0xFF bytes plus a final byte, summed.
    private static int readSeiValue(ParsableByteArray sei) {
        int value = 0;
        int b;
        do {
            b = sei.readUnsignedByte();
            value += b;
        } while (b == 0xFF && sei.bytesLeft() > 0);
        return value;
    }
}
