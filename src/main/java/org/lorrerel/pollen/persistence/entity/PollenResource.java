package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * An uploaded file (image of a choice, avatar, attachment), kept in the database. As JSON it is
 * its meta: the bytes and the owner are left out.
 */
@Entity
public class PollenResource extends PollenEntity {

    public String name;

    public String contentType;

    public long size;

    public Instant createDate = Instant.now();

    @JsonIgnore
    @Column(length = Integer.MAX_VALUE)
    public byte[] content;

    /** The user who uploaded it, if one was connected. */
    @JsonIgnore
    @ManyToOne
    public PollenUser owner;
}
