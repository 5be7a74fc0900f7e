/*
 * Gson model of one teacher, built from server JSON. Each field is bound by @SerializedName to its
 * JSON key, so a field can be renamed without changing what the server must send. A key missing
 * from the answer leaves its field at the Java default: null for the strings and 0 for the two
 * ints.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a teacher, as sent inside contents and in the teachers list.
 */
public class Teacher {
    /**
     * The wire key is plain id, and the Java side names it teacherId. getTeacherId and
     * setTeacherId both work on this one field.
     */
    @SerializedName("id")
    private int teacherId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("profilePic")
    private String profilePic;
    @SerializedName("profilePicThumbnail")
    private String profilePicThumbnail;
    @SerializedName("shortBio")
    private String shortBio;
    @SerializedName("indexNumber")
    private int indexNumber;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;

    public int getTeacherId() { return teacherId; }
    public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getProfilePic() { return profilePic; }
    public void setProfilePic(String profilePic) { this.profilePic = profilePic; }
    public String getProfilePicThumbnail() { return profilePicThumbnail; }
    public void setProfilePicThumbnail(String profilePicThumbnail) { this.profilePicThumbnail = profilePicThumbnail; }
    public String getShortBio() { return shortBio; }
    public void setShortBio(String shortBio) { this.shortBio = shortBio; }
    public int getIndexNumber() { return indexNumber; }
    public void setIndexNumber(int indexNumber) { this.indexNumber = indexNumber; }
    /**
     * createdAt and updatedAt have getters only, so they hold exactly what Gson read from the
     * answer. They stay plain strings and are not parsed into dates here.
     */
    public String getCreatedAt() { return createdAt; }
    public String getUpdatedAt() { return updatedAt; }
}
