package org.lorrerel.pollen.persistence.entity;

/**
 * How serious a report is.
 */
public enum ReportLevel {
    LOW,
    MEDIUM,
    HIGH
}
