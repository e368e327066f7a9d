/*
 * Plain post record: post id, the author's employee id, email and full name, body text, image URL,
 * creation date as a string, a liked flag, and like and comment counts.
 */
package com.ixvivik.insidetesla.model.test;

public class Twoot {

    public int postId;
    public String employeeId;
    public String email;
    public String fullName;
    public String body;
    public String imageUrl;

    public String dateCreated;
    public boolean isLiked;

    public int likeCount;
    public int commentCount;


}
