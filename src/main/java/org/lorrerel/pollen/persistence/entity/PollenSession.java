package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;
import java.util.UUID;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import io.quarkus.hibernate.orm.panache.PanacheEntityBase;

/**
 * A login: its token is what the client sends back as {@code Authorization: Bearer <token>}.
 */
@Entity
public class PollenSession extends PanacheEntityBase {

    @Id
    public String token = UUID.randomUUID().toString();

    @ManyToOne
    public PollenUser user;

    public Instant date = Instant.now();
}
