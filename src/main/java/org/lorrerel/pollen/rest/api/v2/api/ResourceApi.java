/*
 * Declares the endpoint that returns a resource's preview image.
 */
package org.lorrerel.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;

@Path("/v2/resources")
public interface ResourceApi {

    /**
     * The byte array is written as the response body, labelled image/png.
     */
    @GET
    @Path("/{resourceId}/preview")
    @Produces("image/png")
    byte[] getPreview(@PathParam("resourceId") String resourceId);
}
