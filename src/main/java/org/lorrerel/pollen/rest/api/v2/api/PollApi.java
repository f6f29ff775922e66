/*
 * Declares the paged poll listing at GET /v2/polls, with filter, search and paging taken from the
 * query string.
 */
package org.lorrerel.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.QueryParam;

import org.lorrerel.pollen.rest.api.v2.model.PollSummaryModel;
import org.lorrerel.pollen.services.service.PollFilter;
import org.lorrerel.pollen.services.service.PollenPage;

@Path("/v2/polls")
public interface PollApi {

    /**
     * Any of the four query values may be absent and then arrives as null.
     */
    @GET
    PollenPage<PollSummaryModel> getPolls(@QueryParam("filter") PollFilter filter, @QueryParam("search") String search,
            @QueryParam("page") Integer page, @QueryParam("size") Integer size);
}
