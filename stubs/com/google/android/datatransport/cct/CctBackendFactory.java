// Stands for DataTransport's CctBackendFactory: makes the CCT backend for an application context.
package com.google.android.datatransport.cct;

import android.content.Context;

import app.transport.backends.TransportBackend;
import app.transport.cct.BackendImpl;

public class CctBackendFactory {
    public TransportBackend create(Context applicationContext) {
        return new BackendImpl(applicationContext);
    }
}
