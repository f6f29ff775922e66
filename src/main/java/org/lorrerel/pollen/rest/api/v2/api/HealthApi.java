/*
 * Declares GET /v2/health, which returns a HealthModel.
 */
package org.lorrerel.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import org.lorrerel.pollen.rest.api.v2.model.HealthModel;

@Path("/v2/health")
public interface HealthApi {

    @GET
    HealthModel status();
}
