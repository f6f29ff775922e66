/*
 * Stores files as PollenResource records through PollenResourceService, from a multipart upload or
 * a JSON body with base64 content, and serves them back inline, as a download, as metadata or as a
 * PNG preview. Its static helpers are shared with other routes. store handles the multipart path
 * for PollenUserApi too, and content and file build the Content-Disposition response for user
 * avatars, poll CSV exports and favorite list exports.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.jboss.resteasy.reactive.RestForm;
import org.jboss.resteasy.reactive.multipart.FileUpload;
import org.lorrerel.pollen.persistence.entity.PollenResource;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.PollenResourceService;

@Path("/v1/resources")
public class PollenResourceApi {

    public record Resource64(String name, String contentType, String content) {
    }

    @Inject
    PollenResourceService pollenResourceService;

    /**
     * Stores an uploaded file through the service.
     */
    public static PollenResource store(PollenResourceService service, FileUpload file)
            throws InvalidFormException, IOException {

        // A form with no file part gives null here, so a 400 is raised before file.fileName() is
        // touched.
        if (file == null) {
            throw new BadRequestException("No file part");
        }
        // The whole upload is read into memory, and the name and type go to the service as the
        // client sent them.
        return service.createResource(file.fileName(), file.contentType(), Files.readAllBytes(file.uploadedFile()));
    }

    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public PollenResource createResource(@RestForm("file") FileUpload file) throws InvalidFormException, IOException {

        return store(pollenResourceService, file);
    }

    @POST
    @Path("/base64")
    public PollenResource createResource64(Resource64 resource) throws InvalidFormException {

        byte[] content;
        try {
            // The MIME decoder skips characters outside the base64 alphabet, such as line breaks,
            // so wrapped base64 is accepted. Null content is decoded as an empty string rather
            // than failing.
            content = Base64.getMimeDecoder().decode(resource.content() == null ? "" : resource.content());
        } catch (IllegalArgumentException e) {
            // Malformed base64, such as a bad length or padding, is answered with 400 instead of a
            // server error.
            throw new BadRequestException("content is not in base64");
        }
        return pollenResourceService.createResource(resource.name(), resource.contentType(), content);
    }

    @DELETE
    @Path("/{resourceId}")
    public void deleteResource(@PathParam("resourceId") String resourceId) {

        pollenResourceService.deleteResource(resourceId);
    }

    @GET
    @Path("/{resourceId}/download")
    public Response getDownloadResource(@PathParam("resourceId") String resourceId) {

        // Sends the same bytes as getResource; only the disposition differs, attachment here
        // against inline there, so browsers save rather than display.
        return content(pollenResourceService.getResource(resourceId), "attachment");
    }

    @GET
    @Path("/{resourceId}/meta")
    public PollenResource getMetaResource(@PathParam("resourceId") String resourceId) {

        return pollenResourceService.getResource(resourceId);
    }

    @GET
    @Path("/{resourceId}/preview")
    @Produces("image/png")
    public byte[] getPreviewResource(@PathParam("resourceId") String resourceId) {

        return pollenResourceService.getPreview(resourceId);
    }

    @GET
    @Path("/{resourceId}")
    public Response getResource(@PathParam("resourceId") String resourceId) {

        return content(pollenResourceService.getResource(resourceId), "inline");
    }

    /**
     * The bytes of a resource with its content type and file name.
     */
    public static Response content(PollenResource resource, String disposition) {

        // A resource without a name is served under its id, so the header still gets a file name;
        // e.g. id r1 with no name gives filename r1.
        return file(resource.content, resource.contentType, disposition, resource.name == null ? resource.id : resource.name);
    }

    /**
     * @return the entity as a file of that type, disposition (inline or attachment) and name, the
     *         name also in UTF-8 (filename*) so that a name beyond ASCII is kept
     */
    public static Response file(Object entity, String contentType, String disposition, String fileName) {

        // Example: the name é "a".pdf gives filename="é a.pdf", with quotes removed so the quoted
        // value stays closed, and filename*=UTF-8''%C3%A9%20%22a%22.pdf. The replaces are needed
        // because URLEncoder writes a space as + and leaves * unescaped, and neither fits that
        // percent-encoded form.
        return Response.ok(entity, contentType)
                .header("Content-Disposition", disposition + "; filename=\"" + fileName.replace("\"", "") + "\"; filename*=UTF-8''"
                        + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A")).build();
    }
}
