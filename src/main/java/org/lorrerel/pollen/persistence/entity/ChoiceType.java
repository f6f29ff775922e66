/*
 * The kinds of choice a question can offer: text, date or resource.
 */
package org.lorrerel.pollen.persistence.entity;

public enum ChoiceType {
    TEXT,
    DATE,
    RESOURCE
}
