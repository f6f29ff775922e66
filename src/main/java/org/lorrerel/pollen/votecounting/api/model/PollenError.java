package org.lorrerel.pollen.votecounting.api.model;

/**
 * One failed rule: its issue and a detail saying which value broke it.
 */
public class PollenError {

    protected final PollenErrorIssue issue;

    protected final String detail;

    public PollenError(PollenErrorIssue issue, String detail) {

        this.issue = issue;
        this.detail = detail;
    }

    public PollenErrorIssue getIssue() {

        return issue;
    }

    public String getDetail() {

        return detail;
    }
}
