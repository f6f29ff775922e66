/*
 * Carries the service status and version that the health endpoint returns.
 */
package org.lorrerel.pollen.rest.api.v2.model;

public class HealthModel {

    public String status;

    public String version;
}
