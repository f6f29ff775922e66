/*
 * Serves the paged, filtered and searchable poll list of v2, turning each Poll of the page into a
 * PollSummaryModel.
 */
package org.lorrerel.pollen.rest.api.v2;

import jakarta.inject.Inject;

import org.lorrerel.pollen.rest.api.v2.api.PollApi;
import org.lorrerel.pollen.rest.api.v2.model.PollSummaryModel;
import org.lorrerel.pollen.services.service.PollFilter;
import org.lorrerel.pollen.services.service.PollService;
import org.lorrerel.pollen.services.service.PollenPage;

public class PollResource implements PollApi {

    @Inject
    RestMapper mapper;

    @Inject
    PollService pollService;

    @Override
    public PollenPage<PollSummaryModel> getPolls(PollFilter filter, String search, Integer page, Integer size) {

        // page and size are Integer and reach the service as null when omitted, so any default
        // paging is decided there; the paging numbers come back unchanged.
        return mapper.toPollSummaries(pollService.getPolls(filter, search, page, size));
    }
}
