// Stand-in for Google Play services' com.google.android.gms.common.api.Api (the Play services host
// is not on this machine): an API that a GoogleApiClient is built with; O is its options type.
package com.google.android.gms.common.api;

public class Api<O> {
}
