/*
 * Manages the voter lists of one poll and their members through VoterListService. It covers
 * create, edit, delete and read for lists and members, sending or resending invitations, a bulk
 * save of all lists, and a JSON export. Every call carries the poll id from the URL and the
 * permission query value. The PUT edit methods delegate to their POST twins, and reading one
 * list's members goes through getVoterList.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.lorrerel.pollen.persistence.entity.VoterList;
import org.lorrerel.pollen.persistence.entity.VoterListMember;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.VoterListService;

@Path("/v1/polls/{pollId}/voterLists")
public class VoterListApi {

    @Inject
    VoterListService voterListService;

    /**
     * Filled for each request from the class-level {pollId} segment and shared by every method
     * here.
     */
    @PathParam("pollId")
    String pollId;

    /**
     * Passed to the service on every call; null when absent.
     */
    @QueryParam("permission")
    String permission;

    @POST
    @Path("/{voterListId}/members")
    public VoterListMember addMember(@PathParam("voterListId") String voterListId, VoterListMember member)
            throws InvalidFormException {

        // Adds the body as a new member of the named list; InvalidFormException carries the
        // validation errors.
        return voterListService.addMember(pollId, voterListId, member, permission);
    }

    @POST
    @Path("/{voterListId}/members/{memberId}")
    public VoterListMember editMemberPost(@PathParam("voterListId") String voterListId,
            @PathParam("memberId") String memberId, VoterListMember member) throws InvalidFormException {

        // Edits the member identified by both ids; editMemberPut delegates here.
        return voterListService.editMember(pollId, voterListId, memberId, member, permission);
    }

    @POST
    @Path("/{voterListId}")
    public VoterList editVoterListPost(@PathParam("voterListId") String voterListId, VoterList voterList)
            throws InvalidFormException {

        // Saves the body's values into the named list; editVoterListPut delegates here.
        return voterListService.editVoterList(pollId, voterListId, voterList, permission);
    }

    @DELETE
    @Path("/{voterListId}/members/{memberId}")
    public void deleteMember(@PathParam("voterListId") String voterListId, @PathParam("memberId") String memberId) {

        voterListService.deleteMember(pollId, voterListId, memberId, permission);
    }

    @DELETE
    @Path("/{voterListId}")
    public void deleteVoterList(@PathParam("voterListId") String voterListId) {

        // Removes the whole list named by voterListId, as opposed to deleteMember, which removes
        // one member.
        voterListService.deleteVoterList(pollId, voterListId, permission);
    }

    @GET
    @Path("/export")
    public Response exportFavoriteLists() {

        // Wraps the exported data in a response through PollenResourceApi.file, with JSON as the
        // type and "attachment" with the name voter-lists.json for the download.
        return PollenResourceApi.file(voterListService.exportFavoriteLists(pollId, permission), MediaType.APPLICATION_JSON,
                "attachment", "voter-lists.json");
    }

    @GET
    @Path("/{voterListId}/members/{memberId}")
    public VoterListMember getMember(@PathParam("voterListId") String voterListId, @PathParam("memberId") String memberId) {

        return voterListService.getMember(pollId, voterListId, memberId, permission);
    }

    @GET
    @Path("/{voterListId}/members")
    public List<VoterListMember> getMembers(@PathParam("voterListId") String voterListId) {

        // Reads the members field of the list that getVoterList returns, so it goes through the
        // same lookup and permission check as that endpoint.
        return getVoterList(voterListId).members;
    }

    @GET
    @Path("/members")
    public List<VoterListMember> getMembers() {

        // Unlike the method above, this one takes no list id and asks the service for the members
        // across the poll's lists.
        return voterListService.getAllMembers(pollId, permission);
    }

    @GET
    @Path("/{voterListId}")
    public VoterList getVoterList(@PathParam("voterListId") String voterListId) {

        return voterListService.getVoterList(pollId, voterListId, permission);
    }

    @GET
    public List<VoterList> getVoterLists() {

        return voterListService.getVoterLists(pollId, permission);
    }

    @GET
    @Path("/{voterListId}/members/{memberId}/reinvite")
    public List<VoterListMember> resendInvitationMember(@PathParam("voterListId") String voterListId,
            @PathParam("memberId") String memberId) {

        // The two reinvite methods pass true as the fourth argument and the two invite methods
        // pass false; a null member id targets the whole list rather than one member.
        return voterListService.invite(pollId, voterListId, memberId, true, permission);
    }

    @GET
    @Path("/{voterListId}/reinvite")
    public List<VoterListMember> resendInvitationVoterList(@PathParam("voterListId") String voterListId) {

        // No member id, so the whole named list is targeted.
        return voterListService.invite(pollId, voterListId, null, true, permission);
    }

    @GET
    @Path("/{voterListId}/members/{memberId}/invite")
    public List<VoterListMember> sendInvitationMember(@PathParam("voterListId") String voterListId,
            @PathParam("memberId") String memberId) {

        return voterListService.invite(pollId, voterListId, memberId, false, permission);
    }

    @GET
    @Path("/{voterListId}/invite")
    public List<VoterListMember> sendInvitationVoterList(@PathParam("voterListId") String voterListId) {

        return voterListService.invite(pollId, voterListId, null, false, permission);
    }

    @PUT
    @Path("/{voterListId}/members/{memberId}")
    public VoterListMember editMemberPut(@PathParam("voterListId") String voterListId,
            @PathParam("memberId") String memberId, VoterListMember member) throws InvalidFormException {

        // Same result as the POST form, so clients may use either verb.
        return editMemberPost(voterListId, memberId, member);
    }

    @PUT
    @Path("/{voterListId}")
    public VoterList editVoterListPut(@PathParam("voterListId") String voterListId, VoterList voterList)
            throws InvalidFormException {

        return editVoterListPost(voterListId, voterList);
    }

    @PUT
    public List<VoterList> saveVoters(List<VoterList> voterLists) throws InvalidFormException {

        // Takes every list of the poll in one body and returns what the service saved.
        return voterListService.saveVoters(pollId, voterLists, permission);
    }
}
