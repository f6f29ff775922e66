package org.lorrerel.pollen.persistence.entity;

/**
 * Who may see a poll's comments, results or votes.
 */
public enum Visibility {
    EVERYBODY,
    VOTERS,
    CREATOR
}
