/*
 * Exposes favorite lists over REST: creating and renaming lists, managing their members and
 * weighted child lists, importing members from CSV, LDAP or a voter list, and exporting or
 * importing whole lists as files. Each route unpacks its path ids and body into arguments for
 * FavoriteListService and returns the result unchanged, except the children and members listings,
 * which read fields of the entity that getFavoriteList returns. Small record forms carry the JSON
 * bodies, and a ChildForm weight passes through weight() so that an absent one becomes 1. PUT
 * routes forward to their POST twins.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.lorrerel.pollen.persistence.entity.FavoriteList;
import org.lorrerel.pollen.persistence.entity.FavoriteListChild;
import org.lorrerel.pollen.persistence.entity.FavoriteListMember;
import org.lorrerel.pollen.rest.api.UploadedFiles;
import org.lorrerel.pollen.services.service.FavoriteListImportException;
import org.lorrerel.pollen.services.service.FavoriteListService;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.PollenPage;

@Path("/v1/favoriteLists")
public class FavoriteListApi {

    /**
     * Body of create and rename; only name is read, and it goes to the service as given.
     */
    public record ListForm(String name) {
    }

    /**
     * Body for adding or reweighting a child list. Weight is a boxed Double so that an omitted
     * weight arrives as null and weight() can turn it into 1; childListId is read only when
     * adding, since editing takes the child from the path.
     */
    public record ChildForm(String childListId, Double weight) {
    }

    /**
     * Body of the LDAP import; its three values go to importFromLdap as given, in the order url,
     * base, filter.
     */
    public record LdapForm(String url, String base, String filter) {
    }

    @Inject
    FavoriteListService favoriteListService;

    @POST
    @Path("/{listId}/children")
    public FavoriteListChild addChildList(@PathParam("listId") String listId, ChildForm child) throws InvalidFormException {

        // Example: {"childListId":"c2"} adds c2 with weight 1.0, while
        // {"childListId":"c2","weight":2.5} adds it with 2.5.
        return favoriteListService.addChildList(listId, child.childListId(), weight(child));
    }

    @POST
    @Path("/{listId}/members")
    public FavoriteListMember addMember(@PathParam("listId") String listId, FavoriteListMember member)
            throws InvalidFormException {

        return favoriteListService.addMember(listId, member);
    }

    @POST
    public FavoriteList createFavoriteList(ListForm list) throws InvalidFormException {

        return favoriteListService.createFavoriteList(list.name());
    }

    @POST
    @Path("/{listId}/children/{childId}")
    public FavoriteListChild editChildListPost(@PathParam("listId") String listId, @PathParam("childId") String childId,
            ChildForm child) throws InvalidFormException {

        return favoriteListService.editChildList(listId, childId, weight(child));
    }

    @POST
    @Path("/{listId}")
    public FavoriteList editFavoriteListPost(@PathParam("listId") String listId, ListForm list) throws InvalidFormException {

        return favoriteListService.editFavoriteList(listId, list.name());
    }

    @POST
    @Path("/{listId}/members/{memberId}")
    public FavoriteListMember editMemberPost(@PathParam("listId") String listId, @PathParam("memberId") String memberId,
            FavoriteListMember member) throws InvalidFormException {

        return favoriteListService.editMember(listId, memberId, member);
    }

    @POST
    @Path("/{listId}/import/csv")
    @Consumes(MediaType.WILDCARD)
    public List<FavoriteListMember> importFavoriteListMembersFromCsv(@PathParam("listId") String listId, byte[] body,
            @HeaderParam(HttpHeaders.CONTENT_TYPE) String contentType) throws FavoriteListImportException {

        // The body is taken as raw bytes under any media type, as the @Consumes wildcard allows.
        // The Content-Type header, null when absent, goes with it to UploadedFiles.content, and
        // importFromCsv receives what that returns.
        return favoriteListService.importFromCsv(listId, UploadedFiles.content(body, contentType));
    }

    @POST
    @Path("/{listId}/import/ldap")
    public List<FavoriteListMember> importFavoriteListMembersFromLdap(@PathParam("listId") String listId, LdapForm ldap)
            throws FavoriteListImportException {

        return favoriteListService.importFromLdap(listId, ldap.url(), ldap.base(), ldap.filter());
    }

    @POST
    @Path("/{listId}/import/voterList/{voterListId}")
    public List<FavoriteListMember> importFavoriteListMembersFromVoterList(@PathParam("listId") String listId,
            @PathParam("voterListId") String voterListId, @QueryParam("permission") String permission)
            throws FavoriteListImportException {

        // Unlike the other imports, this one takes a permission query parameter, passed on with
        // the source voter list id; it is null when absent.
        return favoriteListService.importFromVoterList(listId, voterListId, permission);
    }

    @POST
    @Path("/import")
    @Consumes(MediaType.WILDCARD)
    public List<FavoriteList> importFavoriteLists(byte[] body, @HeaderParam(HttpHeaders.CONTENT_TYPE) String contentType)
            throws FavoriteListImportException {

        // Uses the same upload handling as the CSV import, but the content goes to
        // importFavoriteLists, which returns whole lists rather than members of one list.
        return favoriteListService.importFavoriteLists(UploadedFiles.content(body, contentType));
    }

    @DELETE
    @Path("/{listId}")
    public void deleteFavoriteList(@PathParam("listId") String listId) {

        favoriteListService.deleteFavoriteList(listId);
    }

    @DELETE
    @Path("/{listId}/children/{childId}")
    public void removeChildList(@PathParam("listId") String listId, @PathParam("childId") String childId) {

        favoriteListService.removeChildList(listId, childId);
    }

    @DELETE
    @Path("/{listId}/members/{memberId}")
    public void removeMember(@PathParam("listId") String listId, @PathParam("memberId") String memberId) {

        favoriteListService.removeMember(listId, memberId);
    }

    @GET
    @Path("/export")
    public Response exportFavoriteLists() {

        // Sent as a download named favorite-lists.json: file() sets the JSON type and an
        // attachment Content-Disposition around whatever exportFavoriteLists returns.
        return PollenResourceApi.file(favoriteListService.exportFavoriteLists(), MediaType.APPLICATION_JSON, "attachment",
                "favorite-lists.json");
    }

    @GET
    @Path("/{listId}/allChildren")
    public List<FavoriteList> getAllChildren(@PathParam("listId") String listId) {

        return favoriteListService.getAllChildren(listId);
    }

    @GET
    @Path("/{listId}/children/{childId}")
    public FavoriteListChild getChildList(@PathParam("listId") String listId, @PathParam("childId") String childId) {

        return favoriteListService.getChildList(listId, childId);
    }

    @GET
    @Path("/{listId}/children")
    public List<FavoriteListChild> getChildrenLists(@PathParam("listId") String listId) {

        // There is no separate service call: the children come from the children field of the list
        // that getFavoriteList loads.
        return favoriteListService.getFavoriteList(listId).children;
    }

    @GET
    @Path("/{listId}")
    public FavoriteList getFavoriteList(@PathParam("listId") String listId) {

        return favoriteListService.getFavoriteList(listId);
    }

    @GET
    public PollenPage<FavoriteList> getFavoriteLists(@QueryParam("search") String search, @QueryParam("page") Integer page,
            @QueryParam("size") Integer size) {

        // page and size are boxed Integers, so when absent they reach the service as null, with no
        // defaults as in the users listing.
        return favoriteListService.getFavoriteLists(search, page, size);
    }

    @GET
    @Path("/{listId}/members/{memberId}")
    public FavoriteListMember getMember(@PathParam("listId") String listId, @PathParam("memberId") String memberId) {

        return favoriteListService.getMember(listId, memberId);
    }

    @GET
    @Path("/{listId}/members")
    public List<FavoriteListMember> getMembers(@PathParam("listId") String listId) {

        // Read from the members field of the loaded list, as in getChildrenLists.
        return favoriteListService.getFavoriteList(listId).members;
    }

    @PUT
    @Path("/{listId}/children/{childId}")
    public FavoriteListChild editChildListPut(@PathParam("listId") String listId, @PathParam("childId") String childId,
            ChildForm child) throws InvalidFormException {

        // PUT routes here only forward to the POST methods, so the two verbs behave the same.
        return editChildListPost(listId, childId, child);
    }

    @PUT
    @Path("/{listId}")
    public FavoriteList editFavoriteListPut(@PathParam("listId") String listId, ListForm list) throws InvalidFormException {

        return editFavoriteListPost(listId, list);
    }

    @PUT
    @Path("/{listId}/members/{memberId}")
    public FavoriteListMember editMemberPut(@PathParam("listId") String listId, @PathParam("memberId") String memberId,
            FavoriteListMember member) throws InvalidFormException {

        return editMemberPost(listId, memberId, member);
    }

    /**
     * @return the weight of a child form, 1 when it has none
     */
    protected static double weight(ChildForm child) {

        // The conditional is typed double, so the int 1 becomes 1.0 and a present Double is
        // unboxed. The null test comes first, so a null weight is never unboxed.
        return child.weight() == null ? 1 : child.weight();
    }
}
