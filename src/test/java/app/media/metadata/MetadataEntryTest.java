/*
 * Checks that metadata entries compare equal, with equal hashes, only when they have the same type
 * and the same values in every field.
 */
package app.media.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetadataEntryTest {
    @Test
    public void entriesAreEqualByAllFields() {
        MotionPhotoMetadata photo = new MotionPhotoMetadata(1, 2, 3, 4, 5);
        assertEquals(photo, new MotionPhotoMetadata(1, 2, 3, 4, 5));
        assertEquals(photo.hashCode(), new MotionPhotoMetadata(1, 2, 3, 4, 5).hashCode());
        // A difference in the last field alone is enough to break equality.
        assertNotEquals(photo, new MotionPhotoMetadata(1, 2, 3, 4, 6));
        // An entry of another type is unequal even when its single field matches the first field
        // here.
        assertNotEquals(photo, new ThumbnailMetadata(1));
        assertNotEquals(photo, null);

        assertEquals(new ThumbnailMetadata(7), new ThumbnailMetadata(7));
        // The hash is pinned to an exact value, so any change to how it is computed shows up here.
        assertEquals(534, new ThumbnailMetadata(7).hashCode());
        assertNotEquals(new ThumbnailMetadata(7), new ThumbnailMetadata(8));
    }
}
