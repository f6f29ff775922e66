package org.lorrerel.pollen.services.service;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Terms of use: the files of the folder {@code pollen.gtu.directory}.
 */
@ApplicationScoped
public class GtuService {

    @ConfigProperty(name = "pollen.gtu.directory")
    Path directory;

    /**
     * @return true when terms are in force: the folder holds a file
     */
    public boolean isGtu() {

        if (!Files.isDirectory(directory)) {
            return false;
        }
        try (Stream<Path> files = Files.list(directory)) {
            return files.anyMatch(Files::isRegularFile);
        } catch (IOException e) {
            return false;
        }
    }
}
