/*
 * Answers GET /v1/configuration with a small map that clients read at start-up: the application
 * version, the UI URL and the maximum resource size, all from configuration, plus the GTU flag
 * that GtuService returns.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.Map;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.services.service.GtuService;

@Path("/v1/configuration")
public class TransverseApi {

    @ConfigProperty(name = "quarkus.application.version")
    String version;

    @ConfigProperty(name = "pollen.ui.url")
    String uiUrl;

    @ConfigProperty(name = "pollen.resource.max-size")
    long resourceMaxSize;

    @Inject
    GtuService gtuService;

    @GET
    public Map<String, Object> getConfiguration() {

        // Map.of throws NullPointerException on any null value, so a null flag from gtuService
        // would fail the request; its key order is unspecified, so the JSON field order is not
        // fixed.
        return Map.of("version", version, "uiUrl", uiUrl, "resourceMaxSize", resourceMaxSize, "gtu",
                gtuService.isGtu());
    }
}
