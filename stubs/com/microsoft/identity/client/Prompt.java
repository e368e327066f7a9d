// Stand-in for MSAL's Prompt: LOGIN makes the interactive sign-in ask for the account every time.
package com.microsoft.identity.client;

public enum Prompt {
    LOGIN
}
