// Stand-in for Google Play services (ConnectionResult): the reason a GoogleApiClient failed to connect.
// The stand-in client never fails, so nothing makes one.
package com.google.android.gms.common;

public final class ConnectionResult {
}
