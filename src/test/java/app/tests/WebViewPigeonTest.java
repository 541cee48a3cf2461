/*
 * Tests the webview pigeon channels end to end over an in-memory DartMessenger. setUp builds a
 * ProxyApiRegistrar, takes its codec and registers the host-side handlers. fromDart encodes an
 * argument list, sends it on a channel under the pigeon prefix, and decodes the reply. The tests
 * check that host handlers create instances and set flags, and that calling setUp with a null api
 * removes those handlers. They also check that Android callbacks on client objects reach Dart
 * handlers placed in dartHandlers, and how a JS prompt is settled from Dart's reply.
 */
package app.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.dispatch.ProxyApiRegistrar;
import app.messenger.ChannelArgs;
import app.webview.InstanceHolder;
import app.webview.WebViewHolder;
import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import w5.X_2;
import webview.pigeon.FlutterAssetManagerSetup;
import webview.pigeon.WebChromeClientApi;

@RunWith(RobolectricTestRunner.class)
public class WebViewPigeonTest {
    /**
     * Every channel name is this prefix followed by the API name and the method, such as
     * "WebChromeClient.onJsPrompt".
     */
    private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
    /**
     * A successful reply from a void host method decodes to a one-element list holding null.
     */
    private static final List<Object> DONE = Collections.singletonList(null);

    private final DartMessenger messenger = new DartMessenger();
    private ProxyApiRegistrar registrar;
    private InstanceHolder api;
    private ChannelArgs codec;

    @Before
    public void setUp() {
        // The codec must come from this registrar so that instance references are encoded and
        // decoded through its instance manager. registrar.setUp must run before any fromDart call,
        // or no handler would answer.
        registrar = new ProxyApiRegistrar(messenger, RuntimeEnvironment.getApplication());
        api = new InstanceHolder(registrar);
        codec = registrar.getCodec();
        registrar.setUp();
    }

    // Dart sends args on the channel; returns the decoded reply (null when no handler answers).
    private Object fromDart(String channel, Object... args) {
        // The reply is written into an array from inside the callback. This only works because the
        // callback runs before sendFromDart returns; otherwise the method would return null.
        Object[] reply = new Object[1];
        messenger.sendFromDart(PIGEON + channel, codec.encodeMessage(Arrays.asList(args)), bytes -> reply[0] = codec.decodeMessage(bytes));
        return reply[0];
    }

    @Test
    public void assetManagerChannelsAnswerAndClear() {
        // The Dart side picks identifier 3, and the host stores the new asset manager under it.
        // The next line fetches it by that identifier.
        assertEquals(DONE, fromDart("FlutterAssetManager.instance", 3L));
        Object assets = registrar.instanceManager.getInstance(3);
        // The reply list holds the list of file names as its first element. Sorting makes the
        // comparison independent of listing order.
        List<String> fonts = (List<String>) ((List) fromDart("FlutterAssetManager.list", assets, "flutter_assets/assets/fonts")).get(0);
        Collections.sort(fonts);
        assertEquals(Arrays.asList("DejaVuSansMono-Bold.ttf", "DejaVuSansMono.ttf"), fonts);
        // The lookup puts "flutter_assets/" in front of the asset name it is given.
        assertEquals(Collections.singletonList("flutter_assets/assets/logo.png"), fromDart("FlutterAssetManager.getAssetFilePathByName", assets, "assets/logo.png"));

        // Passing a null api removes all three asset manager handlers.
        FlutterAssetManagerSetup.setUp(messenger, null);
        for (String name : new String[] {"instance", "list", "getAssetFilePathByName"}) {
            assertFalse(messenger.hasMessageHandler(PIGEON + "FlutterAssetManager." + name));
        }
        // With no handler left, the message gets no answer, so fromDart returns null.
        assertNull(fromDart("FlutterAssetManager.list", assets, ""));
    }

    @Test
    public void chromeClientChannelsCreateAndSetClients() {
        String[] setters = {"OnShowFileChooser", "OnConsoleMessage", "OnJsAlert", "OnJsConfirm", "OnJsPrompt"};
        // The default constructor stores a new client under the identifier 5 chosen by the Dart
        // side.
        assertEquals(DONE, fromDart("WebChromeClient.pigeon_defaultConstructor", 5L));
        X_2 client = (X_2) registrar.instanceManager.getInstance(5);
        // The constructed client's b field points back to the same registrar that created it.
        assertSame(registrar, client.b.registrar);
        for (String setter : setters) {
            // Each setter replies DONE and sets the matching flag from the boolean argument.
            assertEquals(DONE, fromDart("WebChromeClient.setSynchronousReturnValueFor" + setter, client, true));
        }
        // All five flags must be true afterwards, one for each setter channel.
        assertTrue(client.returnValueForOnShowFileChooser && client.returnValueForOnConsoleMessage && client.returnValueForOnJsAlert
                && client.returnValueForOnJsConfirm && client.returnValueForOnJsPrompt);

        WebChromeClientApi.setUp(messenger, null);
        assertFalse(messenger.hasMessageHandler(PIGEON + "WebChromeClient.pigeon_defaultConstructor"));
        for (String setter : setters) {
            assertFalse(messenger.hasMessageHandler(PIGEON + "WebChromeClient.setSynchronousReturnValueFor" + setter));
        }
        // A null messenger throws NullPointerException even when an api is supplied.
        assertThrows(NullPointerException.class, () -> WebChromeClientApi.setUp(null, api));
    }

    @Test
    public void webViewClientCallbacksReachDart() {
        List<Object> sent = new ArrayList<>();
        for (String method : new String[] {"onFormResubmission", "onReceivedSslError", "onReceivedRequestError", "onReceivedHttpError"}) {
            // Each fake Dart handler records the channel's method name and the decoded arguments,
            // then replies with an empty list, which counts as success.
            messenger.dartHandlers.put(PIGEON + "WebViewClient." + method, (message, reply) -> {
                sent.add(method);
                sent.add(codec.decodeMessage(message));
                reply.reply(codec.encodeMessage(Collections.emptyList()));
            });
        }
        WebViewHolder client = new WebViewHolder(api);
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Both objects are registered so the codec can send them as instance references. Decoding
        // then maps those references back to these same objects, which lets the assertion compare
        // them directly.
        registrar.instanceManager.addDartCreatedInstance(client, 1);
        registrar.instanceManager.addDartCreatedInstance(webView, 2);
        Message dontResend = Message.obtain();
        Message resend = Message.obtain();
        WebResourceResponse response = new WebResourceResponse("text/plain", "UTF-8", null);

        client.onFormResubmission(webView, dontResend, resend);
        client.onReceivedSslError(webView, null, null);
        // onReceivedError is forwarded on the onReceivedRequestError channel.
        client.onReceivedError(webView, null, null);
        client.onReceivedHttpError(webView, null, response);
        // Each message starts with the client, then the web view, then the callback's own
        // arguments. Null arguments are sent through as null.
        assertEquals(Arrays.asList(
                "onFormResubmission", Arrays.asList(client, webView, dontResend, resend),
                "onReceivedSslError", Arrays.asList(client, webView, null, null),
                "onReceivedRequestError", Arrays.asList(client, webView, null, null),
                "onReceivedHttpError", Arrays.asList(client, webView, null, response)), sent);

        // A client no longer in the instance manager sends nothing.
        new WebViewHolder(api).onReceivedHttpError(webView, null, response);
        // Four callbacks each added a name and an argument list, giving 8 entries. The
        // unregistered client added nothing.
        assertEquals(8, sent.size());
    }

    @Test
    public void jsPromptIsAnsweredByDart() {
        X_2 client = new X_2(api);
        registrar.instanceManager.addDartCreatedInstance(client, 1);
        // The fake Dart side uses up one answer per prompt, in this order: a reply with "hi", a
        // reply with a null value, and an error list made of a code, a message and details.
        List<Object> answers = new ArrayList<>(Arrays.asList(Collections.singletonList("hi"), DONE,
                Arrays.asList("bad-prompt", "Dart failed", null)));
        messenger.dartHandlers.put(PIGEON + "WebChromeClient.onJsPrompt",
                (message, reply) -> reply.reply(codec.encodeMessage(answers.remove(0))));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        List<Object> completed = new ArrayList<>();

        JsPromptResult unset = new JsPromptResult(completed::add);
        // While returnValueForOnJsPrompt is false, onJsPrompt returns false and does not use up an
        // answer. This is why the next prompt still receives "hi".
        assertFalse(client.onJsPrompt(webView, "u", "Name?", "", unset));
        client.returnValueForOnJsPrompt = true;

        JsPromptResult confirmed = new JsPromptResult(completed::add);
        // A text answer confirms the prompt with that text.
        assertTrue(client.onJsPrompt(webView, "u", "Name?", "", confirmed));
        assertEquals("hi", confirmed.getStringResult());
        assertTrue(confirmed.getResult());

        JsPromptResult cancelled = new JsPromptResult(completed::add);
        // A null answer cancels the prompt.
        client.onJsPrompt(webView, "u", "Name?", "", cancelled);
        assertTrue(shadowOf(cancelled).wasCancelled());

        // Dart's error is logged by the registrar and the prompt is left unanswered.
        JsPromptResult failed = new JsPromptResult(completed::add);
        client.onJsPrompt(webView, "u", "Name?", "", failed);
        // The error reply neither cancels nor confirms the prompt. The listener list shows that
        // only the confirmed prompt ever completed.
        assertFalse(shadowOf(failed).wasCancelled());
        assertEquals(Collections.singletonList(confirmed), completed);
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(0).msg.contains("Dart failed"));
    }
}
