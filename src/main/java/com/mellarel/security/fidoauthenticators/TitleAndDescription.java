package com.mellarel.security.fidoauthenticators;

/**
 * The title and description shown to the user when an authenticator prompts.
 */
public class TitleAndDescription {
    /** Makes the prompt text for a user name. */
    public interface Provider {
        TitleAndDescription create(String userName);
    }

    private final String mTitle;
    private final String mDescription;

    /**
     * Both values are kept as given; null is neither checked nor replaced.
     */
    public TitleAndDescription(String title, String description) {
        mTitle = title;
        mDescription = description;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
