/*
 * Stores uploaded files as PollenResource entities and serves, deletes and previews them.
 * createResource checks the content type and the size limit from configuration before persisting,
 * recording the connected user as owner when there is one. getResource is the shared lookup that
 * getPreview and deleteResource go through; deleteResource compares the caller with that owner.
 * getPreview decodes the stored bytes with ImageIO and returns a scaled-down PNG.
 */
package org.lorrerel.pollen.services.service;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.persistence.entity.PollenResource;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

@ApplicationScoped
public class PollenResourceService {

    @Inject
    PollenSecurityContext securityContext;

    /**
     * Largest accepted content length in bytes; content of exactly this length passes.
     */
    @ConfigProperty(name = "pollen.resource.max-size")
    long maxSize;

    /**
     * Longest side, in pixels, that a preview may have.
     */
    @ConfigProperty(name = "pollen.resource.preview-size")
    int previewSize;

    /**
     * Stores a file, owned by the connected user if there is one.
     */
    @Transactional
    public PollenResource createResource(String name, String contentType, byte[] content) throws InvalidFormException {

        // Both rules are collected so that one exception reports them together.
        List<PollenError> errors = new ArrayList<>();
        if (contentType == null || contentType.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.RESOURCE_TYPE_REQUIRED, name));
        }
        if (content.length > maxSize) {
            errors.add(new PollenError(PollenServiceErrorIssue.RESOURCE_MAX_SIZE, content.length + " > " + maxSize));
        }
        InvalidFormException.throwIfAny(errors);

        PollenResource resource = new PollenResource();
        resource.name = name;
        resource.contentType = contentType;
        // The size is taken from the array itself, not from the caller.
        resource.size = content.length;
        resource.content = content;
        // Null when the caller is anonymous, in which case deleteResource lets anyone delete the
        // resource.
        resource.owner = securityContext.getConnectedUser();
        resource.persist();
        return resource;
    }

    public PollenResource getResource(String resourceId) {

        // A missing resource becomes a 404.
        PollenResource resource = PollenResource.findById(resourceId);
        if (resource == null) {
            throw new NotFoundException("No resource " + resourceId);
        }
        return resource;
    }

    /**
     * Deletes a resource: its owner only, or anyone when it has none.
     */
    @Transactional
    public void deleteResource(String resourceId) {

        PollenResource resource = getResource(resourceId);
        // Only an owned resource needs a connected user, and that user's id must equal the
        // owner's.
        if (resource.owner != null) {
            PollenUser user = securityContext.requireUser();
            if (!user.id.equals(resource.owner.id)) {
                throw new ForbiddenException();
            }
        }
        resource.delete();
    }

    /**
     * @return a PNG of the image, at most pollen.resource.preview-size pixels wide and high; 404
     *         when the resource is no image
     */
    public byte[] getPreview(String resourceId) {

        PollenResource resource = getResource(resourceId);
        try {
            // ImageIO.read gives null when no installed reader recognizes the bytes.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(resource.content));
            if (image == null) {
                throw new NotFoundException("Resource " + resourceId + " is no image");
            }
            // The longer side is brought down to previewSize and images are never enlarged: with
            // previewSize 200, an 800x400 image gets scale 0.25 (200x100) and a 100x50 image keeps
            // scale 1.
            double scale = Math.min(1, (double) previewSize / Math.max(image.getWidth(), image.getHeight()));
            // Each side is at least 1 pixel: at scale 0.2 a 1000x2 image would round its height to
            // 0, which becomes 1.
            int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
            int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
            // ARGB keeps any transparency of the source in the PNG.
            BufferedImage preview = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = preview.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(preview, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new NotFoundException("Resource " + resourceId + " is no readable image");
        }
    }
}
