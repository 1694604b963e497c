// Stand-in for the Facebook SDK's com.facebook.share.Sharer (not reachable on this machine): the
// result type of a share.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
