package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.annotation.Collection;
import com.velnotro.models.HALModel;

import java.util.Date;

@Collection(ScheduledIntakesAndAnswers.class)
public class ScheduledIntakeAndAnswers
        extends HALModel {

    /**
     * This field is a mutable java.util.Date, unlike the string dates in QuestionnaireData. The
     * getter returns the same object, so changing it changes this record.
     */
    protected Date date;
    /**
     * Schedule is a non-static inner class, so each instance is bound to an enclosing
     * ScheduledIntakeAndAnswers.
     */
    protected Schedule schedule;
    /**
     * The accessors are isPublic and setPublic, but under default Gson naming the JSON key stays
     * "isPublic". As a primitive, a missing value reads as false.
     */
    protected boolean isPublic;
    protected String questionnaireForm;
    protected String questionnaireFormName;
    protected String questionnaireDataAssignment;
    /**
     * This is a wrapper Long, so null means the value is absent. Check for null before unboxing,
     * or a NullPointerException is thrown.
     */
    protected Long gracePeriod;
    /**
     * The getter and setter share this array reference with callers; it is never copied.
     */
    protected String[] questionnaireData;

    /**
     * Gets the value of the date property.
     *
     * @return
     *     possible object is
     *     {@link Date }
     *
     */
    public Date getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value
     *     allowed object is
     *     {@link Date }
     *
     */
    public void setDate(Date value) {
        this.date = value;
    }

    /**
     * Gets the value of the schedule property.
     *
     * @return
     *     possible object is
     *     {@link Schedule }
     *
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Sets the value of the schedule property.
     *
     * @param value
     *     allowed object is
     *     {@link Schedule }
     *
     */
    public void setSchedule(Schedule value) {
        this.schedule = value;
    }

    /**
     * Gets the value of the isPublic property.
     *
     */
    public boolean isPublic() {
        return isPublic;
    }

    /**
     * Sets the value of the isPublic property.
     *
     */
    public void setPublic(boolean value) {
        this.isPublic = value;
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
     * Gets the value of the questionnaireFormName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getQuestionnaireFormName() {
        return questionnaireFormName;
    }

    /**
     * Sets the value of the questionnaireFormName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setQuestionnaireFormName(String value) {
        this.questionnaireFormName = value;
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

    /**
     * Gets the value of the gracePeriod property.
     *
     */
    public Long getGracePeriod() {
        return gracePeriod;
    }

    /**
     * Sets the value of the gracePeriod property.
     *
     */
    public void setGracePeriod(Long value) {
        this.gracePeriod = value;
    }

    public String[] getQuestionnaireData() {
        return questionnaireData;
    }

    public void setQuestionnaireData(String[] questionnaireData) {
        this.questionnaireData = questionnaireData;
    }

    /**
     * This is an inner class, so an instance needs an enclosing ScheduledIntakeAndAnswers, as in
     * owner.new Schedule().
     */
    public class Schedule {


        /**
         * All the boolean flags here are primitives. A flag missing from the input reads as false
         * and cannot be told apart from an explicit false.
         */
        protected boolean changingTimesAllowed;
        /**
         * The noDisturb entries are stored as plain strings, and nothing here parses or validates
         * them.
         */
        protected String[] noDisturb;
        protected boolean manualAnsweringAllowed;
        /**
         * start, end and time are kept as strings and are not parsed here. Nothing checks that
         * start comes before end.
         */
        protected String start;
        /**
         * The array is returned and stored by reference. A null array and an empty array are
         * distinct states.
         */
        protected int[] days;
        protected String end;
        /**
         * This is a primitive int, so a missing value reads as 0, the same as an explicit 0. Code
         * that divides by interval or loops on it must guard against 0.
         */
        protected int interval;
        protected String time;
        protected boolean answerDirectly;
        protected boolean allowRetrospectiveAnswers;

        /**
         * Gets the value of the changingTimesAllowed property.
         *
         */
        public boolean getChangingTimesAllowed() {
            return changingTimesAllowed;
        }

        /**
         * Sets the value of the changingTimesAllowed property.
         *
         */
        public void setChangingTimesAllowed(boolean value) {
            this.changingTimesAllowed = value;
        }

        /**
         * Gets the value of the noDisturb property.
         *
         * @return
         *     possible object is
         *     {@link String[] }
         *
         */
        public String[] getNoDisturb() {
            return noDisturb;
        }

        /**
         * Sets the value of the noDisturb property.
         *
         * @param value
         *     allowed object is
         *     {@link String[] }
         *
         */
        public void setNoDisturb(String[] value) {
            this.noDisturb = value;
        }

        /**
         * Gets the value of the manualAnsweringAllowed property.
         *
         */
        public boolean getManualAnsweringAllowed() {
            return manualAnsweringAllowed;
        }

        /**
         * Sets the value of the manualAnsweringAllowed property.
         *
         */
        public void setManualAnsweringAllowed(boolean value) {
            this.manualAnsweringAllowed = value;
        }

        /**
         * Gets the value of the start property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getStart() {
            return start;
        }

        /**
         * Sets the value of the start property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setStart(String value) {
            this.start = value;
        }

        /**
         * Gets the value of the days property.
         *
         * @return
         *     possible object is
         *     {@link int[] }
         *
         */
        public int[] getDays() {
            return days;
        }

        /**
         * Sets the value of the days property.
         *
         * @param value
         *     allowed object is
         *     {@link int[] }
         *
         */
        public void setDays(int[] value) {
            this.days = value;
        }

        /**
         * Gets the value of the end property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getEnd() {
            return end;
        }

        /**
         * Sets the value of the end property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setEnd(String value) {
            this.end = value;
        }

        /**
         * Gets the value of the interval property.
         *
         */
        public int getInterval() {
            return interval;
        }

        /**
         * Sets the value of the interval property.
         *
         */
        public void setInterval(int value) {
            this.interval = value;
        }

        /**
         * Gets the value of the time property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTime() {
            return time;
        }

        /**
         * Sets the value of the time property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTime(String value) {
            this.time = value;
        }

        /**
         * Gets the value of the answerDirectly property.
         *
         */
        public boolean getAnswerDirectly() {
            return answerDirectly;
        }

        /**
         * Sets the value of the answerDirectly property.
         *
         */
        public void setAnswerDirectly(boolean value) {
            this.answerDirectly = value;
        }

        /**
         * Gets the value of the allowRetrospectiveAnswers property.
         *
         */
        public boolean getAllowRetrospectiveAnswers() {
            return allowRetrospectiveAnswers;
        }

        /**
         * Sets the value of the allowRetrospectiveAnswers property.
         *
         */
        public void setAllowRetrospectiveAnswers(boolean value) {
            this.allowRetrospectiveAnswers = value;
        }

    }

}
