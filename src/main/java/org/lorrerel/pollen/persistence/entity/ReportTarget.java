package org.lorrerel.pollen.persistence.entity;

/**
 * What a report is about.
 */
public enum ReportTarget {
    POLL,
    CHOICE,
    VOTE,
    COMMENT
}
