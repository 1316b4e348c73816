package com.app.EdugorillaTest1;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The test device has no Google Play services: binding to one of its services (the advertising
 * id that the Facebook SDK asks for at each app start) is refused, as Android refuses an intent
 * that no installed app serves. Robolectric would accept it and never connect, leaving the SDK's
 * thread waiting forever in the shared AsyncTask pool.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class NoPlayServicesContext extends ShadowContextImpl {
    @Override
    @Implementation
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        return !"com.google.android.gms".equals(service.getPackage()) && super.bindService(service, connection, flags);
    }
}
