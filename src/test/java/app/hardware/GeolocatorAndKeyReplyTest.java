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

@RunWith(RobolectricTestRunner.class)
public class GeolocatorAndKeyReplyTest {
    private static RecordingResult serviceEnabled(Object response, Exception failure) {
        RecordingResult result = new RecordingResult();
        f3.h_2 task = new f3.h_2();
        task.complete(response, failure);
        new ChannelDispatcher(0, new V4.r_2(result)).f(task);
        return result;
    }

    @Test
    public void locationServiceEnabledFromSettingsCheck() {
        assertEquals(true, serviceEnabled(new c3.e(new c3.e.States(false, true)), null).value);
        assertEquals(false, serviceEnabled(new c3.e(new c3.e.States(false, false)), null).value);
        assertEquals(false, serviceEnabled(new c3.e(null), null).value);
        RecordingResult noResponse = serviceEnabled(null, null);
        assertEquals("LOCATION_SERVICES_DISABLED", noResponse.errorCode);
        assertEquals(l2.b_2.locationServicesDisabled.a(), noResponse.errorMessage);
        assertEquals("LOCATION_SERVICES_DISABLED", serviceEnabled(null, new Exception("settings")).errorCode);
    }

    @Test
    public void lastKnownLocationAndUpdates() {
        RecordingResult result = new RecordingResult();
        Location location = new Location("fused");
        location.setLatitude(41.0);
        location.setLongitude(29.0);
        new ChannelDispatcher(0, new j5.m(result)).a(location);
        assertEquals(41.0, ((Map<?, ?>) result.value).get("latitude"));
        RecordingResult none = new RecordingResult();
        new ChannelDispatcher(0, new j5.m(none)).a(null);
        assertTrue(none.done);
        assertNull(none.value);

        RecordingResult failed = new RecordingResult();
        new ChannelDispatcher(0, new j5.m(failed)).w(new Exception("no fix"));
        assertEquals("ERROR_WHILE_ACQUIRING_POSITION", failed.errorCode);
        assertTrue(ShadowLog.getLogsForTag("Geolocator").size() == 1);

        m2.e client = new m2.e(new Object());
        new ChannelDispatcher(26, client).a(null);
        assertSame(client.f, client.updatesOptions);
    }

    @Test
    public void keyEventReplyTellsWhetherHandled() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        ChannelDispatcher reply = new ChannelDispatcher(0, new ChannelDispatcher(0, (KeyboardManager.Responder.OnKeyEventHandledCallback) answers::add));
        reply.reply(new JSONObject("{\"handled\":true}"));
        reply.reply(null);
        reply.reply(new JSONObject("{}"));
        assertEquals(List.of(true, false, false), answers);
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").get(0).msg.startsWith("Unable to unpack JSON message"));
    }
}
