package org.lorrerel.pollen.services.service;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.stream.Stream;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.NotFoundException;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.persistence.entity.PollenUser;

/**
 * Terms of use: the files of the folder {@code pollen.gtu.directory}; a file's name is its id.
 */
@ApplicationScoped
public class GtuService {

    public record Gtu(String id, Instant date) {
    }

    @ConfigProperty(name = "pollen.gtu.directory")
    Path directory;

    @Inject
    PollenSecurityContext securityContext;

    /**
     * @return true when terms are in force: the folder holds a file
     */
    public boolean isGtu() {

        return !files().isEmpty();
    }

    public List<Gtu> getGtus() {

        return files().stream()
                .map(file -> new Gtu(file.getFileName().toString(), Instant.ofEpochMilli(file.toFile().lastModified())))
                .toList();
    }

    /**
     * @return the file of that id; 404 when the folder holds none (only its own files are found)
     */
    public Path getGtuFile(String gtuId) {

        return files().stream().filter(file -> file.getFileName().toString().equals(gtuId)).findFirst()
                .orElseThrow(() -> new NotFoundException("No terms of use " + gtuId));
    }

    /**
     * The connected user accepts the terms of use.
     */
    @Transactional
    public PollenUser validateGtu(String gtuId) {

        PollenUser user = securityContext.requireUser();
        getGtuFile(gtuId);
        user.gtuValidationDate = Instant.now();
        return user;
    }

    /**
     * @return the files of the folder, sorted by name; none when it is missing or unreadable
     */
    protected List<Path> files() {

        if (!Files.isDirectory(directory)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(directory)) {
            return files.filter(Files::isRegularFile).sorted().toList();
        } catch (IOException e) {
            return List.of();
        }
    }
}
