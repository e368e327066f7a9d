/*
 * Demo learning data from the learning JSON asset. Single objects are parsed straight from named
 * members of jsonData with Gson, lists go through toList, and the paged responses wrap those
 * results with fixed page counts. Because every accessor parses again, the list builders can fetch
 * the same course twice and change one copy without touching the other. Unlike toList, the
 * single-object accessors do not catch failures, so a missing or malformed member propagates to
 * the caller.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.learning.CourseEvent
import com.ixvivik.insidetesla.model.learning.EnrollmentResult
import com.ixvivik.insidetesla.model.learning.EnrollmentStatus
import com.ixvivik.insidetesla.model.learning.Learner
import com.ixvivik.insidetesla.model.learning.LearningContent
import com.ixvivik.insidetesla.model.learning.LearningContentFull
import com.ixvivik.insidetesla.model.learning.LearningContentResponse
import com.ixvivik.insidetesla.model.learning.LearningSession
import com.ixvivik.insidetesla.model.learning.LearningSummary
import com.ixvivik.insidetesla.model.learning.PagedResponse
import com.ixvivik.insidetesla.model.learning.SessionEnrollment
import com.ixvivik.insidetesla.model.learning.Topic

class Learning (context: Context): DemoData(context) {
    override fun getJsonFileName() = "demo_data_learning.json"

    fun learningContentProgram(): LearningContent {
        // Parsed on every call, so each program and course object returned is an independent
        // instance.
        return gson.fromJson(jsonData.getAsJsonObject("learningContentProgram").toString(),LearningContent::class.java)
    }

    fun learningContentCourse(): LearningContent {
        return gson.fromJson(jsonData.getAsJsonObject("learningContentCourse").toString(),LearningContent::class.java)
    }

    private fun metaDataCourse1(): Map<String,String> {
        return toMap(jsonData.getAsJsonObject("metaDataCourse1"))
    }

    /**
     * Values come from toMap, so string entries keep their quotes.
     */
    private fun metaDataCourse2(): Map<String,String> {
        return toMap(jsonData.getAsJsonObject("metaDataCourse2"))
    }

    /**
     * Paging fields are fixed at one page and one item, whatever number of events courseEventList
     * returns.
     */
    fun pagedResponseLearningCourseEvent(): PagedResponse<CourseEvent> {
        val pagedResponse = PagedResponse<CourseEvent>()
        pagedResponse.pages = 1
        pagedResponse.currentPage = 1
        pagedResponse.total = 1
        pagedResponse.items = courseEventList()
        return  pagedResponse
    }

    fun courseEventList(): List<CourseEvent> {
        return toList("courseEventList",CourseEvent::class.java)
    }

    fun learningContentResponseWithEnrollment(): LearningContentResponse {
        val learningContentResponse = LearningContentResponse()
        learningContentResponse.pages = 1
        learningContentResponse.currentPage = 1
        // Totals match the three-item list: one program plus two courses.
        learningContentResponse.total = 3
        learningContentResponse.learningContentList = learningContentListWithEnrollment()
        learningContentResponse.programTotal = 1
        learningContentResponse.courseTotal = 2
        return learningContentResponse
    }

    /**
     * Builds the program, then a course, then a second course parsed separately, so that its
     * topics and metaData can be replaced without changing the first course object.
     */
    private fun learningContentListWithEnrollment(): List<LearningContent> {
        val learningContentList = ArrayList<LearningContent>()
        learningContentList.add(learningContentProgram())
        learningContentList.add(learningContentCourse())
        val course2 = learningContentCourse()
        // Overrides the parsed topics with a one-entry list.
        course2.topics = listOf("Investigative")
        course2.metaData = metaDataCourse2()
        learningContentList.add(course2)
        return learningContentList
    }

    /**
     * Same totals as the enrollment variant; only the list content differs.
     */
    fun learningContentResponseWithoutEnrollment(): LearningContentResponse {
        val learningContentResponse = LearningContentResponse()
        learningContentResponse.pages = 1
        learningContentResponse.currentPage = 1
        learningContentResponse.total = 3
        learningContentResponse.learningContentList = learningContentListWithoutEnrollment()
        learningContentResponse.programTotal = 1
        learningContentResponse.courseTotal = 2
        return learningContentResponse
    }

    /**
     * Same three items in the same order as learningContentListWithEnrollment, with enrollment set
     * to null on each.
     */
    private fun learningContentListWithoutEnrollment(): List<LearningContent> {
        val learningContentList = ArrayList<LearningContent>()
        val p1 = learningContentProgram()
        p1.enrollment = null
        learningContentList.add(p1)
        val c1 = learningContentCourse()
        c1.enrollment = null
        learningContentList.add(c1)
        val course2 = learningContentCourse()
        course2.topics = listOf("Investigative")
        course2.metaData = metaDataCourse2()
        course2.enrollment = null
        learningContentList.add(course2)
        return learningContentList
    }

    fun learningContentFullCourseInstructorLed(): LearningContentFull {
        return gson.fromJson(jsonData.getAsJsonObject("learningContentFullCourseInstructorLed").toString(), LearningContentFull::class.java)
    }

    /**
     * Each accessor from here on parses one named JSON object into its model type.
     */
    fun learner(): Learner {
        return gson.fromJson(jsonData.getAsJsonObject("learner").toString(), Learner::class.java)
    }

    /**
     * Empty list when topicListComplete is missing or not an array.
     */
    fun topicListComplete(): List<Topic> {
        return toList("topicListComplete",Topic::class.java)
    }

    fun enrollmentStatus(): EnrollmentStatus {
        return gson.fromJson(jsonData.getAsJsonObject("enrollmentStatus").toString(), EnrollmentStatus::class.java)
    }

    fun learningSession(): LearningSession {
        return gson.fromJson(jsonData.getAsJsonObject("learningSession").toString(), LearningSession::class.java)
    }

    fun learningSummary(): LearningSummary {
        return gson.fromJson(jsonData.getAsJsonObject("learningSummary").toString(), LearningSummary::class.java)
    }

    fun enrollmentResult(): EnrollmentResult {
        return gson.fromJson(jsonData.getAsJsonObject("enrollmentResult").toString(), EnrollmentResult::class.java)
    }

    fun sessionEnrollment(): SessionEnrollment {
        return gson.fromJson(jsonData.getAsJsonObject("sessionEnrollment").toString(), SessionEnrollment::class.java)
    }
}
