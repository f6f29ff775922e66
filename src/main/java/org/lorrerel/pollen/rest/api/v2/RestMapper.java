package org.lorrerel.pollen.rest.api.v2;

import jakarta.enterprise.context.ApplicationScoped;

import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.UserEmailAddress;
import org.lorrerel.pollen.rest.api.v2.model.HealthModel;
import org.lorrerel.pollen.rest.api.v2.model.SessionModel;
import org.lorrerel.pollen.rest.api.v2.model.UserModel;
import org.lorrerel.pollen.services.service.HealthService.PollenStatus;

/**
 * Turns what the services return into the v2 models.
 */
@ApplicationScoped
public class RestMapper {

    public UserModel toUser(PollenUser user) {

        UserModel model = new UserModel();
        model.id = user.id;
        model.name = user.name;
        UserEmailAddress email = user.getDefaultEmailAddress();
        model.email = email == null ? null : email.emailAddress;
        model.administrator = user.administrator;
        return model;
    }

    public SessionModel toSession(PollenSession session) {

        SessionModel model = new SessionModel();
        model.token = session.token;
        model.user = toUser(session.user);
        return model;
    }

    public HealthModel toHealth(PollenStatus status) {

        HealthModel model = new HealthModel();
        model.status = status.status();
        model.version = status.version();
        return model;
    }
}
