/*
 * Turns the two rule-failure exceptions of the services into HTTP 400 answers whose JSON body is
 * the exception's list of errors; the framework picks the mapper by the parameter's exception
 * type.
 */
package org.lorrerel.pollen.rest.api;

import java.util.List;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.jboss.resteasy.reactive.server.ServerExceptionMapper;
import org.lorrerel.pollen.services.service.FavoriteListImportException;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

/**
 * Turns the services' rule failures into 400 answers holding the list of errors.
 */
public class PollenExceptionMappers {

    @ServerExceptionMapper
    public Response mapInvalidForm(InvalidFormException exception) {

        return badRequest(exception.getErrors());
    }

    @ServerExceptionMapper
    public Response mapFavoriteListImport(FavoriteListImportException exception) {

        return badRequest(exception.getErrors());
    }

    /**
     * Builds the 400 answer, writing the given list as a JSON body.
     */
    protected Response badRequest(List<PollenError> errors) {

        return Response.status(Response.Status.BAD_REQUEST).type(MediaType.APPLICATION_JSON).entity(errors).build();
    }
}
