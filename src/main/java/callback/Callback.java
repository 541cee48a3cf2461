/*
 * Declares four lifecycle hooks; only onStart and onStop receive the Client.
 */
package callback;

import client.Client;

public interface Callback {
    void onStart(Client webviewClient);
    void onStop(Client webviewClient);
    void onPause();
    void onClose();
}
