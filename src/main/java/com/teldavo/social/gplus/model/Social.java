package com.teldavo.social.gplus.model;

import java.io.Serializable;

/**
 * The social login result handed back by the Google+ login; Serializable so that it travels as an
 * Intent extra.
 */
public class Social implements Serializable {
}
