/*
 * Answers GET /v1/health with the PollenStatus built by HealthService; the route takes no
 * parameters and adds nothing.
 */
package org.lorrerel.pollen.rest.api.v1;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import org.lorrerel.pollen.services.service.HealthService;
import org.lorrerel.pollen.services.service.HealthService.PollenStatus;

@Path("/v1/health")
public class HealthApi {

    @Inject
    HealthService healthService;

    @GET
    public PollenStatus getStatus() {

        return healthService.getStatus();
    }
}
