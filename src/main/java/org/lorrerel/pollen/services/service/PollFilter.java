package org.lorrerel.pollen.services.service;

/**
 * Which polls of the connected user getPolls lists.
 */
public enum PollFilter {
    CREATED,
    INVITED,
    PARTICIPATED,
    ALL
}
