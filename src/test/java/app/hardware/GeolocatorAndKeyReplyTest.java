/*
 * Robolectric tests for ChannelDispatcher callbacks, each recording what reaches a RecordingResult
 * or a list. The first test turns a location settings check into a service-enabled answer or a
 * LOCATION_SERVICES_DISABLED error. The second turns a location fetch into a map, into null, or
 * into a logged error. The third reduces a key event reply to a handled flag.
 */
package app.hardware;

import static org.junit.Assert.*;

import android.location.Location;
import io.flutter.plugin.common.RecordingResult;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import io.flutter.embedding.android.KeyboardManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsResponse;
import com.baseflow.geolocator.errors.ErrorCodes;

@RunWith(RobolectricTestRunner.class)
public class GeolocatorAndKeyReplyTest {
    /**
     * Completes a task with the given response or failure, feeds it to a kind 0 ChannelDispatcher
     * wrapped around the result, and returns the recording for inspection.
     */
    private static RecordingResult serviceEnabled(Object response, Exception failure) {
        RecordingResult result = new RecordingResult();
        Task task = new Task();
        task.complete(response, failure);
        new ChannelDispatcher(0, new V4.r_2(result)).onComplete(task);
        return result;
    }

    @Test
    public void locationServiceEnabledFromSettingsCheck() {
        // The answer follows the second LocationSettingsStates flag, and a response without states
        // counts as disabled instead of failing.
        assertEquals(true, serviceEnabled(new LocationSettingsResponse(new LocationSettingsStates(false, true)), null).value);
        assertEquals(false, serviceEnabled(new LocationSettingsResponse(new LocationSettingsStates(false, false)), null).value);
        assertEquals(false, serviceEnabled(new LocationSettingsResponse(null), null).value);
        // With neither a response nor a failure the result is an error rather than false, and a
        // failure gives the same code.
        RecordingResult noResponse = serviceEnabled(null, null);
        assertEquals("LOCATION_SERVICES_DISABLED", noResponse.errorCode);
        assertEquals(ErrorCodes.locationServicesDisabled.toDescription(), noResponse.errorMessage);
        assertEquals("LOCATION_SERVICES_DISABLED", serviceEnabled(null, new Exception("settings")).errorCode);
    }

    @Test
    public void lastKnownLocationAndUpdates() {
        RecordingResult result = new RecordingResult();
        Location location = new Location("fused");
        location.setLatitude(41.0);
        location.setLongitude(29.0);
        new ChannelDispatcher(0, new j5.m(result)).onSuccess(location);
        assertEquals(41.0, ((Map<?, ?>) result.value).get("latitude"));
        RecordingResult none = new RecordingResult();
        // A null location still completes the call, with a null value.
        new ChannelDispatcher(0, new j5.m(none)).onSuccess(null);
        assertTrue(none.done);
        assertNull(none.value);

        RecordingResult failed = new RecordingResult();
        new ChannelDispatcher(0, new j5.m(failed)).onFailure(new Exception("no fix"));
        assertEquals("ERROR_WHILE_ACQUIRING_POSITION", failed.errorCode);
        // The failure is also written exactly once under the "Geolocator" log tag.
        assertTrue(ShadowLog.getLogsForTag("Geolocator").size() == 1);

        m2.e client = new m2.e(new Object());
        new ChannelDispatcher(26, client).onSuccess(null);
        assertSame(client.f, client.updatesOptions);
    }

    @Test
    public void keyEventReplyTellsWhetherHandled() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        ChannelDispatcher reply = new ChannelDispatcher(0, new ChannelDispatcher(0, (KeyboardManager.Responder.OnKeyEventHandledCallback) answers::add));
        // A reply counts as handled only when its JSON has "handled" set to true. A null reply and
        // a missing key both give false, and the first "KeyEventChannel" log line reports an
        // unpack failure.
        reply.reply(new JSONObject("{\"handled\":true}"));
        reply.reply(null);
        reply.reply(new JSONObject("{}"));
        assertEquals(List.of(true, false, false), answers);
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").get(0).msg.startsWith("Unable to unpack JSON message"));
    }
}
