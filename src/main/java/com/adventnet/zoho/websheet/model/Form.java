package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * It constitutes another node in the tree structure. A Form object can hold
 * child forms, form properties and script event listeners.
 *
 */
public class Form implements Cloneable {
    /**
     * String value of <code>form:apply-filter</code>.
     */
    private String applyFilter;
    /**
     * String value of <code>form:command-type</code>.
     */
    private String commandType;
    /**
     * String value of <code>form:control-implementation</code>.
     */
    private String controlImplementation;
    /**
     * String value of <code>form:delay-for-repeat</code>.
     */
    private String delayForRepeat;
    /**
     * Written as xlink:href. It is the last entry of both getAttributes and getValues.
     */
    private String href;
    /**
     * String value of <code>form:id</code>. it indicates the unique
     * identifier.
     */
    private String id;
    /**
     * String value of <code>form:image-data</code>.
     */
    private String imageData;
    /**
     * String value of <code>form:image-position</code>.
     */
    private String imagePosition;
    /**
     * String value of <code>form:label</code>.
     */
    private String label;
    /**
     * String value of <code>form:name</code>.
     *
     */
    private String name;
    /**
     * String value of <code>office:target-frame</code>.
     *
     */
    private String targetFrame;
    /**
     * Type of the form element, used as the local part of the tag name.
     *
     */
    private String type = "form";
    /**
     * <code>form</code> tag can has more number of child form tags.
     */
    private List<Form> formElelentList = new ArrayList<Form>();
    /**
     * <code>property</code> is a child tag of <code>form</code>. For
     * brevity, these are denoted by formproperty.
     */
    private List<FormProperty> formPropertyList = new ArrayList<FormProperty>();
    /**
     * Script event listeners associated with this form object.
     */
    private List<ScriptEventListener> scriptEventListenerList = new ArrayList<ScriptEventListener>();

    public static Logger logger = Logger.getLogger(Form.class.getName());

    /**
     * The child tag element of a <code>form</code> can be another
     * <code>form</code>. It acts as sub elements.
     * 
     * @param formEle
     *            - form object
     */
    public void addFormElement(Form formEle) {
        // This goes through the getter, so it appends to the same live list that
        // getFormElementList hands out. A caller holding that list sees the new child.
        getFormElementList().add(formEle);
    }

    /**
     * Adds a formproperty object which is a leaf element. A "HelpURL" property
     * is turned into a mousedown script event listener instead.
     * 
     * @param formProperty
     *            - formproperty object
     */
    public void addFormProperty(FormProperty formProperty) {
        // A HelpURL property is never stored as a property. It becomes a mousedown listener that
        // calls a Basic macro in the document's Standard library. For the value Help1 the script
        // URL is vnd.sun.star.script:Standard.Help1?language=Basic&location=document. The property
        // name must not be null.
        if (formProperty.getPropertyName().equals("HelpURL")) {
            addScriptEventListener(new ScriptEventListener("ooo:script", "dom:mousedown", "vnd.sun.star.script:Standard." + formProperty.getValue() + "?language=Basic&location=document"));
            return;
        }
        getFormPropertyList().add(formProperty);
    }

    /**
     * Adds to the list of script event objects.
     * 
     * @param scriptEvent
     *            - instance of script event
     */
    public void addScriptEventListener(ScriptEventListener scriptEvent) {
        // Duplicates are allowed. Use updateScriptEventListener to replace the listener of an
        // existing event name.
        scriptEventListenerList.add(scriptEvent);
    }

    /**
     * Gets the value of form:apply-filter property.
     * 
     * @return String value corresponding to the form:apply-filter attribute
     */
    public String getApplyFilter() {
        return this.applyFilter;
    }

    /**
     * Gets the array of properties of an form element.
     * 
     * @return String of array of property names
     */

    public String[] getAttributes() {
        // Parallel to getValues: entry i here names the attribute whose value is entry i there.
        // Both arrays must keep the same order and the same length of 11.
        return (new String[] {"form:name", "form:apply-filter", "form:command-type", "form:control-implementation", "form:id", "form:label", "form:image-data", "form:image-position", "form:delay-for-repeat", "office:target-frame", "xlink:href"});
    }

    /**
     * Gets the type of command as indicated by form:command-type attribute.
     * 
     * @return String of commmand-type
     */
    public String getCommandType() {
        return this.commandType;
    }

    /**
     * Gets the value of form:control-implementation attribute
     * 
     * @return String value of control-implementation
     */
    public String getControlImplementation() {
        return this.controlImplementation;
    }

    /**
     * Gets the value of form:delay-for-repeat
     * 
     * @return String value of form:delay-for-repeat
     */
    public String getDelayForRepeat() {
        return this.delayForRepeat;
    }

    /**
     * Gets the list of form elements
     * 
     * @return List of form elements used in Forms
     */
    public List<Form> getFormElementList() {
        // Returns the live list, not a copy, so changes made through it change this form.
        return this.formElelentList;
    }

    /**
     * Gets the List of form properties
     * 
     * @return List of form properties
     */
    public List<FormProperty> getFormPropertyList() {
        return this.formPropertyList;
    }

    public String getHref() {
        return this.href;
    }

    /**
     * Gets the value of form:id
     * 
     * @return String value of form:id
     */
    public String getId() {
        return this.id;
    }

    /**
     * Gets the value of form:image-data
     * 
     * @return image data
     */
    public String getImageData() {
        return this.imageData;
    }

    /**
     * Gets the value of form:image-position
     * 
     * @return image position
     */
    public String getImagePosition() {
        return this.imagePosition;
    }

    /**
     * Gets the value of form:label
     * 
     * @return String of label of the form
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Gets the value of the attribute form:name attribute
     * 
     * @return String value of the name attribute of form
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the form's list of script event listeners
     * 
     * @return List of scriptEventListeners
     */
    public List<ScriptEventListener> getScriptEventListenerList() {
        return this.scriptEventListenerList;
    }

    /**
     * Gets the complete form file tag
     * 
     * @return Form tag with prefix form:
     */
    public String getTagName() {
        // With the default type this gives form:form. The type button gives form:button.
        return "form:" + type;
    }

    /**
     * Gets the value of target-frame attribute
     * 
     * @return String of target frame attribute
     */
    public String getTargetFrame() {
        return targetFrame;
    }

    /**
     * Gets the type of form element
     * 
     * @return string of type of form element
     */
    public String getType() {
        return this.type;
    }

    /**
     * Gets the iterable object of the ODF String values of the form object
     * which is to needed to create a tag type and attribute node.
     * 
     * @return String array of ODF name space with values
     */
    public String[] getValues() {
        // Same order as getAttributes. Fields that were never set stay null in the array.
        return (new String[] {getName(), getApplyFilter(), getCommandType(), getControlImplementation(), getId(), getLabel(), getImageData(), getImagePosition(), getDelayForRepeat(), getTargetFrame(), getHref()});
    }

    public boolean isRenderable() {
        // Only the type button counts as renderable. The comparison is case-sensitive and gives
        // false for a null type.
        return "button".equals(type);
    }

    /**
     * Sets the value of form apply filter attribute
     * 
     * @param applyFilter
     *            - true for applying filter
     */
    public void setApplyFilter(String applyFilter) {
        this.applyFilter = applyFilter;
    }

    /**
     * Sets the command type
     * 
     * @param commandType
     *            The commandType to set.
     */
    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    /**
     * Sets the control action implementation
     * 
     * @param controlImplementation
     *            The controlImplementation to set.
     */
    public void setControlImplementation(String controlImplementation) {
        this.controlImplementation = controlImplementation;
    }

    /**
     * Sets the delay time between the action
     * 
     * @param delayForRepeat
     *            The delayForRepeat to set.
     */
    public void setDelayForRepeat(String delayForRepeat) {
        this.delayForRepeat = delayForRepeat;
    }

    /**
     * Sets the url attribute value
     * 
     * @param href
     *            The href to set.
     */
    public void setHref(String href) {
        this.href = href;
    }

    /**
     * Sets the form identifier
     * 
     * @param id
     *            The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the image data of the form.
     * 
     * @param imageData
     *            The imageData to set.
     */
    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    /**
     * Sets the position of the image inside the container of the control
     * 
     * @param imagePosition
     *            The imagePosition to set.
     */
    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    /**
     * Sets the value of the label.
     * 
     * @param label
     *            The label to set.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Sets the form object name
     * 
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the value of the office:target-frame attribute.
     * 
     * @param targetFrame
     *            The targetFrame to set.
     */
    public void setTargetFrame(String targetFrame) {
        this.targetFrame = targetFrame;
    }

    /**
     * Sets the value of the form-type attribute.
     * 
     * @param type
     *            The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the first script event listener having the same event name as
     * the given one.
     * 
     * @param scriptEvent
     *            - instance of script event listener
     */
    public void updateScriptEventListener(ScriptEventListener scriptEvent) {
        // -1 means no listener with that event name was found.
        int s = -1;
        for (int i = 0; i < scriptEventListenerList.size(); i++) {
            // The first match wins, so later listeners with the same event name are left
            // untouched. Every stored listener must have a non-null event name.
            if (scriptEventListenerList.get(i).getEventName().equals(scriptEvent.getEventName())) {
                s = i;
                break;
            }
        }
        // With no match nothing is added, and the given listener is dropped.
        if (s >= 0) {
            scriptEventListenerList.set(s, scriptEvent);
        }
    }

    @Override
    public Form clone() {
        // Deep copy: child forms, properties and listeners are cloned one by one. Changes to the
        // copy's lists or their elements leave this form untouched. Child forms are cloned
        // recursively through this same method.
        Form form = null;
        try {
            form = (Form) super.clone();
        }
        catch (CloneNotSupportedException e) {
            logger.info("Form can't clone");
        }
        if (formPropertyList != null) {
            // Fresh lists are needed because super.clone copies only the list references, which
            // would otherwise stay shared with the original.
            form.formPropertyList = new ArrayList<FormProperty>();
            for (FormProperty prop : formPropertyList) {
                form.formPropertyList.add(prop.clone());
            }
        }
        if (formElelentList != null) {
            form.formElelentList = new ArrayList<Form>();
            for (Form f : formElelentList) {
                form.formElelentList.add(f.clone());
            }
        }
        if (scriptEventListenerList != null) {
            form.scriptEventListenerList = new ArrayList<ScriptEventListener>();
            for (ScriptEventListener listener : scriptEventListenerList) {
                form.scriptEventListenerList.add(listener.clone());
            }
        }
        return form;
    }
}
