/*
 * Poll list entry in v2 JSON, filled by RestMapper.toPollSummaries.
 */
package org.lorrerel.pollen.rest.api.v2.model;

import java.time.Instant;

public class PollSummaryModel {

    public String id;

    public String title;

    /**
     * The name of the poll's type enum constant.
     */
    public String type;

    public Instant beginDate;

    public Instant endDate;

    public boolean closed;

    public String creatorName;
}
