package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.annotation.Collection;
import com.velnotro.models.HALModel;

/**
 * The collection type named here, QuestionDatas, holds the remote models QuestionData rather than
 * this class. Gson writes every non-null field under its own name.
 */
@Collection(QuestionDatas.class)
public class QuestionData
        extends HALModel
{

    protected String id;
    /**
     * Kept as a preformatted ISO-8601 string, like the dates of QuestionnaireData.
     */
    protected String dateCreated;
    /**
     * The answer as text; several chosen answers are joined with commas.
     */
    protected String answer;
    /**
     * Positions of the chosen answers among the possible answers. The array is shared, not copied.
     */
    protected int[] answerPosition;
    protected String createdBy;
    protected String questionForm;
    protected String questionnaireData;
    protected LocaleString questionText;
    protected String displayText;
    protected String questionnaireForm;
    protected String alias;
    /**
     * This is a primitive, so a missing value reads as false.
     */
    protected boolean anonymous;
    protected String files;
    protected AnswerType answerType;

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
     * Gets the value of the answer property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * Sets the value of the answer property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAnswer(String value) {
        this.answer = value;
    }

    /**
     * Gets the value of the answerPosition property.
     *
     * @return
     *     possible object is
     *     {@link int[] }
     *
     */
    public int[] getAnswerPosition() {
        return answerPosition;
    }

    /**
     * Sets the value of the answerPosition property.
     *
     * @param value
     *     allowed object is
     *     {@link int[] }
     *
     */
    public void setAnswerPosition(int[] value) {
        this.answerPosition = value;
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
     * Gets the value of the questionForm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQuestionForm() {
        return questionForm;
    }

    /**
     * Sets the value of the questionForm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQuestionForm(String value) {
        this.questionForm = value;
    }

    /**
     * Gets the value of the questionnaireData property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQuestionnaireData() {
        return questionnaireData;
    }

    /**
     * Sets the value of the questionnaireData property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQuestionnaireData(String value) {
        this.questionnaireData = value;
    }

    /**
     * Gets the value of the questionText property.
     *
     * @return
     *     possible object is
     *     {@link LocaleString }
     *
     */
    public LocaleString getQuestionText() {
        return questionText;
    }

    /**
     * Sets the value of the questionText property.
     *
     * @param value
     *     allowed object is
     *     {@link LocaleString }
     *
     */
    public void setQuestionText(LocaleString value) {
        this.questionText = value;
    }

    /**
     * Gets the value of the displayText property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDisplayText() {
        return displayText;
    }

    /**
     * Sets the value of the displayText property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDisplayText(String value) {
        this.displayText = value;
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
     * Gets the value of the alias property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the anonymous property.
     *
     */
    public boolean getAnonymous() {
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
     * Gets the value of the files property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFiles() {
        return files;
    }

    /**
     * Sets the value of the files property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFiles(String value) {
        this.files = value;
    }

    /**
     * Gets the value of the answerType property.
     *
     * @return
     *     possible object is
     *     {@link AnswerType }
     *
     */
    public AnswerType getAnswerType() {
        return answerType;
    }

    /**
     * Sets the value of the answerType property.
     *
     * @param value
     *     allowed object is
     *     {@link AnswerType }
     *
     */
    public void setAnswerType(AnswerType value) {
        this.answerType = value;
    }


    /**
     * A static nested class, so it is built without an enclosing QuestionData, as in
     * new QuestionData.LocaleString(text).
     */
    public static class LocaleString {

        protected String en_us;
        protected String de_de;

        /**
         * The text is taken as the de_de one, the locale the app stores.
         */
        public LocaleString(String de_de) {
            this.de_de = de_de;
        }

        /**
         * Gets the value of the en_us property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getEn_us() {
            return en_us;
        }

        /**
         * Sets the value of the en_us property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setEn_us(String value) {
            this.en_us = value;
        }

        /**
         * Gets the value of the de_de property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDe_de() {
            return de_de;
        }

        /**
         * Sets the value of the de_de property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDe_de(String value) {
            this.de_de = value;
        }

    }


    /**
     * A static nested class, so it is built without an enclosing QuestionData, as in
     * new QuestionData.AnswerType(dataType, parameters).
     */
    public static class AnswerType {

        protected String dataType;
        /**
         * The parameters as text, in the order of the question form's parameters.
         */
        protected String[] parameters;

        public AnswerType(String dataType, String[] parameters) {
            this.dataType = dataType;
            this.parameters = parameters;
        }

        /**
         * Gets the value of the dataType property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDataType() {
            return dataType;
        }

        /**
         * Sets the value of the dataType property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDataType(String value) {
            this.dataType = value;
        }

        /**
         * Gets the value of the parameters property.
         *
         * @return
         *     possible object is
         *     {@link String[] }
         *
         */
        public String[] getParameters() {
            return parameters;
        }

        /**
         * Sets the value of the parameters property.
         *
         * @param value
         *     allowed object is
         *     {@link String[] }
         *
         */
        public void setParameters(String[] value) {
            this.parameters = value;
        }

    }

}
