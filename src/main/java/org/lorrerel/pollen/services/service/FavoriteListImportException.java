/*
 * Checked exception that carries the PollenError list collected while importing a favorite list.
 */
package org.lorrerel.pollen.services.service;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.PollenError;

/**
 * Exception sur l'import d'une liste d'amis.
 *
 */
public class FavoriteListImportException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The constructor stores the given list as is, so getErrors returns that same list.
     */
    protected final List<PollenError> errors;

    public FavoriteListImportException(List<PollenError> errors) {

        this.errors = errors;

    }

    public List<PollenError> getErrors() {

        return errors;
    }
}
