package org.lorrerel.pollen.rest.api;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jakarta.ws.rs.BadRequestException;

/**
 * Reads a file sent either as the whole request body or as the part {@code file} of a
 * {@code multipart/form-data} body.
 */
public final class UploadedFiles {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private UploadedFiles() {
    }

    public static byte[] content(byte[] body, String contentType) {

        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return body;
        }
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!boundary.find()) {
            throw new BadRequestException("No multipart boundary");
        }
        // ISO-8859-1 keeps each byte as one char, so the part's bytes come back unchanged
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).matches("(?is).*name=\"?file\"?.*")) {
                String content = part.substring(headersEnd + 4);
                return content.substring(0, content.endsWith("\r\n") ? content.length() - 2 : content.length())
                        .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        throw new BadRequestException("No file part");
    }
}
