package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.annotation.Collection;
import com.velnotro.models.HALModel;

import java.util.Date;

/**
 * The collection type named here, QuestionnaireDataAssignments, holds the remote models
 * QuestionnaireDataAssignment rather than this class.
 */
@Collection(QuestionnaireDataAssignments.class)
public class QuestionnaireDataAssignment
        extends HALModel
{

    protected String id;
    /**
     * The dates are java.util.Date, read by Gson's default date handling.
     */
    protected Date dateCreated;
    protected String createdBy;
    protected String questionnaireForm;
    protected Date assignAt;
    /**
     * Null while the assignment has not been accepted, like ignored while it has not been ignored.
     */
    protected Date accepted;
    protected Date ignored;
    /**
     * The getters and setters share these array references with callers; they are never copied.
     */
    protected String[] interviewers;
    protected String[] interviewerGroups;
    protected String interviewee;
    /**
     * One of the state strings "TRUE", "FALSE" or "INHERITED".
     */
    protected String featureOnHomeScreen;

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the dateCreated property.
     *
     * @return
     *     possible object is
     *     {@link Date }
     *
     */
    public Date getDateCreated() {
        return dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     *
     * @param value
     *     allowed object is
     *     {@link Date }
     *
     */
    public void setDateCreated(Date value) {
        this.dateCreated = value;
    }

    /**
     * Gets the value of the createdBy property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the value of the createdBy property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Gets the value of the questionnaireForm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQuestionnaireForm() {
        return questionnaireForm;
    }

    /**
     * Sets the value of the questionnaireForm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQuestionnaireForm(String value) {
        this.questionnaireForm = value;
    }

    /**
     * Gets the value of the assignAt property.
     *
     * @return
     *     possible object is
     *     {@link Date }
     *
     */
    public Date getAssignAt() {
        return assignAt;
    }

    /**
     * Sets the value of the assignAt property.
     *
     * @param value
     *     allowed object is
     *     {@link Date }
     *
     */
    public void setAssignAt(Date value) {
        this.assignAt = value;
    }

    /**
     * Gets the value of the accepted property.
     *
     * @return
     *     possible object is
     *     {@link Date }
     *
     */
    public Date getAccepted() {
        return accepted;
    }

    /**
     * Sets the value of the accepted property.
     *
     * @param value
     *     allowed object is
     *     {@link Date }
     *
     */
    public void setAccepted(Date value) {
        this.accepted = value;
    }

    /**
     * Gets the value of the ignored property.
     *
     * @return
     *     possible object is
     *     {@link Date }
     *
     */
    public Date getIgnored() {
        return ignored;
    }

    /**
     * Sets the value of the ignored property.
     *
     * @param value
     *     allowed object is
     *     {@link Date }
     *
     */
    public void setIgnored(Date value) {
        this.ignored = value;
    }

    /**
     * Gets the value of the interviewers property.
     *
     * @return
     *     possible object is
     *     {@link String[] }
     *
     */
    public String[] getInterviewers() {
        return interviewers;
    }

    /**
     * Sets the value of the interviewers property.
     *
     * @param value
     *     allowed object is
     *     {@link String[] }
     *
     */
    public void setInterviewers(String[] value) {
        this.interviewers = value;
    }

    /**
     * Gets the value of the interviewerGroups property.
     *
     * @return
     *     possible object is
     *     {@link String[] }
     *
     */
    public String[] getInterviewerGroups() {
        return interviewerGroups;
    }

    /**
     * Sets the value of the interviewerGroups property.
     *
     * @param value
     *     allowed object is
     *     {@link String[] }
     *
     */
    public void setInterviewerGroups(String[] value) {
        this.interviewerGroups = value;
    }

    /**
     * Gets the value of the interviewee property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInterviewee() {
        return interviewee;
    }

    /**
     * Sets the value of the interviewee property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInterviewee(String value) {
        this.interviewee = value;
    }

    /**
     * Gets the value of the featureOnHomeScreen property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFeatureOnHomeScreen() {
        return featureOnHomeScreen;
    }

    /**
     * Sets the value of the featureOnHomeScreen property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFeatureOnHomeScreen(String value) {
        this.featureOnHomeScreen = value;
    }

}
