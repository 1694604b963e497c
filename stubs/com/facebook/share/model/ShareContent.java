// Stand-in for the Facebook SDK's com.facebook.share.model.ShareContent (not reachable on this
// machine): what a ShareDialog shows.
package com.facebook.share.model;

public abstract class ShareContent {
}
