/*
 * Holds one friend entry as plain strings: an id, a display name, one general profile image URL
 * and five separately stored image URLs for different sizes. Every field is read and written only
 * through its own getter and setter, with no validation, so any field may be null and nothing
 * keeps the image URLs consistent with each other. Implementing Serializable lets an instance be
 * put into an Intent extra or Bundle.
 */
package com.teldavo.social.facebook.model;

import java.io.Serializable;

public class FriendListData implements Serializable {
    private String name;
    private String id;
    private String profileImgUrl;

    /**
     * Each sized URL is independent of profileImgUrl; setting one never fills in any of the
     * others.
     */
    private String profileImgUrlLarge;
    private String profileImgUrlAlbum;
    private String profileImgUrlNormal;
    private String profileImgUrlSquare;
    private String profileImgUrlSmall;

    public String getProfileImgUrlSquare() {
        return profileImgUrlSquare;
    }

    public void setProfileImgUrlSquare(String profileImgUrlSquare) {
        this.profileImgUrlSquare = profileImgUrlSquare;
    }

    public String getProfileImgUrlNormal() {
        return profileImgUrlNormal;
    }

    public void setProfileImgUrlNormal(String profileImgUrlNormal) {
        this.profileImgUrlNormal = profileImgUrlNormal;
    }

    public String getProfileImgUrlAlbum() {
        return profileImgUrlAlbum;
    }

    public void setProfileImgUrlAlbum(String profileImgUrlAlbum) {
        this.profileImgUrlAlbum = profileImgUrlAlbum;
    }

    public String getProfileImgUrlSmall() {
        return profileImgUrlSmall;
    }

    public void setProfileImgUrlSmall(String profileImgUrlSmall) {
        this.profileImgUrlSmall = profileImgUrlSmall;
    }

    public String getProfileImgUrlLarge() {
        return profileImgUrlLarge;
    }

    public void setProfileImgUrlLarge(String profileImgUrlLarge) {
        this.profileImgUrlLarge = profileImgUrlLarge;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }
}
