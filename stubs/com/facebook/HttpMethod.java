// Stand-in for the Facebook SDK's com.facebook.HttpMethod (not reachable on this machine).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
