/*
 * Returns the preview bytes of a stored resource, which ResourceApi serves as a PNG image.
 */
package org.lorrerel.pollen.rest.api.v2;

import jakarta.inject.Inject;

import org.lorrerel.pollen.rest.api.v2.api.ResourceApi;
import org.lorrerel.pollen.services.service.PollenResourceService;

public class ResourceResource implements ResourceApi {

    @Inject
    PollenResourceService pollenResourceService;

    @Override
    public byte[] getPreview(String resourceId) {

        // The bytes are returned as PollenResourceService gives them, with no conversion here.
        return pollenResourceService.getPreview(resourceId);
    }
}
