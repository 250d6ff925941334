package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.annotation.Collection;
import com.velnotro.models.HALModel;

/**
 * The collection type named here, QuestionnaireDatas, holds the remote models QuestionnaireData
 * rather than this class.
 */
@Collection(QuestionnaireDatas.class)
public class QuestionnaireData
        extends HALModel
{

    /**
     * This is a primitive, so a missing value reads as false and cannot be told apart from an
     * explicit false.
     */
    protected boolean anonymous;
    /**
     * Both dates are kept as plain strings. Nothing here parses or checks their format, so
     * comparing or sorting them needs parsing elsewhere.
     */
    protected String dateCreated;
    protected String targetDate;
    /**
     * The field is stored as a String, but getCreatedBy declares an Object return type. Callers
     * must cast the result to String to use it as one.
     */
    protected String createdBy;
    /**
     * getQuestionData returns this array typed as Object[]. The runtime type is still String[], so
     * a cast back to String[] succeeds.
     */
    protected String[] questionData;
    /**
     * getQuestionnaireForm returns this field typed as Object. Its runtime value is always a
     * String or null.
     */
    protected String questionnaireForm;
    protected String id;
    protected String questionnaireDataAssignment;

    /**
     * Gets the value of the anonymous property.
     *
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Sets the value of the anonymous property.
     *
     */
    public void setAnonymous(boolean value) {
        this.anonymous = value;
    }

    /**
     * Gets the value of the dateCreated property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDateCreated(String value) {
        this.dateCreated = value;
    }

    /**
     * Gets the value of the targetDate property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTargetDate() {
        return targetDate;
    }

    /**
     * Sets the value of the targetDate property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTargetDate(String value) {
        this.targetDate = value;
    }

    /**
     * Gets the value of the createdBy property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public Object getCreatedBy() {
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
     * Gets the value of the questionData property.
     *
     * @return
     *     possible object is
     *     {@link String[] }
     *
     */
    public Object[] getQuestionData() {
        return questionData;
    }

    /**
     * Sets the value of the questionData property.
     *
     * @param value
     *     allowed object is
     *     {@link String[] }
     *
     */
    public void setQuestionData(String[] value) {
        this.questionData = value;
    }

    /**
     * Gets the value of the questionnaireForm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public Object getQuestionnaireForm() {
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
     * Gets the value of the questionnaireDataAssignment property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQuestionnaireDataAssignment() {
        return questionnaireDataAssignment;
    }

    /**
     * Sets the value of the questionnaireDataAssignment property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQuestionnaireDataAssignment(String value) {
        this.questionnaireDataAssignment = value;
    }

}
