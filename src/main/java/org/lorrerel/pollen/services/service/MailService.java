package org.lorrerel.pollen.services.service;

import java.util.regex.Pattern;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.jboss.logging.Logger;

import io.quarkus.mailer.Mail;
import io.quarkus.mailer.Mailer;

/**
 * Sends the plain text mails that the services build.
 */
@ApplicationScoped
public class MailService {

    private static final Logger LOG = Logger.getLogger(MailService.class);

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    @Inject
    Mailer mailer;

    public static boolean isValidAddress(String email) {

        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * @return false when the mail could not be sent (the failure is logged)
     */
    public boolean send(String to, String subject, String text) {

        try {
            mailer.send(Mail.withText(to, subject, text));
            return true;
        } catch (RuntimeException e) {
            LOG.warnf("Mail to %s could not be sent: %s", to, e.getMessage());
            return false;
        }
    }
}
