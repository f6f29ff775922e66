/*
 * Exposes the reports on a poll, on one of its choices or on one of its votes as REST endpoints,
 * and hands every call to ReportService with a ReportTarget that says which of the three is
 * reported. POST on a reports collection creates a report, POST on a single report saves into an
 * existing one, and GET lists them. Each call forwards the poll id from the URL and the permission
 * query value unchanged, so every access decision is made in the service. The target id is null
 * for the poll and is the choice or vote id otherwise.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;

import org.lorrerel.pollen.persistence.entity.Report;
import org.lorrerel.pollen.persistence.entity.ReportTarget;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.ReportService;

/**
 * The reports on a poll, its choices and its votes. The vote methods take the poll id as a
 * parameter too, so that their Java signatures differ from the choice methods'.
 */
@Path("/v1/polls/{pollId}")
public class ReportApi {

    @Inject
    ReportService reportService;

    /**
     * Filled from the {pollId} segment of the class path for each request; the poll and choice
     * methods read this field.
     */
    @PathParam("pollId")
    String pollId;

    /**
     * Bound to the permission query parameter, which is null when the client omits it; it is
     * passed through unchecked.
     */
    @QueryParam("permission")
    String permission;

    @POST
    @Path("/reports")
    public Report addReport(Report report) throws InvalidFormException {

        // The poll itself is the target, so the id argument after the target is null.
        return reportService.addReport(pollId, ReportTarget.POLL, null, null, report, permission);
    }

    @POST
    @Path("/choices/{choiceId}/reports")
    public Report addReport(@PathParam("choiceId") String choiceId, Report report) throws InvalidFormException {

        // The choice id goes in the same argument slot that the vote methods use for the vote id;
        // the ReportTarget tells the service which kind it is.
        return reportService.addReport(pollId, ReportTarget.CHOICE, null, choiceId, report, permission);
    }

    @POST
    @Path("/votes/{voteId}/reports")
    public Report addReport(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId, Report report)
            throws InvalidFormException {

        // Reads the pollId parameter, which shadows the field but is bound to the same path
        // segment, so both hold the same value.
        return reportService.addReport(pollId, ReportTarget.VOTE, null, voteId, report, permission);
    }

    @POST
    @Path("/reports/{reportId}")
    public Report saveReport(@PathParam("reportId") String reportId, Report report) throws InvalidFormException {

        // reportId names the existing report that the body's values are saved into.
        return reportService.saveReport(pollId, ReportTarget.POLL, null, null, reportId, report, permission);
    }

    @POST
    @Path("/choices/{choiceId}/reports/{reportId}")
    public Report saveReport(@PathParam("choiceId") String choiceId, @PathParam("reportId") String reportId, Report report)
            throws InvalidFormException {

        return reportService.saveReport(pollId, ReportTarget.CHOICE, null, choiceId, reportId, report, permission);
    }

    @POST
    @Path("/votes/{voteId}/reports/{reportId}")
    public Report saveReport(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId,
            @PathParam("reportId") String reportId, Report report) throws InvalidFormException {

        return reportService.saveReport(pollId, ReportTarget.VOTE, null, voteId, reportId, report, permission);
    }

    @GET
    @Path("/reports")
    public List<Report> getReports() {

        // Lists the reports on the whole poll; the choice and vote variants below list those on a
        // single choice or vote.
        return reportService.getReports(pollId, ReportTarget.POLL, null, null, permission);
    }

    @GET
    @Path("/choices/{choiceId}/reports")
    public List<Report> getReports(@PathParam("choiceId") String choiceId) {

        return reportService.getReports(pollId, ReportTarget.CHOICE, null, choiceId, permission);
    }

    @GET
    @Path("/votes/{voteId}/reports")
    public List<Report> getReports(@PathParam("pollId") String pollId, @PathParam("voteId") String voteId) {

        return reportService.getReports(pollId, ReportTarget.VOTE, null, voteId, permission);
    }
}
