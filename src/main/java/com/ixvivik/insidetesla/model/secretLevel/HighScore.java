/*
 * Plain holder linking a user and a game name to a score, which is a boxed Long and so can be
 * null.
 */
package com.ixvivik.insidetesla.model.secretLevel;

public class HighScore {

    public String user;
    public Long score;
    public String gameName;
}
