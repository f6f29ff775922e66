/*
 * Reports UP when the database answers a trivial native query and DOWN when it does not, together
 * with the configured application version.
 */
package org.lorrerel.pollen.services.service;

import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.quarkus.hibernate.orm.panache.Panache;

@ApplicationScoped
public class HealthService {

    public record PollenStatus(String status, String version) {
    }

    @ConfigProperty(name = "quarkus.application.version")
    String version;

    /**
     * @return UP when the database answers, DOWN otherwise, with the application version
     */
    public PollenStatus getStatus() {

        String status;
        try {
            // Any runtime failure of this query gives DOWN instead of an exception, so the status
            // call still answers.
            Panache.getEntityManager().createNativeQuery("select 1").getSingleResult();
            status = "UP";
        } catch (RuntimeException e) {
            status = "DOWN";
        }
        return new PollenStatus(status, version);
    }
}
