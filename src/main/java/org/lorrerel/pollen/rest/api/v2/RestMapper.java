/*
 * Builds the v2 response models from entities and service values by copying fields, and builds the
 * one inbound entity, Comment, from CommentModel. It is application scoped and keeps no state, so
 * one instance serves every resource class. toSession reuses toUser, and toPollSummaries keeps the
 * paging numbers of the page it maps.
 */
package org.lorrerel.pollen.rest.api.v2;

import jakarta.enterprise.context.ApplicationScoped;

import org.lorrerel.pollen.persistence.entity.Comment;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.UserEmailAddress;
import org.lorrerel.pollen.rest.api.v2.model.CommentModel;
import org.lorrerel.pollen.rest.api.v2.model.HealthModel;
import org.lorrerel.pollen.rest.api.v2.model.PollSummaryModel;
import org.lorrerel.pollen.rest.api.v2.model.SessionModel;
import org.lorrerel.pollen.rest.api.v2.model.UserModel;
import org.lorrerel.pollen.services.service.HealthService.PollenStatus;
import org.lorrerel.pollen.services.service.PollenPage;

/**
 * Turns what the services return into the v2 models.
 */
@ApplicationScoped
public class RestMapper {

    public UserModel toUser(PollenUser user) {

        UserModel model = new UserModel();
        model.id = user.id;
        model.name = user.name;
        // The email is null when the user has no default address; otherwise it is that address's
        // string value.
        UserEmailAddress email = user.getDefaultEmailAddress();
        model.email = email == null ? null : email.emailAddress;
        model.administrator = user.administrator;
        return model;
    }

    public SessionModel toSession(PollenSession session) {

        SessionModel model = new SessionModel();
        model.token = session.token;
        // The nested user goes through toUser, so the session and the user endpoints use the same
        // shape.
        model.user = toUser(session.user);
        return model;
    }

    public HealthModel toHealth(PollenStatus status) {

        HealthModel model = new HealthModel();
        model.status = status.status();
        model.version = status.version();
        return model;
    }

    public PollenPage<PollSummaryModel> toPollSummaries(PollenPage<Poll> polls) {

        // Maps the elements in their original order and copies page, size and total unchanged. For
        // example, a page with page 2, size 10 and total 25 keeps those three numbers and holds up
        // to 10 summaries.
        return new PollenPage<>(polls.elements().stream().map(poll -> {
            PollSummaryModel model = new PollSummaryModel();
            model.id = poll.id;
            model.title = poll.title;
            // The enum constant's name() becomes the type string, so renaming a constant changes
            // what clients receive.
            model.type = poll.type.name();
            model.beginDate = poll.beginDate;
            model.endDate = poll.endDate;
            model.closed = poll.closed;
            model.creatorName = poll.creatorName;
            return model;
        }).toList(), polls.page(), polls.size(), polls.total());
    }

    public CommentModel toComment(Comment comment) {

        CommentModel model = new CommentModel();
        model.id = comment.id;
        model.authorName = comment.authorName;
        model.text = comment.text;
        model.date = comment.date;
        // The permission is copied out so the service's value can be returned to the author.
        model.permission = comment.permission;
        return model;
    }

    /**
     * @return the comment input (author name and text) that a model holds
     */
    public Comment fromComment(CommentModel model) {

        // Every other field keeps the entity's defaults, which leaves the id, date and permission
        // for the service to set.
        Comment comment = new Comment();
        comment.authorName = model.authorName;
        comment.text = model.text;
        return comment;
    }
}
