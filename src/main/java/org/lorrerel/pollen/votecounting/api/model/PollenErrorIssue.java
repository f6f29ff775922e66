package org.lorrerel.pollen.votecounting.api.model;

/**
 * What a {@link PollenError} is about: a rule that failed, named by its constant.
 */
public interface PollenErrorIssue {

    String name();
}
