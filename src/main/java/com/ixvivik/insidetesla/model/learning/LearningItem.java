/*
 * Plain holder for one learning list item, with no Parcel or Gson code. A LearningItemType,
 * section texts, topics, a LearningContent, history cards and pagination counts sit side by side
 * as public fields.
 */
package com.ixvivik.insidetesla.model.learning;

import com.ixvivik.insidetesla.enums.LearningItemType;
import com.ixvivik.insidetesla.enums.PaginationType;

import java.util.List;

public class LearningItem {
    public LearningItemType learningItemType;
    public String sectionTitle;
    public String sectionSubtitle;
    public List<Topic> topicList;
    public String buttonText;
    public Topic selectedTopic;
    public LearningContent learningContent;

    public List<HistoryCardItem> historyCardItemList;
    public int currentPage;
    public int totalPages;
    public int totalItems;
    public PaginationType paginationType;
    public boolean isStartExploringViewHidden;
}
