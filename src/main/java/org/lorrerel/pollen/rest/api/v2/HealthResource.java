/*
 * Reports the service status and version at the v2 health endpoint by mapping HealthService's
 * status record.
 */
package org.lorrerel.pollen.rest.api.v2;

import jakarta.inject.Inject;

import org.lorrerel.pollen.rest.api.v2.api.HealthApi;
import org.lorrerel.pollen.rest.api.v2.model.HealthModel;
import org.lorrerel.pollen.services.service.HealthService;

public class HealthResource implements HealthApi {

    @Inject
    RestMapper mapper;

    @Inject
    HealthService healthService;

    @Override
    public HealthModel status() {

        // Copies only the status and version from the record into the model.
        return mapper.toHealth(healthService.getStatus());
    }
}
