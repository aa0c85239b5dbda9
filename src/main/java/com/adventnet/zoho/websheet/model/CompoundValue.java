package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * A compound value is a list of elements, identified by a key,
 * that represent a formatted value.
 *
 *<p>
 *
 * Also, instances can be labeled to classify them for system or
 * user-level treatment.
 */
public class CompoundValue<E extends Enum<E> & CompoundType.CompoundElementKey> extends Value {
    
    /**
     * The {@link CompoundType type} of compound value this object represents.
     */
    private final CompoundType compoundType;
    
    
    /**
     * A key identifying a particular element of this compound value
     * as the main compound value.
     */
    private final E labelElementKey;
    /**
     * The values contained by the compound value.
     */
    private final ImmutableMap<E, Value> elementsMap;
    /**
     * Provides a copy of this object's builder initialized with its values.
     *
     * @return a new Builder object
     */
    private Builder<E> duplicate() {
        // Every modifier rebuilds from this copy instead of mutating, so a CompoundValue never
        // changes after construction.
        return new Builder<E>(compoundType)
            .setLabelElementKey(labelElementKey)
            .putAll(elementsMap);
    }
    @Override
    public boolean equals( Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null) {
            return false;
        }
        // Exact class comparison means an instance never equals an instance of a subclass.
        if (getClass() != thatObject.getClass()) {
            return false;
        }
        CompoundValue<?> that = (CompoundValue<?>) thatObject;
        if (this.compoundType != that.compoundType) {
            return false;
        }
        if ( ! Objects.equals(this.labelElementKey, that.labelElementKey)) {
            return false;
        }
        // The inherited type and value are not compared, since build derives both from the label
        // element.
        if ( ! Objects.equals(this.elementsMap, that.elementsMap)) {
            return false;
        }
        return true;
    }
    /**
     * Returns the value of the specified element, or {@code null} if this object
     * has no such element.
     *
     * @param elementKey the element key
     * @return the element value or {@code null}
     */
    public Value get(E elementKey) {
        // Returns null for an absent key. Stored values are never null because the builder drops
        // null entries.
        Value value = elementsMap.get(elementKey);
        return value;
    }
    /**
     * Returns the compound type.
     *
     * @return the compound value type
     */
    public CompoundType getCompoundType() {
        return compoundType;
    }
    /**
     * Returns the label element key, i.e., the
     * element that contains the value of the compound value.
     *
     * @return the label key the main element of this compound value
     */
    public E getLabelElementKey() {
        return labelElementKey;
    }
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        int hash = 7;
        hash = 73 * hash + Objects.hashCode(this.compoundType);
        hash = 73 * hash + Objects.hashCode(this.labelElementKey);
        hash = 73 * hash + Objects.hashCode(this.elementsMap);
        return hash;
    }
    /**
     * Creates a newly constructed object based upon this object but where
     * the specified element key has been removed.
     *
     * @param elementKey the element key
     * @return the newly constructed object
     */
    public CompoundValue<E> remove(E elementKey) {
        return duplicate()
            .remove(elementKey)
            .build();
    }
    /**
     * Creates a newly constructed object based upon this object but with
     * specified elements removed.
     *
     * @param elementKeys the element keys
     * @return the newly constructed object
     */
    public CompoundValue<E> removeAll(Collection<E> elementKeys) {
        return duplicate()
            .removeAll(elementKeys)
            .build();
    }
    /**
     * Creates a newly constructed object based upon this object but with
     * the specified element set.
     *
     * @param elementKey the element key
     * @param element the element value
     * @return the newly constructed object
     */
    public CompoundValue<E> set(E elementKey, Value element) {
        return duplicate()
            .put(elementKey, element)
            .build();
    }
    /**
     * Creates a newly constructed object based upon this object but having
     * the specified mapping of elements.
     *
     * @param elementsMap the element mapping to replace the one in the current object
     * @return the newly constructed object
     */
    public CompoundValue<E> setAll(Map<E, Value> elementsMap) {
        // Given entries are merged over the existing ones. Keys absent from the argument keep
        // their old values.
        return duplicate()
            .putAll(elementsMap)
            .build();
    }
    /**
     * Creates a newly constructed object based upon this object but with
     * the specified label element.
     *
     * @param elementKey the new label
     * @return the newly constructed object
     */
    public CompoundValue<E> setLabelElementKey(E elementKey) {
        // Changing the label also changes the type and value reported through Value, because build
        // reads them from the new label's element.
        return duplicate()
            .setLabelElementKey(elementKey)
            .build();
    }
    /**
     * The map is copied into an immutable enum map that iterates in enum declaration order. Later
     * changes to the builder's map do not reach this object.
     */
    private CompoundValue(CompoundType compoundType, E labelElementKey, Map<E, Value> elementsMap, Cell.Type type, Object value) {
        super(type, value);
        this.compoundType = compoundType;
        this.labelElementKey = labelElementKey;
        this.elementsMap = Maps.immutableEnumMap(elementsMap);
    }
    /**
     * A builder for compound values.
     */
    public static class Builder<E extends Enum<E> & CompoundType.CompoundElementKey> {
        private CompoundType compoundType;
        private E labelElementKey;
        private final Map<E, Value> elementsMap;
        public Builder(CompoundType compoundType) {
            // A null type is rejected here, so build only has to check the label.
            if (compoundType == null) {
                throw new IllegalArgumentException();
            }
            this.compoundType = compoundType;
            this.elementsMap = new HashMap<>();
        }
        private static boolean keyAndValuePresent(Map.Entry<?, ?> e) {
            return e.getKey() != null && e.getValue() != null;
        }
        /**
         * Whether the entry can go into the element map: both its key and its value are present.
         */
        public static boolean acceptEntry(Map.Entry<?, ?> e) {
            return keyAndValuePresent(e);
        }
        /**
         * Builds and returns a new compound value based on the state of this builder
         * and its elements.
         * <p>
         * A value element should be set for the {@linkplain #labelElementKey}.  Otherwise,
         * {@code Value.EMPTY_VALUE} is used as the containing compound element
         * to produce the built object.
         *
         * @return a new compound value object
         */
        public CompoundValue<E> build() {
            if (compoundType == null || labelElementKey == null) {
                throw new IllegalStateException();
            }
            Class<?> clazz = compoundType.getElementKeyClass();
            @SuppressWarnings("unchecked") // E is assignable to Enum
            Enum<?> labelElement = (Enum<?>)labelElementKey;
            // The label's runtime class must equal the element key class exactly. An enum constant
            // declared with its own body has an anonymous subclass and fails this check.
            if (!clazz.equals(labelElement.getClass())) {
                throw new IllegalStateException();
            }
            /**
             * Keep the containing element.
             */
            Value labelElementValue = elementsMap.get(labelElementKey);
            // With no element stored under the label, the value takes EMPTY_VALUE's type and
            // value.
            if (labelElementValue == null) {
                labelElementValue = Value.EMPTY_VALUE;
            }
            return new CompoundValue<>(
                compoundType,
                labelElementKey,
                elementsMap,
                labelElementValue.getType(),
                labelElementValue.getValue());
        }
        /**
         * Returns this builder's element map.
         *
         * @return the element map
         */
        public Map<E, Value> getElementsMap() {
            // This is the live map. Entries put through it skip the null filtering done by put and
            // putAll.
            return elementsMap;
        }
        /**
         * Returns this builder's label element key.
         *
         * @return the label element key; {@code null} if not set
         */
        public E getLabelElementKey() {
            return labelElementKey;
        }
        /**
         * Adds the element having the specified value at the specified element position.
         *
         * @param elementKey the element key
         * @param element the value
         * @return this builder
         */
        public Builder<E> put(E elementKey, Value element) {
            // A null key or null value is ignored without error.
            if ((elementKey != null) && (element != null)) {
                elementsMap.put(elementKey, element);
            }
            return this;
        }
        /**
         * Adds the specified map of elements to this builder's element map.
         *
         * @param elementsMap a map of elements
         * @return this builder
         */
        @TargetApi(24)
        public Builder<E> putAll(Map<E, Value> elementsMap) {
            // Null keys and values are dropped first, because Collectors.toMap throws on a null
            // value. Streams need API level 24 on Android.
            Map<E, Value> filtered = elementsMap
                .entrySet()
                .stream().filter(
                    Builder::keyAndValuePresent)
                .collect(Collectors.toMap(
                    Map.Entry::getKey, Map.Entry::getValue));
            this.elementsMap.putAll(filtered);
            return this;
        }
        /**
         * Removed the element having the specified element key.
         *
         * @param elementKey
         * @return this builder
         */
        public Builder<E> remove(E elementKey) {
            elementsMap.remove(elementKey);
            return this;
        }
        /**
         * Removes the elements specified by the given element keys.
         *
         * @param elementKeys
         * @return this builder
         */
        public Builder<E> removeAll(Collection<E> elementKeys) {
            // Keys not present are ignored. A null collection throws.
            elementsMap.keySet().removeAll(elementKeys);
            return this;
        }
        /**
         * Specifies the element key for the element containing this compound value's
         * data.
         *
         * @param labelKey
         * @return this builder
         */
        public Builder<E> setLabelElementKey(E labelKey) {
            this.labelElementKey = labelKey;
            return this;
        }
    }
}
