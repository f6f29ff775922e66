package org.lorrerel.pollen.persistence.entity;

/**
 * FREE: anyone votes; RESTRICTED: only voter-list members, through their token; GROUP: as
 * RESTRICTED, each voter list being a weighted group.
 */
public enum PollType {
    FREE,
    RESTRICTED,
    GROUP
}
