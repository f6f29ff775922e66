package org.lorrerel.pollen.services.service;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.PollenError;
import org.lorrerel.pollen.votecounting.api.model.PollenErrorIssue;

/**
 * Thrown by a service when one or more rules of a call fail; errors holds every failing rule.
 */
public class InvalidFormException extends Exception {

    private static final long serialVersionUID = 1L;

    protected final List<PollenError> errors;

    public InvalidFormException(List<PollenError> errors) {

        this.errors = errors;
    }

    public List<PollenError> getErrors() {

        return errors;
    }

    /**
     * @return the exception of a single failing rule
     */
    public static InvalidFormException of(PollenErrorIssue issue, String detail) {

        return new InvalidFormException(List.of(new PollenError(issue, detail)));
    }

    /**
     * Throws an InvalidFormException when errors is not empty.
     */
    public static void throwIfAny(List<PollenError> errors) throws InvalidFormException {

        if (!errors.isEmpty()) {
            throw new InvalidFormException(errors);
        }
    }
}
