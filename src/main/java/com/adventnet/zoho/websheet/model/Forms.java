package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Root element containing the form list tree structure. It has the attributes
 * <code>form:automatic-focus</code> and
 * <code>form:apply-design-mode</code>. The child nodes are supplied by the
 * Form class, and more than one Form object can be added to the form list.
 * <p>
 * Example. <code> &lt;form:form&gt;</code>
 * <br>
 * <code> &lt;form: form field tag/&gt;</code>
 * <br>
 * <code>&lt;/form:form&gt;</code>
 * 
 * 
 */
public class Forms implements Cloneable {
    /**
     * String value of <code>form:automatic-focus</code>.
     */
    String        automaticFocus   = "false";
    /**
     * String value of <code>form:apply-design-mode</code>.
     */
    String        applyDesignMode  = "false";
    /**
     * The list of <code>form:form</code> elements.
     */
    private List <Form>  formList = new ArrayList < Form > ();

    public static Logger logger = Logger.getLogger(Forms.class.getName());

    /**
     * Creates a form tag with the pre-defined sample form properties.
     * 
     * @return the new standard Form
     */
    private static Form createStandardForm() {
        // Holds the defaults used when no form exists yet. None of these properties is HelpURL, so
        // all six land in the property list.
        Form default_formList = new Form();
        default_formList.setName("ZohoForm");
        default_formList.setType("form");
        default_formList.setApplyFilter("true");
        default_formList.setCommandType("table");
        default_formList.setControlImplementation("ooo:com.sun.star.form.component.Form");
        default_formList.addFormProperty(new FormProperty("GroupBy", "string", ""));
        default_formList.addFormProperty(new FormProperty("HavingClause", "string", ""));
        // MaxRows is the only non-string property, so it is written through office:value.
        default_formList.addFormProperty(new FormProperty("MaxRows", "float", "0"));
        default_formList.addFormProperty(new FormProperty("UpdateCatalogName", "string", ""));
        default_formList.addFormProperty(new FormProperty("UpdateSchemaName", "string", ""));
        default_formList.addFormProperty(new FormProperty("UpdateTableName", "string", ""));
        return default_formList;
    }

    /**
     * Adds a form object to the form list.
     * 
     * @param formObject
     *            New Form Object
     */
    public void addForm(Form formObject) {
        // There is no duplicate check, so the same form can be added twice.
        this.formList.add(formObject);
    }

    /**
     * Gets the apply design mode value. Default is <code>false</code>.
     * 
     * @return String value of <code>form: apply-design-mode</code>
     */
    public String getApplyDesignMode() {
        return this.applyDesignMode;
    }

    /**
     * Gets the array of form:automatic-focus and form:apply-design-mode from
     * Forms.
     * 
     * @return array of string of attribute values
     */
    public String[] getAttributes() {
        return (new String[] {"form:automatic-focus", "form:apply-design-mode"});
    }

    /***
     * Gets the automatic focus value. Default is <code>false</code>.
     * 
     * @return Attribute value of <code>automatic-focus</code>
     */
    public String getAutomaticFocus() {
        return this.automaticFocus;
    }

    /**
     * Gets the List of over all Forms.
     * 
     * @return Form's List
     */
    public List <Form> getFormList() {
        return this.formList;
    }

    /**
     * Gets the first form of the list. If the list is empty, a new standard
     * form is created by
     * {@link com.adventnet.zoho.websheet.model.Forms#createStandardForm()}
     * and added first.
     * 
     * @return the first Form of the list
     */
    public Form getStandardForm() {
        // Returns the first form, whatever it is. The standard form is created and inserted only
        // when the list is empty, so repeated calls return the same object.
        if (!this.formList.isEmpty()) {
            return this.formList.get(0);
        }
        this.formList.add(createStandardForm());
        return this.formList.get(0);
    }

    /**
     * Gets an iterable object having the values of the form:automatic-focus and
     * form:apply-design-mode attributes.
     * 
     * @return array of string of values
     */
    public String[] getValues() {
        // Order matches getAttributes: automatic focus, then design mode. Both default to the
        // string false.
        return (new String[] {this.automaticFocus, this.applyDesignMode});
    }

    /**
     * Sets the apply design mode value
     * 
     * @param on
     *            - true means set to design mode
     */
    public void setApplyDesignMode(String on) {
        this.applyDesignMode = on;
    }

    /**
     * Sets the automatic focus value
     * 
     * @param b
     *            - true means sets to auto focus
     */
    public void setAutomaticFocus(String b) {
        this.automaticFocus = b;
    }

    @Override
    public Forms clone() {
        Forms forms = null;
        try {
            forms = (Forms) super.clone();
        }
        catch (CloneNotSupportedException e) {
            logger.severe("Forms can't clone");
        }
        if (formList != null) {
            // Child forms are cloned one by one, so the copy owns a separate list and separate
            // Form objects. The two string attributes need no copying.
            forms.formList = new ArrayList<Form>();
            for (Form f : formList) {
                forms.formList.add(f.clone());
            }
        }
        return forms;
    }
}
