/*
 * Plain unannotated holder pairing a topic with section titles, an item type and a new-topic flag.
 */
package com.ixvivik.insidetesla.model.learning;

import com.ixvivik.insidetesla.enums.LearnerTopicItemType;

public class TopicItem {

    public LearnerTopicItemType learnerTopicItemType;
    public String sectionTitle;
    public String sectionSubtitle;
    public boolean isNewTopic;
    public Topic topic;
}
