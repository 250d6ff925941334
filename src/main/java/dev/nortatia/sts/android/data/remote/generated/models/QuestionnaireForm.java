package dev.nortatia.sts.android.data.remote.generated.models;

import com.velnotro.annotation.Collection;
import com.velnotro.models.HALModel;

import java.util.List;

/**
 * The collection type named here, QuestionnaireForms, holds the remote models QuestionnaireForm
 * rather than this class.
 */
@Collection(QuestionnaireForms.class)
public class QuestionnaireForm
        extends HALModel
{

    protected String id;
    protected String name;
    /**
     * Null until set. Holds a LocaleString object with one text per supported locale.
     */
    protected LocaleString instructions;
    /**
     * Ids of the question forms, in the order they are asked. The array is shared, not copied.
     */
    protected String[] questionForms;
    /**
     * The health samples to read with an answer; HealthDataConfig is a non-static inner class.
     */
    protected List<HealthDataConfig> healthDataConfig;
    /**
     * How many hours back the health samples are read. A primitive, so a missing value reads as 0.
     */
    protected int healthDataRangePast;
    /**
     * The accessors are isAmbient and setAmbient, while the JSON key is "ambient".
     */
    protected boolean ambient;
    /**
     * Read through getAnonymous, so Kotlin sees the property as "anonymous".
     */
    protected boolean anonymous;
    protected List<Schedule> schedules;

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
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the instructions property.
     *
     * @return
     *     possible object is
     *     {@link LocaleString }
     *
     */
    public LocaleString getInstructions() {
        return instructions;
    }

    /**
     * Sets the value of the instructions property.
     *
     * @param value
     *     allowed object is
     *     {@link LocaleString }
     *
     */
    public void setInstructions(LocaleString value) {
        this.instructions = value;
    }

    /**
     * Gets the value of the questionForms property.
     *
     * @return
     *     possible object is
     *     {@link String[] }
     *
     */
    public String[] getQuestionForms() {
        return questionForms;
    }

    /**
     * Sets the value of the questionForms property.
     *
     * @param value
     *     allowed object is
     *     {@link String[] }
     *
     */
    public void setQuestionForms(String[] value) {
        this.questionForms = value;
    }

    /**
     * Gets the value of the healthDataConfig property.
     *
     * @return
     *     possible object is
     *     {@link HealthDataConfig }
     *
     */
    public List<HealthDataConfig> getHealthDataConfig() {
        return healthDataConfig;
    }

    /**
     * Sets the value of the healthDataConfig property.
     *
     * @param value
     *     allowed object is
     *     {@link HealthDataConfig }
     *
     */
    public void setHealthDataConfig(List<HealthDataConfig> value) {
        this.healthDataConfig = value;
    }

    /**
     * Gets the value of the healthDataRangePast property.
     *
     */
    public int getHealthDataRangePast() {
        return healthDataRangePast;
    }

    /**
     * Sets the value of the healthDataRangePast property.
     *
     */
    public void setHealthDataRangePast(int value) {
        this.healthDataRangePast = value;
    }

    /**
     * Gets the value of the ambient property.
     *
     */
    public boolean isAmbient() {
        return ambient;
    }

    /**
     * Sets the value of the ambient property.
     *
     */
    public void setAmbient(boolean value) {
        this.ambient = value;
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
     * Gets the value of the schedules property.
     *
     * @return
     *     possible object is
     *     {@link Schedule }
     *
     */
    public List<Schedule> getSchedules() {
        return schedules;
    }

    /**
     * Sets the value of the schedules property.
     *
     * @param value
     *     allowed object is
     *     {@link Schedule }
     *
     */
    public void setSchedules(List<Schedule> value) {
        this.schedules = value;
    }


    /**
     * There is one field per locale, and only en_us and de_de exist. This is an inner class, so
     * each instance is tied to an enclosing QuestionnaireForm.
     */
    public class LocaleString {

        protected String en_us;
        protected String de_de;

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
     * One health data query: both values name a constant as "<class name>.<constant name>", for
     * example a data type and one of its fields. This is an inner class, so an instance needs an
     * enclosing QuestionnaireForm.
     */
    public class HealthDataConfig {

        protected String type;
        protected String field;

        /**
         * Gets the value of the type property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the field property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getField() {
            return field;
        }

        /**
         * Sets the value of the field property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setField(String value) {
            this.field = value;
        }

    }


    /**
     * Of a schedule only manualAnsweringAllowed is read; other keys of the JSON object are
     * skipped. This is an inner class, so an instance needs an enclosing QuestionnaireForm.
     */
    public class Schedule {

        protected boolean manualAnsweringAllowed;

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

    }

}
