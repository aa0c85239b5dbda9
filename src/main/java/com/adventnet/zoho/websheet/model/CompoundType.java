package com.adventnet.zoho.websheet.model;

/**
 * The different types of compound values that are to be supported.
 *
 * <p>To add a new compound value type, add a new value to this enum while
 * providing the {@link CompoundType.CompoundElementKey elements' keys}
 * class as the argument.
 */
public enum CompoundType {
    /**
     * No constants are declared. Any constant added goes through the constructor check below.
     */
    ;
    
    /** The contained class for the elementKeys classes. */
    private final Class<? extends Enum<? extends CompoundElementKey>> elementKeysClass;
    CompoundType(Class<? extends Enum<? extends CompoundElementKey>> elementKeysClass) {
        // Rejects any class that is not an enum implementing CompoundElementKey. A bad constant
        // therefore fails when the enum class initializes.
        if (!elementKeysClass.isEnum() || !CompoundElementKey.class.isAssignableFrom(elementKeysClass)) {
            throw new IllegalArgumentException();
        }
        this.elementKeysClass = elementKeysClass;
    }

    /**
     * The class of the <code>enum</code> that represents the element keys.
     *
     * @return the elementKeysClass
     */
    public Class<? extends Enum<? extends CompoundElementKey>> getElementKeyClass() {
        return elementKeysClass;
    }
    
    /**
     * Look up the specified element key name as an element key of this compound type;
     * no normalization of the specified name is performed.
     *
     * @param <T> the element key {@code enum} type
     * @param keyName the element key name
     * @return the element key, if {@code keyName} specifies one as per {@link Enum#valueOf(java.lang.Class, java.lang.String)}
     *    where the {@code enumType} argument is this compound type's {@linkplain #getElementKeyClass() element keys class}
     */

    public <T extends Enum<T> & CompoundElementKey> T getElementKey(String keyName) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null. The cast is unchecked, so T must be this type's element
        // key enum.
        Class<?> forcedKeyClass = getElementKeyClass();
        @SuppressWarnings("unchecked")
        T elementKey = (T)Enum.valueOf((Class<T>)forcedKeyClass, keyName);
        return elementKey;
    }

    public interface CompoundElementKey {
        
        /**
         * The string that serializes this key as part of a compound value.  E.g.,
         * <pre>{@code <element-key 1=value-1 element-key 2=value-2>}<pre>
         *
         * @return the format string
         */
        String getFormatString();
    }
}
