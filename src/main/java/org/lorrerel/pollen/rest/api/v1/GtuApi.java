/*
 * Serves GTU data from GtuService: the list of GTUs, the flag that isGtu returns, one GTU's file,
 * and validation of a GTU, which returns the PollenUser the service gives back. PUT and POST on
 * validate run the same code.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.services.service.GtuService;
import org.lorrerel.pollen.services.service.GtuService.Gtu;

@Path("/v1/gtus")
public class GtuApi {

    @Inject
    GtuService gtuService;

    @POST
    @Path("/{gtuId}/validate")
    public PollenUser validateGtuPost(@PathParam("gtuId") String gtuId) {

        return gtuService.validateGtu(gtuId);
    }

    @GET
    @Path("/{gtuId}")
    public Response getGtu(@PathParam("gtuId") String gtuId) throws IOException {

        java.nio.file.Path file = gtuService.getGtuFile(gtuId);
        // probeContentType returns null when it cannot tell the type, and text/plain is then used
        // so the response still has one.
        String type = Files.probeContentType(file);
        // The whole file is read into memory, and an IOException from reading it propagates out of
        // the route.
        return Response.ok(Files.readAllBytes(file), type == null ? MediaType.TEXT_PLAIN : type).build();
    }

    @GET
    public List<Gtu> getGtus() {

        return gtuService.getGtus();
    }

    @GET
    @Path("/exists")
    public boolean isGtu() {

        return gtuService.isGtu();
    }

    @PUT
    @Path("/{gtuId}/validate")
    public PollenUser validateGtuPut(@PathParam("gtuId") String gtuId) {

        return validateGtuPost(gtuId);
    }
}
