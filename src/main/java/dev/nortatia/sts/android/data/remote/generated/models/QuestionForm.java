package dev.nortatia.sts.android.data.remote.generated.models;

import com.google.gson.annotations.JsonAdapter;
import com.velnotro.annotation.Collection;
import com.velnotro.converter.HALModelSerializer;
import com.velnotro.models.HALModel;
import dev.nortatia.sts.android.data.remote.models.Person;

import java.util.List;

/**
 * The collection type named here, QuestionForms, holds the remote models QuestionForm rather than
 * this generated class.
 */
@Collection(QuestionForms.class)
public class QuestionForm
    extends HALModel
{

    /**
     * The field starts out null and stays null until a value is set, so callers must handle null
     * rather than an empty list. The getter returns the stored list itself, so changes a caller
     * makes to it show up here.
     */
    protected List<NestedQuestionForms> nestedQuestionForms;
    /**
     * Null until set. Holds a LocaleString object with one text per supported locale.
     */
    protected LocaleString instructions;
    /**
     * Gson uses HALModelSerializer for this one field only. The other fields here keep Gson's
     * normal handling, so removing the annotation changes only how creator is read and written.
     */
    @JsonAdapter(HALModelSerializer.class)
    protected dev.nortatia.sts.android.data.remote.models.Person creator;
    /**
     * AnswerType is a non-static inner class, so each instance is bound to an enclosing
     * QuestionForm.
     */
    protected AnswerType answerType;
    protected String id;
    protected String displayText;
    /**
     * The getter and setter hand over this array reference without copying it. A caller that
     * changes an element therefore changes this form's answers too.
     */
    protected String[] possibleAnswers;
    protected LocaleString questionText;
    /**
     * The tags array is shared with callers in the same way as possibleAnswers; it is never
     * copied.
     */
    protected String[] tags;
    /**
     * The wrapper Boolean keeps three states. Null means the value was never set, which is
     * distinct from false, so check for null before unboxing.
     */
    protected Boolean required;

    /**
     * Gets the value of the nestedQuestionForms property.
     * 
     * @return
     *     possible object is
     *     {@link NestedQuestionForms }
     *     
     */
    public List<NestedQuestionForms>  getNestedQuestionForms() {
        return nestedQuestionForms;
    }

    /**
     * Sets the value of the nestedQuestionForms property.
     * 
     * @param value
     *     allowed object is
     *     {@link NestedQuestionForms }
     *     
     */
    public void setNestedQuestionForms(List<NestedQuestionForms> value) {
        this.nestedQuestionForms = value;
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
     * Gets the value of the creator property.
     * 
     * @return
     *     possible object is
     *     {@link dev.nortatia.sts.android.data.remote.models.Person }
     *     
     */
    public dev.nortatia.sts.android.data.remote.models.Person getCreator() {
        return creator;
    }

    /**
     * Sets the value of the creator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Person }
     *     
     */
    public void setCreator(dev.nortatia.sts.android.data.remote.models.Person value) {
        this.creator = value;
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
     * Gets the value of the possibleAnswers property.
     * 
     * @return
     *     possible object is
     *     {@link String[] }
     *     
     */
    public String[] getPossibleAnswers() {
        return possibleAnswers;
    }

    /**
     * Sets the value of the possibleAnswers property.
     * 
     * @param value
     *     allowed object is
     *     {@link String[] }
     *     
     */
    public void setPossibleAnswers(String[] value) {
        this.possibleAnswers = value;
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
     * Gets the value of the tags property.
     * 
     * @return
     *     possible object is
     *     {@link String[] }
     *     
     */
    public String[] getTags() {
        return tags;
    }

    /**
     * Sets the value of the tags property.
     * 
     * @param value
     *     allowed object is
     *     {@link String[] }
     *     
     */
    public void setTags(String[] value) {
        this.tags = value;
    }

    /**
     * Gets the value of the required property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getRequired() {
        return required;
    }

    /**
     * Sets the value of the required property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }


    /**
     * This is an inner class, not a static nested one. Creating an instance needs an enclosing
     * QuestionForm, as in form.new AnswerType().
     */
    public class AnswerType {

        protected String dataType;
        /**
         * The elements are untyped, so any use of them must check and cast each element to its
         * expected type.
         */
        protected Object[] parameters;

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
         *     {@link Object[] }
         *     
         */
        public Object[] getParameters() {
            return parameters;
        }

        /**
         * Sets the value of the parameters property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object[] }
         *     
         */
        public void setParameters(Object[] value) {
            this.parameters = value;
        }

    }


    /**
     * There is one field per locale, and only en_us and de_de exist; text in any other locale has
     * no place here. This is an inner class, so each instance is tied to an enclosing
     * QuestionForm.
     */
    public class LocaleString {

        /**
         * Under Gson's default field naming, the JSON key is the field name, so renaming en_us or
         * de_de changes which key is read.
         */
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
     * This is an inner class, so an instance can only be created through an enclosing
     * QuestionForm.
     */
    public class NestedQuestionForms {


        /**
         * Unlike the other fields this one has package access, not protected. It is also set
         * independently of the questionForms string array, and nothing here keeps the two in step.
         */
        List<dev.nortatia.sts.android.data.remote.models.QuestionForm> embeddedQuestionForms;

        protected String condition;
        /**
         * The getter and setter share this array reference with callers; it is never copied.
         */
        protected String[] questionForms;

        /**
         * Gets the value of the condition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCondition() {
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCondition(String value) {
            this.condition = value;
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

        public List<dev.nortatia.sts.android.data.remote.models.QuestionForm> getEmbeddedQuestionForms() {
            return embeddedQuestionForms;
        }

        public void setEmbeddedQuestionForms(List<dev.nortatia.sts.android.data.remote.models.QuestionForm> embeddedQuestionForms) {
            this.embeddedQuestionForms = embeddedQuestionForms;
        }

    }

}
