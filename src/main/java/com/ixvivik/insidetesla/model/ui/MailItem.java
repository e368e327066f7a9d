/*
 * Holds the recipient address, subject and body of one mail message.
 */
package com.ixvivik.insidetesla.model.ui;

public class MailItem {

    public String toEmail;
    public String subject;
    public String body;
}
