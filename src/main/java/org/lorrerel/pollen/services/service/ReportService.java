package org.lorrerel.pollen.services.service;

import java.util.ArrayList;
import java.util.List;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.Report;
import org.lorrerel.pollen.persistence.entity.ReportTarget;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

/**
 * The reports on a poll, its choices, votes and comments. A target is its kind and id (null for
 * the poll itself), with the question of a comment on a question.
 */
@ApplicationScoped
public class ReportService {

    @Inject
    PollService pollService;

    @Inject
    VoteService voteService;

    @Inject
    CommentService commentService;

    /**
     * Reports a target of a poll that may be read; a vote or comment must be visible too.
     */
    @Transactional
    public Report addReport(String pollId, ReportTarget target, String questionId, String targetId, Report input,
            String permission) throws InvalidFormException {

        Report report = newReport(pollService.getPoll(pollId, permission), target, questionId, targetId, permission);
        checkReport(input, true);
        report.email = input.email.trim();
        report.level = input.level;
        report.message = input.message;
        report.persist();
        return report;
    }

    /**
     * Updates a report's level, message and treated flag (admin permission).
     */
    @Transactional
    public Report saveReport(String pollId, ReportTarget target, String questionId, String targetId, String reportId,
            Report input, String permission) throws InvalidFormException {

        Report targetReport = newReport(pollService.getAdminPoll(pollId, permission), target, questionId, targetId, permission);
        Report report = Report.<Report> find("id = ?1 and poll = ?2 and target = ?3 and targetId = ?4", reportId,
                targetReport.poll, targetReport.target, targetReport.targetId).firstResultOptional()
                .orElseThrow(() -> new NotFoundException("No report " + reportId));
        checkReport(input, false);
        report.level = input.level;
        report.message = input.message;
        report.treated = input.treated;
        return report;
    }

    /**
     * @return the reports on the target (admin permission)
     */
    public List<Report> getReports(String pollId, ReportTarget target, String questionId, String targetId, String permission) {

        Report targetReport = newReport(pollService.getAdminPoll(pollId, permission), target, questionId, targetId, permission);
        return Report.list("poll = ?1 and target = ?2 and targetId = ?3 order by date", targetReport.poll,
                targetReport.target, targetReport.targetId);
    }

    /**
     * @return a report on the target, found in the poll (404 otherwise)
     */
    protected Report newReport(Poll poll, ReportTarget target, String questionId, String targetId, String permission) {

        Report report = new Report();
        report.poll = poll;
        report.target = target;
        report.targetId = switch (target) {
            case POLL -> poll.id;
            case CHOICE -> poll.questions.stream().flatMap(question -> question.choices.stream())
                    .filter(choice -> choice.id.equals(targetId)).findFirst()
                    .orElseThrow(() -> new NotFoundException("No choice " + targetId)).id;
            case VOTE -> voteService.getVote(poll.id, targetId, permission).id;
            case COMMENT -> {
                report.comment = commentService.getComment(poll.id, questionId, targetId, permission);
                yield report.comment.id;
            }
        };
        return report;
    }

    /**
     * Throws the REPORT_* rules that a report breaks; its email is only checked when withEmail.
     */
    protected void checkReport(Report input, boolean withEmail) throws InvalidFormException {

        List<PollenError> errors = new ArrayList<>();
        if (withEmail && (input.email == null || input.email.isBlank())) {
            errors.add(new PollenError(PollenServiceErrorIssue.REPORT_EMAIL_MANDATORY, "email"));
        } else if (withEmail && !MailService.isValidAddress(input.email)) {
            errors.add(new PollenError(PollenServiceErrorIssue.REPORT_EMAIL_INVALID, input.email));
        }
        if (input.level == null) {
            errors.add(new PollenError(PollenServiceErrorIssue.REPORT_LEVEL_MANDATORY, "level"));
        }
        InvalidFormException.throwIfAny(errors);
    }
}
