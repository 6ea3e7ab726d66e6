/*
 * Checks the camera error table: codes 0 to 13 map to state errors with the listed codes, only 1,
 * 2, 4 and 6 count as recoverable, and 14 and -1 map to null.
 */
package app.norreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraErrorMapperTest {
    @Test
    public void cameraErrorsMapToStateErrors() {
        // Camera error code i maps to expected[i].
        int[] expected = {6, 2, 1, 5, 3, 6, 2, 6, 6, 4, 7, 6, 6, 6};
        List<Integer> recoverable = new ArrayList<>();
        for (int code = 0; code < expected.length; code++) {
            // The message names the code, so a mismatch points at its table entry.
            assertEquals("code " + code, expected[code], CameraErrorMapper.mapCameraErrorCode(code).code);
            if (CameraErrorMapper.isRecoverableError(code)) {
                recoverable.add(code);
            }
        }
        assertEquals(List.of(1, 2, 4, 6), recoverable);
        assertNull(CameraErrorMapper.mapCameraErrorCode(14));
        assertNull(CameraErrorMapper.mapCameraErrorCode(-1));
    }
}
