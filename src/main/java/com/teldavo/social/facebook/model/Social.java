/*
 * Carries the result of a social login as a flat set of strings: login type, raw profile data,
 * social id, email, names, access token, and several profile and cover image URLs. Callers fill it
 * through setters and read it back through getters, and none of them checks or converts a value,
 * so unset fields stay null. Because it is Serializable, a filled instance can be passed whole
 * through an Intent extra or Bundle.
 */
package com.teldavo.social.facebook.model;

import java.io.Serializable;

public class Social implements Serializable {
    /**
     * The fields have no access modifier, so any class in this package can read or assign them
     * directly and skip the setters.
     */
    String loginType;
    /**
     * Kept as a single string that nothing here parses, so its format is whatever the caller
     * stored.
     */
    String profileData;
    String socialId;
    String emailId;
    String firstName;
    String lastName;
    String name;
    /**
     * The access token is an ordinary field, so it is written out along with everything else
     * whenever the object is serialized.
     */
    String accessToken;
    String profileImageUrl;
    /**
     * The sized image URLs are set one by one and are not derived from profileImageUrl.
     */
    String profileSmallImageUrl;
    String profileNormalImageUrl;
    String profileSquareImageUrl;
    String profileLargeImageUrl;
    String profileAlbumImageUrl;
    /**
     * The cover image URL has its own setter and no link to any profile image field.
     */
    String coverImageUrl;


    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getProfileData() {
        return profileData;
    }

    public void setProfileData(String profileData) {
        this.profileData = profileData;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getProfileSmallImageUrl() {
        return profileSmallImageUrl;
    }

    public void setProfileSmallImageUrl(String profileSmallImageUrl) {
        this.profileSmallImageUrl = profileSmallImageUrl;
    }

    public String getProfileNormalImageUrl() {
        return profileNormalImageUrl;
    }

    public void setProfileNormalImageUrl(String profileNormalImageUrl) {
        this.profileNormalImageUrl = profileNormalImageUrl;
    }

    public String getProfileLargeImageUrl() {
        return profileLargeImageUrl;
    }

    public void setProfileLargeImageUrl(String profileLargeImageUrl) {
        this.profileLargeImageUrl = profileLargeImageUrl;
    }

    public String getProfileAlbumImageUrl() {
        return profileAlbumImageUrl;
    }

    public void setProfileAlbumImageUrl(String profileAlbumImageUrl) {
        this.profileAlbumImageUrl = profileAlbumImageUrl;
    }

    public String getProfileSquareImageUrl() {
        return profileSquareImageUrl;
    }

    public void setProfileSquareImageUrl(String profileSquareImageUrl) {
        this.profileSquareImageUrl = profileSquareImageUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
