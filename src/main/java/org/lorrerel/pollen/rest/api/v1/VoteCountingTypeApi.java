/*
 * Lists the vote-counting types that VoteCountingService knows, or returns one of them by its
 * numeric id.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

import org.lorrerel.pollen.services.service.VoteCountingService;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

@Path("/v1/voteCountingTypes")
public class VoteCountingTypeApi {

    @Inject
    VoteCountingService voteCountingService;

    /**
     * The id is bound as an int, so JAX-RS rejects a non-numeric segment with 404 before this
     * method runs.
     */
    @GET
    @Path("/{id}")
    public VoteCountingType getVoteCountingType(@PathParam("id") int id) {

        return voteCountingService.getVoteCountingType(id);
    }

    @GET
    public List<VoteCountingType> getVoteCountingTypes() {

        return voteCountingService.getVoteCountingTypes();
    }
}
